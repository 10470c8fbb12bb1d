// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

public class ChunkPos {
	public final int f_45578_, f_45579_;

	public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }

	@Override public boolean equals(Object o) { return this == o || o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }
	@Override public int hashCode() { return 1664525 * f_45578_ + 1013904223 ^ 1664525 * (f_45579_ ^ -559038737) + 1013904223; }
	@Override public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
