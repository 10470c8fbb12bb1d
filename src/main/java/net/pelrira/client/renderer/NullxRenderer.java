/*
 * Draws NullxEntity with a humanoid body baked from f_171162_, an armor layer built from two more
 * baked models, and download.png as the texture for every entity. Unlike StrayRenderer, it keeps
 * the base m_5936_ behaviour.
 */
package net.pelrira.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.pelrira.entity.NullxEntity;

/**
 * Renderer for the nullx entity — humanoid model with armor layer.
 */
public class NullxRenderer extends HumanoidMobRenderer<NullxEntity, HumanoidModel<NullxEntity>> {

    public NullxRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f);
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171165_)),
                ctx.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(NullxEntity entity) {
        // This is the same file ColorsRenderer uses for calm entities, built anew on each call.
        return new ResourceLocation("root64:textures/entities/download.png");
    }
}
