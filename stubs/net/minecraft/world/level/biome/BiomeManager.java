// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.biome;

public class BiomeManager {
	private final BiomeSource source;

	public BiomeManager(BiomeSource source) { this.source = source; }

	public BiomeSource source() { return source; }
}
