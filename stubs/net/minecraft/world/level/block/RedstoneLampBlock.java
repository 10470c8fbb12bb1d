// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Unlike the game, lit never follows redstone power here.
 */
public class RedstoneLampBlock extends Block {
	public static final BooleanProperty f_55654_ = BlockStateProperties.LIT;

	public RedstoneLampBlock(Properties p) {
		super(p);
		registerDefaultState(stateDefinition.any().m_61124_(f_55654_, false));
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_55654_); }
}
