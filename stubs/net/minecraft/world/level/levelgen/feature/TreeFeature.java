// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class TreeFeature extends Feature<TreeConfiguration> {
	public static final ConfiguredFeature<TreeConfiguration, TreeFeature> OAK = Registry.register(BuiltInRegistries.CONFIGURED_FEATURE, new ResourceLocation("minecraft", "oak"),
			new ConfiguredFeature<>(new TreeFeature(), new TreeConfiguration(Blocks.f_49999_.m_49966_(), Blocks.f_50050_.m_49966_(), 4, 2, 2)));

	public static void bootstrap() {}

	private static boolean validTreePos(BlockState s) { return s.m_60795_() || s.m_247087_() || s.m_60734_() instanceof LeavesBlock; }

	private static boolean isDirt(BlockState s) { return s.m_60713_(Blocks.f_50440_) || s.m_60713_(Blocks.f_50493_); }

	/**
	 * A fixed oak-like trunk and canopy is built here; the game's tree feature uses the trunk
	 * placer, foliage placer and decorators from its configuration.
	 */
	public boolean place(TreeConfiguration cfg, WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
		int h = cfg.baseHeight() + random.m_188503_(cfg.heightRandA() + 1);
		int x = origin.m_123341_(), y = origin.m_123342_(), z = origin.m_123343_();
		if (y < level.m_141937_() + 1 || y + h + 1 > level.m_151558_()) return false;
		BlockPos below = origin.m_7495_();
		BlockState ground = level.m_8055_(below);
		if (!isDirt(ground)) return false;
		for (int i = 0; i < h; i++) if (!validTreePos(level.m_8055_(new BlockPos(x, y + i, z)))) return false;
		if (ground.m_60713_(Blocks.f_50440_)) level.m_7731_(below, Blocks.f_50493_.m_49966_(), 19);
		for (int i = 0; i < h; i++) level.m_7731_(new BlockPos(x, y + i, z), cfg.trunk(), 19);
		int top = y + h - 1;
		for (int i = 0; i >= -3; i--) {
			int r = Math.max(cfg.foliageRadius() - 1 - i / 2, 0), yy = y + h + i;
			for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
				if (Math.abs(dx) == r && Math.abs(dz) == r && (random.m_188503_(2) == 0 || i == 0)) continue;
				BlockPos p = new BlockPos(x + dx, yy, z + dz);
				if (!validTreePos(level.m_8055_(p))) continue;
				// Leaf distance is estimated from the offset here; the game recomputes leaf
				// distances from the placed logs.
				int d = Math.max(1, Math.min(7, Math.abs(dx) + Math.abs(dz) + Math.max(0, yy - top)));
				BlockState leaves = cfg.foliage().m_60734_() instanceof LeavesBlock ? cfg.foliage().m_61124_(LeavesBlock.f_54418_, d) : cfg.foliage();
				level.m_7731_(p, leaves, 19);
			}
		}
		return true;
	}
}
