// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	/**
	 * Ignores both arguments; the game's block entity stores them.
	 */
	public BlockEntity(BlockPos pos, BlockState state) {}
}
