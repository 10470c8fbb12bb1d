// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class StructureTemplateManager {
	// vanilla's plains small houses can't be had: each is served as one small oak plank house (floor, walls with a doorway, roof)
	private static final StructureTemplate HOUSE = house();

	private static StructureTemplate house() {
		List<StructureTemplate.StructureBlockInfo> b = new ArrayList<>();
		for (int x = 0; x < 5; x++) for (int y = 0; y < 5; y++) for (int z = 0; z < 5; z++)
			if ((y % 4 == 0 || x % 4 == 0 || z % 4 == 0) && !(x == 2 && z == 0 && (y == 1 || y == 2))) b.add(new StructureTemplate.StructureBlockInfo(new BlockPos(x, y, z), Blocks.f_50705_.m_49966_()));
		return new StructureTemplate(b);
	}

	public Optional<StructureTemplate> m_230407_(ResourceLocation id) { return Optional.ofNullable(id.toString().matches("minecraft:village/plains/houses/plains_small_house_[1-4]") ? HOUSE : null); }
}
