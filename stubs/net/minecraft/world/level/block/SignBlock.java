// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SignBlock extends ShapedBlock implements EntityBlock {
	/**
	 * No waterlogged property here, unlike the game.
	 */
	protected SignBlock(Properties p) { super(box(4, 0, 4, 12, 16, 12), p); }

	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SignBlockEntity(pos, state); }
}
