// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class RotatedPillarBlock extends Block {
	public static final EnumProperty<Direction.Axis> f_55923_ = BlockStateProperties.AXIS;

	public RotatedPillarBlock(Properties p) {
		super(p);
		registerDefaultState(stateDefinition.any().m_61124_(f_55923_, Direction.Axis.Y));
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_55923_); }
}
