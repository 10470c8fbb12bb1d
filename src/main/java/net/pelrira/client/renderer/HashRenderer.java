/*
 * Draws HashEntity with a model that replays one walk animation every frame. AnimatedModel extends
 * Modelhash and pairs it with a private HierarchicalModel that shares the same root ModelPart. On
 * each pose update the animator poses the shared parts first, and then Modelhash's own m_6973_
 * runs on those same parts. The texture is fixed, and m_5936_ returns true for every entity.
 */
package net.pelrira.client.renderer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.pelrira.client.model.Modelhash;
import net.pelrira.client.model.animations.hashAnimation;
import net.pelrira.entity.HashEntity;

/**
 * Renderer for the hash entity.
 *
 * The model plays `hashAnimation.walk` unconditionally, even when
 * standing still.
 */
public class HashRenderer extends MobRenderer<HashEntity, Modelhash<HashEntity>> {

    public HashRenderer(EntityRendererProvider.Context ctx) {
        // The mesh is baked from Modelhash.LAYER_LOCATION and wrapped straight into AnimatedModel,
        // so the base renderer only ever sees the wrapper.
        super(ctx,
                new HashRenderer.AnimatedModel(
                        ctx.m_174023_(Modelhash.LAYER_LOCATION)),
                0.5f);
    }

    @Override
    public ResourceLocation m_5478_(HashEntity entity) {
        return new ResourceLocation(
                "root64:textures/entities/hash.png");
    }

    @Override
    protected boolean m_5936_(HashEntity entity) {
        return true;
    }

    /**
     * Model wrapper. Composes a {@link HierarchicalModel} animator with
     * the {@link Modelhash} mesh. Re-applies {@code hashAnimation.walk}
     * on every render tick.
     */
    private static final class AnimatedModel
            extends Modelhash<HashEntity> {

        /**
         * Shared with the animator, so both models move the same part objects.
         */
        private final ModelPart root;

        /**
         * This initializer runs before the constructor body assigns root, so the animator must
         * read AnimatedModel.this.root on each call instead of capturing it here.
         */
        private final HierarchicalModel<HashEntity> animator =
                new HierarchicalModel<HashEntity>() {

                    @Override
                    public ModelPart m_142109_() {
                        return AnimatedModel.this.root;
                    }

                    @Override
                    public void m_6973_(HashEntity entity,
                            float limbSwing,
                            float limbSwingAmount,
                            float ageInTicks,
                            float netHeadYaw,
                            float headPitch) {
                        // Always walk — even when idle.
                        m_142109_()
                                .m_171331_()
                                .forEach(ModelPart::m_233569_);
                        // ageInTicks goes in as the first float and the other three are fixed at
                        // 1.0f, so the animation's progress depends only on the entity's age.
                        // limbSwing and limbSwingAmount are not used by this call.
                        this.m_267799_(
                                hashAnimation.walk,
                                ageInTicks,
                                1.0f,
                                1.0f,
                                1.0f);
                    }
                };

        public AnimatedModel(ModelPart root) {
            super(root);
            this.root = root;
        }

        @Override
        public void m_6973_(HashEntity entity,
                float limbSwing,
                float limbSwingAmount,
                float ageInTicks,
                float netHeadYaw,
                float headPitch) {
            // The animator runs first, so super's m_6973_ sees the animated pose; any part values
            // that super writes replace the ones the animation set.
            this.animator.m_6973_(entity,
                    limbSwing,
                    limbSwingAmount,
                    ageInTicks,
                    netHeadYaw,
                    headPitch);
            super.m_6973_(entity,
                    limbSwing,
                    limbSwingAmount,
                    ageInTicks,
                    netHeadYaw,
                    headPitch);
        }
    }
}
