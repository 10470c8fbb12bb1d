/*
 * Draws WildhunterEntity with a WildhunterGlitchModel as its body and a fixed wildhunter291.png
 * texture. Only the body uses the custom model; the armor layer still uses two plain
 * HumanoidModels.
 */
package net.pelrira.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.pelrira.client.glitch.WildhunterGlitchModel;
import net.pelrira.entity.WildhunterEntity;

public class WildhunterRenderer extends HumanoidMobRenderer<WildhunterEntity, WildhunterGlitchModel<WildhunterEntity>> {

    public WildhunterRenderer(EntityRendererProvider.Context context) {
        // WildhunterGlitchModel receives the same f_171162_ baked parts that the other humanoid
        // renderers here pass to HumanoidModel.
        super(context, new WildhunterGlitchModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        
        // The armor models come from layers f_171164_ and f_171165_, as in the other humanoid
        // renderers in this package.
        this.m_115326_(new HumanoidArmorLayer<>(this, 
            new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)), 
            new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)), 
            context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(WildhunterEntity entity) {
        // There is no m_5936_ override here, so the base renderer's behaviour applies.
        return new ResourceLocation("root64:textures/entities/wildhunter291.png");
    }
}
