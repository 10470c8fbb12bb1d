// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	protected LivingEntity targetMob;
	protected int unseenMemoryTicks = 60;
	private int unseenTicks;

	public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }
	/**
	 * mustReach is dropped here, while the game uses it to require a path to the target.
	 */
	public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) { this.mob = mob; this.mustSee = mustSee; }

	public boolean m_8045_() {
		LivingEntity t = mob.m_5448_();
		if (t == null) t = targetMob;
		// There is no team check here, while the game drops targets on the mob's own team.
		if (t == null || !t.m_6084_() || !mob.m_6779_(t)) return false;
		double fd = m_7623_();
		if (mob.m_20280_(t) > fd * fd) return false;
		if (mustSee) {
			if (mob.m_21574_().m_148306_(t)) unseenTicks = 0;
			else if (++unseenTicks > unseenMemoryTicks) return false;
		}
		mob.m_6710_(t);
		return true;
	}

	protected double m_7623_() { return mob.getAttributeValue(Attributes.f_22277_); }
	public void start() { unseenTicks = 0; }
	public void stop() { mob.m_6710_(null); targetMob = null; }
}
