// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Replaces jigsaw blocks with the default state of the block named in final_state, dropping any
 * '[...]' properties, which Minecraft parses.
 */
public class JigsawReplacementProcessor extends StructureProcessor {
	public static final JigsawReplacementProcessor f_74122_ = new JigsawReplacementProcessor();

	private JigsawReplacementProcessor() {}

	public StructureTemplate.StructureBlockInfo processBlock(LevelReader level, BlockPos offset, BlockPos pivot, StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings) {
		if (!current.state().m_60713_(Blocks.f_50678_)) return current;
		Block finalBlock = Blocks.f_50016_;
		if (current.nbt() != null && current.nbt().m_128441_("final_state")) {
			String id = current.nbt().m_128461_("final_state");
			int i = id.indexOf('[');
			Block b = BuiltInRegistries.BLOCK.m_7745_(new ResourceLocation(i < 0 ? id : id.substring(0, i)));
			if (b != null) finalBlock = b;
		}
		return new StructureTemplate.StructureBlockInfo(current.pos(), finalBlock.m_49966_(), null);
	}
}
