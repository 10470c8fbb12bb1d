// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> targetType;
	protected LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, mustSee, false); }

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
		super(mob, mustSee, mustReach);
		this.targetType = targetType;
		setFlags(EnumSet.of(Goal.Flag.TARGET));
	}

	/**
	 * Searches on every call here, while the game by default tries only one call in ten and limits
	 * the vertical search to four blocks.
	 */
	public boolean m_8036_() {
		findTarget();
		return target != null;
	}

	protected void findTarget() {
		target = null;
		double fd = m_7623_(), best = fd * fd;
		for (T e : mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(fd), e -> e != mob)) {
			double d = mob.m_20280_(e);
			if (d > best || !e.m_6084_() || e instanceof Player p && p.m_5833_() || !mob.m_6779_(e)) continue;
			if (mustSee && !mob.m_21574_().m_148306_(e)) continue;
			best = d;
			target = e;
		}
	}


	public void start() {
		mob.m_6710_(target);
		super.start();
	}
}
