// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
	private final Mob mob;
	private double relX, relZ;
	private int lookTime;

	public RandomLookAroundGoal(Mob mob) {
		this.mob = mob;
		setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	public boolean m_8036_() { return mob.m_217043_().m_188501_() < 0.02F; }
	public boolean m_8045_() { return lookTime >= 0; }

	public void start() {
		double a = Math.PI * 2 * mob.m_217043_().m_188500_();
		relX = Math.cos(a); relZ = Math.sin(a);
		lookTime = 20 + mob.m_217043_().m_188503_(20);
	}

	public void m_8037_() {
		--lookTime;
		mob.m_21563_().setLookAt(mob.m_20185_() + relX, mob.getEyeY(), mob.m_20189_() + relZ);
	}
}
