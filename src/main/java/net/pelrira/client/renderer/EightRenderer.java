package net.pelrira.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.pelrira.entity.EightEntity;

/**
 * Draws the entity with a skin taken from the client, but with a solid black head. The main pass
 * hides the head, and EightHeadLayer then draws only the head and hat.
 */
public class EightRenderer extends MobRenderer<EightEntity, PlayerModel<EightEntity>> {

    public EightRenderer(EntityRendererProvider.Context context) {
        // Use PlayerModel for the player entity
        super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
        
        // Add the black head layer
        this.m_115326_(new EightHeadLayer(this));
    }

    @Override
    public void m_7392_(EightEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // One model instance serves every EightEntity drawn by this renderer, so any flag set here
        // stays set until something changes it.
        PlayerModel<EightEntity> model = this.m_7200_();
        
        // Show the overlay parts of the body
        model.f_103378_.f_104207_ = true;  // Jacket visible
        model.f_103376_.f_104207_ = true;  // Left pants visible
        model.f_103377_.f_104207_ = true;  // Right pants visible
        model.f_103374_.f_104207_ = true;  // Left sleeve visible
        model.f_103375_.f_104207_ = true;  // Right sleeve visible
        
        // Hide head and its overlay; the black head layer draws them instead
        model.f_102808_.f_104207_ = false;  // Head hidden
        model.f_102809_.f_104207_ = false;   // Hat hidden
        
        // The head layer added in the constructor runs inside this call, after the main model is
        // drawn, and it changes these same flags.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        
        // Reset overrides so they don't persist to other entities using this model
        model.f_102808_.f_104207_ = true;
        // The overlay flags are not reset here. They are set true at the top of every call, and
        // the layer also leaves them true.
        model.f_102809_.f_104207_ = true;
    }

    @Override
    public ResourceLocation m_5478_(EightEntity entity) {
        // Every EightEntity shows the skin of f_91074_, so they all change together. When that
        // field is null, the default skin is used.
        if (Minecraft.m_91087_().f_91074_ != null) {
            return Minecraft.m_91087_().f_91074_.m_108560_();
        }
        return DefaultPlayerSkin.m_118626_();
    }

    private static class EightHeadLayer extends RenderLayer<EightEntity, PlayerModel<EightEntity>> {

        private static final ResourceLocation BLACK_TEXTURE =
                new ResourceLocation("minecraft", "textures/block/black_concrete.png");

        public EightHeadLayer(RenderLayerParent<EightEntity, PlayerModel<EightEntity>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, EightEntity entity,
                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            
            // After this early return no head is drawn at all, because the main pass has already
            // hidden it.
            if (entity.m_20145_()) return;

            // This is the same model object the main pass used, so flags changed here affect it
            // directly.
            PlayerModel<EightEntity> model = this.m_117386_(); // Get parent model

            // Hide everything except head and hat
            model.f_102810_.f_104207_ = false; // Body hidden
            model.f_102812_.f_104207_ = false; // Left arm hidden
            model.f_102811_.f_104207_ = false; // Right arm hidden
            model.f_102814_.f_104207_ = false; // Left leg hidden
            model.f_102813_.f_104207_ = false; // Right leg hidden

            model.f_103378_.f_104207_ = false;  // Jacket hidden
            model.f_103376_.f_104207_ = false;   // Left pants hidden
            model.f_103377_.f_104207_ = false;  // Right pants hidden
            model.f_103374_.f_104207_ = false;   // Left sleeve hidden
            model.f_103375_.f_104207_ = false;   // Right sleeve hidden

            // Show only head and head overlay
            model.f_102808_.f_104207_ = true;   // Head visible
            model.f_102809_.f_104207_ = true;    // Hat visible

            // Render the parent model with ONLY the head parts visible using the black texture
            VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110458_(BLACK_TEXTURE));
            // A white tint with full alpha leaves the black texture unchanged.
            model.m_7695_(poseStack, vertexconsumer, packedLight, 
                    LivingEntityRenderer.m_115338_(entity, 0.0f), 1.0f, 1.0f, 1.0f, 1.0f);

            // Restore visibility for body parts
            model.f_102810_.f_104207_ = true; // Body
            model.f_102812_.f_104207_ = true; // Left arm
            model.f_102811_.f_104207_ = true; // Right arm
            model.f_102814_.f_104207_ = true; // Left leg
            model.f_102813_.f_104207_ = true; // Right leg
            
            model.f_103378_.f_104207_ = true;  // Jacket
            model.f_103376_.f_104207_ = true;   // Left pants
            model.f_103377_.f_104207_ = true;  // Right pants
            model.f_103374_.f_104207_ = true;   // Left sleeve
            model.f_103375_.f_104207_ = true;   // Right sleeve
        }
    }
}
