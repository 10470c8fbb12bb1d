// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	private static final ResourceLocation FONT = new ResourceLocation("minecraft", "textures/font/ascii.png");

	protected EntityRenderer(EntityRendererProvider.Context context) {}

	public abstract ResourceLocation m_5478_(T entity);

	public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
		if (shouldShowName(entity)) renderNameTag(entity, entity.m_7755_(), pose, buffer, packedLight);
	}

	protected boolean shouldShowName(T entity) { return entity.isCustomNameVisible() && entity.hasCustomName(); }

	/**
	 * Records the name as one text entry at body height plus 0.5, with no distance check, no turn
	 * toward the camera and no font drawing, all of which the game's renderer does.
	 */
	protected void renderNameTag(T entity, Component name, PoseStack pose, MultiBufferSource buffer, int packedLight) {
		float y = entity.m_20206_() + 0.5F;
		pose.m_85836_();
		pose.m_252880_(0.0F, y, 0.0F);
		buffer.m_6299_(RenderType.text(FONT)).addPart(name.getString(), 0.0F, y, 0.0F, 0.0F, 0.0F, 0.0F, pose.yRot());
		pose.m_85849_();
	}
}
