// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;

public class StairBlock extends Block {
	public static final DirectionProperty f_56841_ = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty<Half> f_56842_ = BlockStateProperties.HALF;
	private final BlockState base;

	public StairBlock(BlockState base, Properties p) {
		super(p);
		this.base = base;
		registerDefaultState(stateDefinition.any().m_61124_(f_56842_, Half.BOTTOM));
	}

	/**
	 * Unlike the game, there is no stair-shape or waterlogged property, and facing is not
	 * defaulted to north.
	 */
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_56841_, f_56842_); }
}
