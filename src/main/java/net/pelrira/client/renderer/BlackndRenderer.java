/*
 * Draws BlackndEntity as a humanoid with an armor layer and a fixed texture. The constructor sets
 * up the body model and the armor layer once, and the per-frame overrides only return constant
 * results.
 */
package net.pelrira.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.pelrira.entity.BlackndEntity;

public class BlackndRenderer extends HumanoidMobRenderer<BlackndEntity, HumanoidModel<BlackndEntity>> {

    public BlackndRenderer(EntityRendererProvider.Context context) {

        // The body model is baked from layer f_171162_, and 0.5f is the shadow radius passed to
        // the base renderer.
        super(context, new HumanoidModel<>(
                context.m_174023_(ModelLayers.f_171162_)), 0.5f);

        // Armor gets its own two models, baked from f_171164_ and f_171165_, so the body model is
        // not shared with the armor layer.
        this.m_115326_(
                new HumanoidArmorLayer<>(
                        this,
                        new HumanoidModel<>(
                                context.m_174023_(ModelLayers.f_171164_)),
                        new HumanoidModel<>(
                                context.m_174023_(ModelLayers.f_171165_)),
                        context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(
            BlackndEntity entity) {
        // A new ResourceLocation is built on each call, and the path never depends on the entity.
        return new ResourceLocation(
                "root64:textures/entities/errnpc.png");
    }

    @Override
    protected boolean m_5936_(
            BlackndEntity entity) {
        // Returns true for every entity, whatever its state.
        return true;
    }
}
