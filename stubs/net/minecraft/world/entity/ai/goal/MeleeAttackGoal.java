// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextPathRecalculation, ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob; this.speedModifier = speed; this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	/**
	 * Only a living target is needed here, while the game throttles this check and needs a path or
	 * melee reach.
	 */
	public boolean m_8036_() {
		LivingEntity t = mob.m_5448_();
		return t != null && t.m_6084_();
	}

	public boolean m_8045_() {
		LivingEntity t = mob.m_5448_();
		if (t == null || !t.m_6084_()) return false;
		if (!followingTargetEvenIfNotSeen) return !mob.m_21573_().isDone();
		return !(t instanceof Player p && (p.m_5833_() || p.m_7500_()));
	}

	public void start() {
		mob.m_21573_().m_5624_(mob.m_5448_(), speedModifier);
		mob.m_21561_(true);
		ticksUntilNextPathRecalculation = 0;
		ticksUntilNextAttack = 0;
	}

	public void stop() {
		if (mob.m_5448_() instanceof Player p && (p.m_5833_() || p.m_7500_())) mob.m_6710_(null);
		mob.m_21561_(false);
		mob.m_21573_().m_26573_();
	}

	public void m_8037_() {
		LivingEntity t = mob.m_5448_();
		if (t == null) return;
		mob.m_21563_().m_24960_(t, 30.0F, 30.0F);
		ticksUntilNextPathRecalculation = Math.max(ticksUntilNextPathRecalculation - 1, 0);
		if ((followingTargetEvenIfNotSeen || mob.m_21574_().m_148306_(t)) && ticksUntilNextPathRecalculation <= 0) {
			// The delay is always 4 to 10 ticks here, while the game adds delay for far targets
			// and failed paths.
			ticksUntilNextPathRecalculation = 4 + mob.m_217043_().m_188503_(7);
			mob.m_21573_().m_5624_(t, speedModifier);
		}
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		checkAndPerformAttack(t, mob.m_20280_(t));
	}

	protected void checkAndPerformAttack(LivingEntity t, double distSqr) {
		if (distSqr <= getAttackReachSqr(t) && ticksUntilNextAttack <= 0) {
			ticksUntilNextAttack = 20;
			mob.m_6674_(InteractionHand.MAIN_HAND);
			mob.m_7327_(t);
		}
	}

	protected double getAttackReachSqr(LivingEntity t) { return mob.getBbWidth() * 2.0F * mob.getBbWidth() * 2.0F + t.getBbWidth(); }
}
