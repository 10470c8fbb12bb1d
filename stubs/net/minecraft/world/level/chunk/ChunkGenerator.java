// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {
	protected final BiomeSource biomeSource;

	public ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }

	public BiomeSource m_62218_() { return biomeSource; }

	/**
	 * Returns null here, and the hooks below do nothing or give 0 or null; the game's class
	 * declares these abstract, so each generator supplies them.
	 */
	protected Codec<? extends ChunkGenerator> m_6909_() { return null; }

	public void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {}

	public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) {}

	public void m_6929_(WorldGenRegion region) {}

	public int m_6331_() { return 0; }

	public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk);

	public int m_6337_() { return 0; }

	public int m_142062_() { return 0; }

	public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return 0; }

	public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) { return null; }
}
