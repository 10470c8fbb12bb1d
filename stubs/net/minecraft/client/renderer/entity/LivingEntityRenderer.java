// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected M f_115290_;
	protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();
	// walk animation per entity, as the game's WalkAnimationState: {lastX, lastZ, position, speed, lastTick}
	private final Map<T, double[]> walk = new WeakHashMap<>();

	public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		f_115290_ = model;
	}

	public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

	public M m_7200_() { return f_115290_; }

	public static int m_115338_(LivingEntity entity, float whiteOverlay) { return (int) (whiteOverlay * 15.0F) | (entity.hurtTime > 0 || entity.f_20919_ > 0 ? 3 : 10) << 16; }

	/**
	 * Unlike the game, body and head angles are not interpolated by partial ticks, and the pose is
	 * only turned about Y, with no flip, scale or offset.
	 */
	public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack pose, MultiBufferSource buffer, int packedLight) {
		pose.m_85836_();
		float bodyRot = entity.f_20883_;
		if (m_5936_(entity)) bodyRot += (float) (Math.cos(entity.f_19797_ * 3.25) * Math.PI * 0.4);
		pose.rotateY(180.0F - bodyRot);
		float headYaw = Entity.wrapDegrees(entity.f_20885_ - entity.f_20883_);
		float headPitch = entity.m_146909_();
		float ageInTicks = entity.f_19797_ + partialTicks;
		double[] w = walkAnimation(entity);
		float limbSwing = (float) w[2], limbSwingAmount = (float) Math.min(w[3], 1.0);
		f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);
		if (!entity.m_20145_()) f_115290_.m_7695_(pose, buffer.m_6299_(f_115290_.renderType(m_5478_(entity))), packedLight, m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
		for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(pose, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch);
		pose.m_85849_();
		super.m_7392_(entity, entityYaw, partialTicks, pose, buffer, packedLight);
	}

	private double[] walkAnimation(T entity) {
		double[] w = walk.computeIfAbsent(entity, e -> new double[] {e.m_20185_(), e.m_20189_(), 0.0, 0.0, e.f_19797_});
		if (w[4] != entity.f_19797_) {
			double dx = entity.m_20185_() - w[0], dz = entity.m_20189_() - w[1];
			double target = Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0);
			w[3] += (target - w[3]) * 0.4;
			w[2] += w[3];
			w[0] = entity.m_20185_();
			w[1] = entity.m_20189_();
			w[4] = entity.f_19797_;
		}
		return w;
	}

	/**
	 * Only invisibility is checked; the game also weighs team visibility, the camera entity and
	 * whether names are shown at all.
	 */
	protected boolean shouldShowName(T entity) { return !entity.m_20145_(); }

	protected boolean m_5936_(T entity) { return false; }
}
