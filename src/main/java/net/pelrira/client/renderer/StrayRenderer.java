/*
 * Draws StrayEntity the same way NullxRenderer draws NullxEntity: a humanoid body, an armor layer
 * and a fixed download.png texture. The only difference is the m_5936_ override that returns true.
 */
package net.pelrira.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.pelrira.entity.StrayEntity;

/**
 * Renderer for the stray entity — humanoid model with armor layer.
 */
public class StrayRenderer extends HumanoidMobRenderer<StrayEntity, HumanoidModel<StrayEntity>> {

    public StrayRenderer(EntityRendererProvider.Context ctx) {
        // The body is baked from layer f_171162_, and 0.5f is the shadow radius.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f);
        // The armor models come from f_171164_ and f_171165_, with context.m_266367_() passed
        // last.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171165_)),
                ctx.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(StrayEntity entity) {
        return new ResourceLocation("root64:textures/entities/download.png");
    }

    @Override
    protected boolean m_5936_(StrayEntity entity) {
        // This is a constant, so the result never depends on the entity's state.
        return true;
    }
}
