// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock extends Block {
	public FireBlock(Properties p) { super(p); }

	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
		// Unlike the game, it never sets the entity burning.
		if (!level.f_46443_) entity.m_6469_(level.m_269111_().m_269264_(), 1.0F);
	}
}
