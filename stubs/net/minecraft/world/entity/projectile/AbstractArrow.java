// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	private double baseDamage = 2.0;
	protected boolean inGround;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }



	public void m_8119_() {
		baseTick();
		if (m_213877_() || inGround) return;
		Vec3 from = m_20182_(), d = m_20184_(), to = from.m_82549_(d);
		LivingEntity hit = null;
		double best = Double.MAX_VALUE;
		for (Entity e : m_9236_().m_6249_(this, m_20191_().expandTowards(d).m_82400_(1.0), e -> e instanceof LivingEntity && e.m_6084_() && (e != getOwner() || f_19797_ > 5))) {
			Vec3 p = e.m_20191_().m_82400_(0.3).m_82371_(from, to).orElse(null);
			if (p != null && from.distanceToSqr(p) < best) { best = from.distanceToSqr(p); hit = (LivingEntity) e; }
		}
		if (hit != null) {
			// No critical bonus is added, unlike the game's arrow, which adds a random extra to
			// critical shots.
			hit.m_6469_(m_269291_().arrow(this, getOwner()), (float) Math.ceil(d.m_82553_() * baseDamage));
			m_146870_();
			return;
		}
		m_6478_(MoverType.SELF, d);
		if (f_19862_ || verticalCollision) { inGround = true; m_20256_(Vec3.f_82478_); return; }
		m_20256_(d.m_82490_(0.99).m_82520_(0, isNoGravity() ? 0 : -0.05, 0));
	}
}
