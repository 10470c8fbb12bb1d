// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public abstract class BiomeSource {
	/**
	 * Unlike the game, only fixed biome sources decode; other types throw.
	 */
	public static final Codec<BiomeSource> f_47888_ = json -> {
		JsonObject o = json.getAsJsonObject();
		String type = o.has("type") ? o.get("type").getAsString() : "minecraft:fixed";
		if (!type.equals("minecraft:fixed") && !type.equals("fixed")) throw new IllegalArgumentException("Unknown biome source type: " + type);
		return new FixedBiomeSource(new ResourceLocation(o.get("biome").getAsString()));
	};
}
