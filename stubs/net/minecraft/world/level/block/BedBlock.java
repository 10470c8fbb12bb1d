// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BedBlock extends HorizontalDirectionalBlock {
	public static final EnumProperty<BedPart> f_49440_ = BlockStateProperties.BED_PART;
	public static final BooleanProperty f_49441_ = BlockStateProperties.OCCUPIED;
	private static final VoxelShape SHAPE = box(0, 0, 0, 16, 9, 16);

	public BedBlock(Properties p) {
		super(p);
		registerDefaultState(stateDefinition.any().m_61124_(f_49440_, BedPart.FOOT).m_61124_(f_49441_, false));
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) { b.add(f_54117_, f_49440_, f_49441_); }
	/**
	 * One 16x9 box for every state; the game's bed shapes vary with part and facing and have legs.
	 */
	protected VoxelShape shape(BlockState state) { return SHAPE; }
}
