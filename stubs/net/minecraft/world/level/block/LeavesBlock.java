// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
	public static final IntegerProperty f_54418_ = BlockStateProperties.DISTANCE;
	public static final BooleanProperty f_54419_ = BlockStateProperties.PERSISTENT;

	public LeavesBlock(Properties p) {
		super(p);
		registerDefaultState(stateDefinition.any().m_61124_(f_54418_, 7).m_61124_(f_54419_, false));
	}

	/**
	 * No waterlogged property or decay ticks, unlike the game's leaves.
	 */
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_54418_, f_54419_); }
}
