// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class DoorInteractGoal extends Goal {
	protected final Mob mob;
	protected BlockPos doorPos = new BlockPos(0, 0, 0);
	protected boolean hasDoor;
	private boolean passed;
	private double doorOpenDirX, doorOpenDirZ;

	public DoorInteractGoal(Mob mob) { this.mob = mob; }

	protected void setOpen(boolean open) {
		if (!hasDoor) return;
		BlockState s = mob.m_9236_().m_8055_(doorPos);
		if (s.m_60734_() instanceof DoorBlock door) door.setOpen(mob, mob.m_9236_(), s, doorPos, open);
	}

	/**
	 * Scans blocks just ahead along the look vector and accepts any door without needing a
	 * collision, while the game walks the current path's nodes and takes only wooden doors.
	 */
	public boolean m_8036_() {
		hasDoor = false;
		if (!(mob.m_21573_() instanceof GroundPathNavigation nav) || !nav.canOpenDoors() || nav.isDone()) return false;
		Vec3 f = mob.m_20156_();
		for (double d = 0.5; d <= 1.5; d += 0.5)
			for (int up = 0; up <= 1; up++) {
				BlockPos p = BlockPos.m_274561_(mob.m_20185_() + f.f_82479_ * d, mob.m_20186_() + up, mob.m_20189_() + f.f_82481_ * d);
				if (mob.m_9236_().m_8055_(p).m_60734_() instanceof DoorBlock) { doorPos = p; hasDoor = true; return true; }
			}
		return false;
	}

	public boolean m_8045_() { return !passed; }

	public void start() {
		passed = false;
		doorOpenDirX = doorPos.m_123341_() + 0.5 - mob.m_20185_();
		doorOpenDirZ = doorPos.m_123343_() + 0.5 - mob.m_20189_();
	}

	public void m_8037_() {
		double x = doorPos.m_123341_() + 0.5 - mob.m_20185_(), z = doorPos.m_123343_() + 0.5 - mob.m_20189_();
		if (doorOpenDirX * x + doorOpenDirZ * z < 0.0) passed = true;
	}
}
