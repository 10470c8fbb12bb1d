// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
	protected final PathfinderMob mob;
	protected final double speedModifier;
	protected int interval;
	protected double wantedX, wantedY, wantedZ;

	public RandomStrollGoal(PathfinderMob mob, double speed) { this(mob, speed, 120); }

	public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
		this.mob = mob; this.speedModifier = speed; this.interval = interval;
		setFlags(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		if (mob.isVehicle() || mob.m_217043_().m_188503_(interval) != 0) return false;
		Vec3 pos = getPosition();
		if (pos == null) return false;
		wantedX = pos.f_82479_; wantedY = pos.f_82480_; wantedZ = pos.f_82481_;
		return true;
	}

	protected Vec3 getPosition() {
		// Offsets x and z by up to ten blocks at the mob's own height, unchecked, while the game
		// picks a reachable spot that may change height.
		double x = mob.m_20185_() + mob.m_217043_().m_188503_(21) - 10, z = mob.m_20189_() + mob.m_217043_().m_188503_(21) - 10;
		return new Vec3(x, mob.m_20186_(), z);
	}

	public boolean m_8045_() { return !mob.m_21573_().isDone() && !mob.isVehicle(); }
	public void start() { mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier); }
	public void stop() { mob.m_21573_().m_26573_(); }
}
