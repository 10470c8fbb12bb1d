// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob mob;
	protected float yMaxRotSpeed, xMaxRotAngle;
	protected int lookAtCooldown;
	protected double wantedX, wantedY, wantedZ;

	public LookControl(Mob mob) { this.mob = mob; }

	public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, 10.0F, 40.0F); }

	public void setLookAt(double x, double y, double z, float deltaYaw, float deltaPitch) {
		wantedX = x; wantedY = y; wantedZ = z;
		yMaxRotSpeed = deltaYaw; xMaxRotAngle = deltaPitch;
		lookAtCooldown = 2;
	}

	public void m_24960_(Entity e, float deltaYaw, float deltaPitch) {
		double y = e instanceof LivingEntity ? e.getEyeY() : (e.m_20191_().f_82289_ + e.m_20191_().f_82292_) / 2.0;
		setLookAt(e.m_20185_(), y, e.m_20189_(), deltaYaw, deltaPitch);
	}


	public void tick() {
		// When the cooldown runs out, this stub leaves head and pitch untouched, while the game
		// resets pitch and turns the head back toward the body.
		if (lookAtCooldown <= 0) return;
		--lookAtCooldown;
		double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.m_20189_();
		double h = Math.sqrt(dx * dx + dz * dz);
		if (Math.abs(dy) > 1e-5 || h > 1e-5) mob.m_146926_(Mob.rotlerp(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, h)), xMaxRotAngle));
		if (h > 1e-5) {
			float yaw = Mob.rotlerp(mob.f_20885_, (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, yMaxRotSpeed);
			mob.f_20885_ = yaw;
			mob.m_146922_(yaw);
		}
	}
}
