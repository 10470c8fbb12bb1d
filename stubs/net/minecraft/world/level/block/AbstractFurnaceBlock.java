// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class AbstractFurnaceBlock extends Block {
	public static final DirectionProperty f_48683_ = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty f_48684_ = BlockStateProperties.LIT;

	protected AbstractFurnaceBlock(Properties p) {
		super(p);
		// Only lit is set; the game also defaults facing to north.
		registerDefaultState(stateDefinition.any().m_61124_(f_48684_, false));
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_48683_, f_48684_); }
}
