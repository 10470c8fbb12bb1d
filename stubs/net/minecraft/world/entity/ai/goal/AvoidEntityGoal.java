// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
	protected final PathfinderMob mob;
	protected final Class<T> avoidClass;
	protected final float maxDist;
	private final double walkSpeedModifier, sprintSpeedModifier;
	protected T toAvoid;
	private Vec3 fleeTo;

	public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
		this.mob = mob; this.avoidClass = avoidClass; this.maxDist = maxDist; this.walkSpeedModifier = walkSpeed; this.sprintSpeedModifier = sprintSpeed;
		setFlags(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		toAvoid = null;
		double best = maxDist * maxDist;
		for (T e : mob.m_9236_().m_6443_(avoidClass, mob.m_20191_().m_82377_(maxDist, 3.0, maxDist), e -> e != mob)) {
			double d = mob.m_20280_(e);
			if (d <= best && e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_7500_())) && mob.m_6779_(e) && mob.m_21574_().m_148306_(e)) { best = d; toAvoid = e; }
		}
		if (toAvoid == null) return false;
		fleeTo = posAway(toAvoid.m_20182_());
		return fleeTo != null;
	}

	/**
	 * Picks a point 8 to 16 blocks away in the half-circle facing away, at the mob's own height
	 * and with no path check, while the game uses its random-position helper and needs a buildable
	 * path.
	 */
	private Vec3 posAway(Vec3 from) {
		double dx = mob.m_20185_() - from.f_82479_, dz = mob.m_20189_() - from.f_82481_;
		double base = dx * dx + dz * dz < 1e-6 ? mob.m_217043_().m_188500_() * Math.PI * 2 : Math.atan2(dz, dx);
		double cur = mob.m_20182_().distanceToSqr(from);
		for (int i = 0; i < 10; i++) {
			double a = base + (mob.m_217043_().m_188500_() - 0.5) * Math.PI, r = 8 + mob.m_217043_().m_188500_() * 8;
			Vec3 p = new Vec3(mob.m_20185_() + Math.cos(a) * r, mob.m_20186_(), mob.m_20189_() + Math.sin(a) * r);
			if (p.distanceToSqr(from) > cur) return p;
		}
		return null;
	}

	public boolean m_8045_() { return !mob.m_21573_().isDone(); }
	public void start() { mob.m_21573_().m_26519_(fleeTo.f_82479_, fleeTo.f_82480_, fleeTo.f_82481_, walkSpeedModifier); }
	public void stop() { toAvoid = null; }

	public void m_8037_() {
		if (toAvoid != null) mob.m_21573_().setSpeedModifier(mob.m_20280_(toAvoid) < 49.0 ? sprintSpeedModifier : walkSpeedModifier);
	}
}
