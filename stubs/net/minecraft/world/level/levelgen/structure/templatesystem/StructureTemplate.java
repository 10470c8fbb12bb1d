// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
	public record StructureBlockInfo(BlockPos pos, BlockState state, CompoundTag nbt) {
		public StructureBlockInfo(BlockPos pos, BlockState state) { this(pos, state, null); }
	}

	private final List<StructureBlockInfo> blocks;

	public StructureTemplate(List<StructureBlockInfo> blocks) { this.blocks = List.copyOf(blocks); }


	public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
		int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
		if (mirror == Mirror.LEFT_RIGHT) z = -z;
		else if (mirror == Mirror.FRONT_BACK) x = -x;
		int px = pivot.m_123341_(), pz = pivot.m_123343_();
		return switch (rotation) {
			case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
			case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
			case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
			default -> new BlockPos(x, y, z);
		};
	}

	public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
		if (blocks.isEmpty()) return false;
		for (StructureBlockInfo info : blocks) {
			BlockPos rel = transform(info.pos(), settings.getMirror(), settings.getRotation(), settings.getRotationPivot());
			StructureBlockInfo world = new StructureBlockInfo(rel.m_7918_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), info.state(), info.nbt());
			for (StructureProcessor p : settings.getProcessors()) {
				world = p.processBlock(level, pos, pivot, info, world, settings);
				if (world == null) break;
			}
			// Only block states are written with the given flags; the carried nbt never reaches a
			// block entity and no entities are placed, unlike Minecraft.
			if (world != null) level.m_7731_(world.pos(), world.state(), flags);
		}
		return true;
	}
}
