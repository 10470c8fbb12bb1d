// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
	protected final Mob mob;
	protected final Level level;
	protected double speedModifier;
	private Vec3 targetPos;
	private Entity targetEntity;
	private boolean done = true;
	private int stuckTicks;

	public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

	/**
	 * Always accepts here, while the game returns false when no path can be built.
	 */
	public boolean m_26519_(double x, double y, double z, double speed) {
		targetEntity = null; targetPos = new Vec3(x, y, z); speedModifier = speed; done = false; stuckTicks = 0;
		return true;
	}

	public boolean m_5624_(Entity e, double speed) {
		targetEntity = e; targetPos = null; speedModifier = speed; done = false; stuckTicks = 0;
		return true;
	}

	public void m_26573_() { done = true; targetEntity = null; targetPos = null; }
	public boolean isDone() { return done; }
	public void setSpeedModifier(double speed) { speedModifier = speed; }
	public Vec3 getTargetPos() { return targetEntity != null ? targetEntity.m_20182_() : targetPos; }

	public void tick() {
		if (done) return;
		Entity te = targetEntity;
		if (te != null && (te.m_213877_() || te.m_9236_() != mob.m_9236_())) { m_26573_(); return; }
		Vec3 goal = getTargetPos();
		boolean fly = mob.isNoGravity();
		double dx = goal.f_82479_ - mob.m_20185_(), dy = fly ? goal.f_82480_ - mob.m_20186_() : 0, dz = goal.f_82481_ - mob.m_20189_();
		double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (te == null && dist < 0.5) { m_26573_(); return; }
		double reach = te != null ? (mob.getBbWidth() + te.getBbWidth()) / 2.0 : 0.0;
		double speed = speedModifier * (mob.getAttributes().hasAttribute(Attributes.f_22279_) ? mob.getAttributeValue(Attributes.f_22279_) : 0.25);
		double m = Math.min(speed, dist - reach);
		if (dx * dx + dz * dz > 1e-8) {
			float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
			mob.m_146922_(yaw);
			mob.f_20883_ = yaw;
		}
		if (m <= 1e-4) return;
		Vec3 step = new Vec3(dx / dist * m, dy / dist * m, dz / dist * m);
		if (avoidsWater(step)) { if (te == null) m_26573_(); return; }
		Vec3 before = mob.m_20182_();
		// Moves the mob straight at the goal by itself, while the game follows a built path and
		// leaves movement to the mob's move control.
		mob.m_6478_(MoverType.SELF, step);
		if (mob.f_19862_ && mob.onGround()) mob.m_6853_(true);
		if (mob.m_20182_().m_82546_(before).m_82556_() < 1e-6) {
			if (te == null && ++stuckTicks > 100) m_26573_();
		} else stuckTicks = 0;
	}

	private boolean avoidsWater(Vec3 step) {
		if (mob.getPathfindingMalus(BlockPathTypes.WATER) >= 0 || mob.m_20069_()) return false;
		BlockPos p = BlockPos.m_274561_(mob.m_20185_() + step.f_82479_ * 3, mob.m_20186_(), mob.m_20189_() + step.f_82481_ * 3);
		Level l = mob.m_9236_();
		return l.m_8055_(p).m_60713_(Blocks.f_49990_) || l.m_8055_(p.m_7495_()).m_60713_(Blocks.f_49990_);
	}
}
