// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Optional;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
	public HierarchicalModel() {}

	public void m_7695_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		m_142109_().m_104306_(pose, consumer, packedLight, packedOverlay, r, g, b, a);
	}

	public abstract ModelPart m_142109_();

	public Optional<ModelPart> getAnyDescendantWithName(String name) {
		if (name.equals("root")) return Optional.of(m_142109_());
		return m_142109_().m_171331_().filter(p -> p.hasChild(name)).findFirst().map(p -> p.m_171324_(name));
	}

	protected final void m_267799_(AnimationDefinition animation, float limbSwing, float limbSwingAmount, float maxAnimSpeed, float animScaleFactor) {
		long millis = (long) (limbSwing * 50.0F * maxAnimSpeed);
		KeyframeAnimations.animate(this, animation, millis, Math.min(limbSwingAmount * animScaleFactor, 1.0F));
	}
}
