// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
	public static final EnumProperty<SlabType> f_56353_ = BlockStateProperties.SLAB_TYPE;
	private static final VoxelShape BOTTOM = box(0, 0, 0, 16, 8, 16), TOP = box(0, 8, 0, 16, 16, 16);

	public SlabBlock(Properties p) {
		super(p);
		registerDefaultState(stateDefinition.any().m_61124_(f_56353_, SlabType.BOTTOM));
	}

	/**
	 * Unlike the game, there is no waterlogged property.
	 */
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_56353_); }

	protected VoxelShape shape(BlockState s) {
		return switch (s.m_61143_(f_56353_)) { case TOP -> TOP; case BOTTOM -> BOTTOM; default -> Shapes.m_83144_(); };
	}
}
