// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

public class FlatLevelSource extends ChunkGenerator {
	public static final Codec<FlatLevelSource> CODEC = FlatLevelSource::decode;
	private final List<BlockState> layers;

	public FlatLevelSource(List<BlockState> layersFromMinY) {
		super(new FixedBiomeSource(new ResourceLocation("minecraft", "plains")));
		this.layers = List.copyOf(layersFromMinY);
	}

	private static FlatLevelSource decode(JsonElement json) {
		JsonObject o = json.getAsJsonObject();
		if (o.has("settings")) o = o.getAsJsonObject("settings");
		List<BlockState> layers = new ArrayList<>();
		if (o.has("layers")) for (JsonElement e : o.getAsJsonArray("layers")) {
			JsonObject l = e.getAsJsonObject();
			BlockState s = BuiltInRegistries.BLOCK.m_7745_(new ResourceLocation(l.get("block").getAsString())).m_49966_();
			for (int i = l.has("height") ? l.get("height").getAsInt() : 1; i > 0; i--) layers.add(s);
		}
		return new FlatLevelSource(layers);
	}

	/**
	 * Heightmaps are left untouched here; the game's flat generator updates its ocean floor and
	 * world surface heightmaps as it fills each layer.
	 */
	public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random, StructureManager structures, ChunkAccess chunk) {
		int minY = chunk.getMinBuildHeight();
		for (int i = 0; i < layers.size(); i++) {
			BlockState s = layers.get(i);
			if (s == null || s.m_60795_()) continue;
			for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) chunk.m_6978_(new BlockPos(x, minY + i, z), s, false);
		}
		return CompletableFuture.completedFuture(chunk);
	}
}
