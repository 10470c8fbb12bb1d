// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
	/**
	 * Only two statuses exist here, unlike the game's full sequence.
	 */
	public static final ChunkStatus EMPTY = new ChunkStatus("empty");
	public static final ChunkStatus f_62326_ = new ChunkStatus("full");
	private final String name;

	private ChunkStatus(String name) { this.name = name; }

	public String toString() { return name; }
}
