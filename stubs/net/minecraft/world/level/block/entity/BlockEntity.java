// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
	protected final BlockPos worldPosition;
	protected Level level;
	private BlockState blockState;
	protected boolean remove;

	public BlockEntity(BlockPos pos, BlockState state) {
		this.worldPosition = pos;
		this.blockState = state;
	}

	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public BlockState getBlockState() { return blockState; }
	public void setBlockState(BlockState state) { blockState = state; }
	public void setRemoved() { remove = true; }
}
