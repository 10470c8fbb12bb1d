// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { super(mob, speed); }

	protected Vec3 getPosition() {
		// In water the game first seeks land within 15 blocks, but this stub just picks a random
		// spot.
		if (mob.m_20069_()) return super.getPosition();
		for (int i = 0; i < 10; i++) {
			Vec3 p = super.getPosition();
			BlockPos b = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
			if (!mob.m_9236_().m_8055_(b).m_60713_(Blocks.f_49990_) && !mob.m_9236_().m_8055_(b.m_7495_()).m_60713_(Blocks.f_49990_)) return p;
		}
		return null;
	}
}
