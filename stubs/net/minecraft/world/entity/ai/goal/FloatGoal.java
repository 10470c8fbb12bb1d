// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
		setFlags(EnumSet.of(Goal.Flag.JUMP));
	}

	/**
	 * Any water counts here, while the game also needs the fluid above the mob's jump height.
	 */
	public boolean m_8036_() { return mob.m_20069_() || mob.m_20077_(); }

	public void m_8037_() { if (mob.m_217043_().m_188501_() < 0.8F) mob.m_6853_(true); }
}
