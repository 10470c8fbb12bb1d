// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChestBlock extends Block implements EntityBlock {
	public static final DirectionProperty f_51478_ = BlockStateProperties.HORIZONTAL_FACING;
	private static final VoxelShape SHAPE = box(1, 0, 1, 15, 14, 15);

	public ChestBlock(Properties p) { super(p); }

	/**
	 * Only facing is defined; the game's chest also has chest type and waterlogged properties.
	 */
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_51478_); }
	protected VoxelShape shape(BlockState state) { return SHAPE; }
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}
