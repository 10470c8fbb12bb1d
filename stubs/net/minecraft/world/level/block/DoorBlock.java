// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
	public static final DirectionProperty f_52726_ = BlockStateProperties.HORIZONTAL_FACING;
	public static final BooleanProperty f_52727_ = BlockStateProperties.OPEN;
	public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.DOUBLE_BLOCK_HALF;
	private static final VoxelShape SOUTH = box(0, 0, 0, 16, 16, 3), NORTH = box(0, 0, 13, 16, 16, 16);
	private static final VoxelShape WEST = box(13, 0, 0, 16, 16, 16), EAST = box(0, 0, 0, 3, 16, 16);

	public DoorBlock(Properties p) {
		super(p);
		registerDefaultState(stateDefinition.any().m_61124_(f_52726_, Direction.NORTH).m_61124_(f_52727_, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
	}

	/**
	 * No hinge or powered property, unlike the game; open shapes follow a left hinge.
	 */
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_52730_, f_52726_, f_52727_); }

	protected VoxelShape shape(BlockState s) {
		boolean closed = !s.m_61143_(f_52727_);
		return switch (s.m_61143_(f_52726_)) {
			case SOUTH -> closed ? SOUTH : WEST;
			case WEST -> closed ? WEST : NORTH;
			case NORTH -> closed ? NORTH : EAST;
			default -> closed ? EAST : SOUTH;
		};
	}

	public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		if (!state.m_60713_(this) || state.m_61143_(f_52727_) == open) return;
		// Unlike the game, plays no sound and sends no game event.
		level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
		BlockPos other = state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
		BlockState o = level.m_8055_(other);
		// The game lets neighbor updates change the other half; here it is set directly.
		if (o.m_60713_(this)) level.m_7731_(other, o.m_61124_(f_52727_, open), 10);
	}
}
