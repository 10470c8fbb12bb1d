// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

class ShapedBlock extends Block {
	private final VoxelShape shape;

	ShapedBlock(VoxelShape shape, Properties p) {
		super(p);
		this.shape = shape;
	}

	protected VoxelShape shape(BlockState state) { return shape; }
}
