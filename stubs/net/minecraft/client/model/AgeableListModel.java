// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
	protected AgeableListModel() {}

	protected abstract Iterable<ModelPart> headParts();

	protected abstract Iterable<ModelPart> bodyParts();

	/**
	 * Skips the game's separate head and body scaling for young entities.
	 */
	public void m_7695_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		for (ModelPart part : headParts()) part.m_104306_(pose, consumer, packedLight, packedOverlay, r, g, b, a);
		for (ModelPart part : bodyParts()) part.m_104306_(pose, consumer, packedLight, packedOverlay, r, g, b, a);
	}
}
