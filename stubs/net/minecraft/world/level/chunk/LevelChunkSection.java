// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
	// global state ids (0 = air), stored through a small palette: 4 bits, then 8 bits, then plain ids
	private char[] palette;
	private int paletteSize;
	private byte[] data4, data8;
	private char[] data16;
	/**
	 * Only non-air and light-emitting counts are kept; the game's section also counts randomly
	 * ticking blocks and fluids.
	 */
	private int nonEmpty;
	private int emitters;

	public boolean m_188008_() { return nonEmpty == 0; }

	public int lightEmitters() { return emitters; }

	private int get(int i) {
		if (data16 != null) return data16[i];
		if (data8 != null) return palette[data8[i] & 255];
		if (data4 != null) return palette[(data4[i >> 1] >> ((i & 1) << 2)) & 15];
		return 0;
	}

	private void put(int i, int p) {
		if (data8 != null) data8[i] = (byte) p;
		else data4[i >> 1] = (byte) (data4[i >> 1] & ~(15 << ((i & 1) << 2)) | p << ((i & 1) << 2));
	}

	private void set(int i, char c) {
		if (data16 != null) {
			data16[i] = c;
			return;
		}
		if (data4 == null && data8 == null) {
			palette = new char[16];
			paletteSize = 1;
			data4 = new byte[2048];
		}
		int p = 0;
		while (p < paletteSize && palette[p] != c) p++;
		if (p == paletteSize) {
			if (data4 != null && p == 16) {
				data8 = new byte[4096];
				for (int j = 0; j < 4096; j++) data8[j] = (byte) ((data4[j >> 1] >> ((j & 1) << 2)) & 15);
				data4 = null;
				palette = java.util.Arrays.copyOf(palette, 256);
			} else if (p == 256) {
				data16 = new char[4096];
				for (int j = 0; j < 4096; j++) data16[j] = palette[data8[j] & 255];
				data8 = null;
				palette = null;
				data16[i] = c;
				return;
			}
			palette[paletteSize++] = c;
		}
		put(i, p);
	}

	private static BlockState state(int c) { return c == 0 ? Blocks.f_50016_.m_49966_() : BlockState.BY_ID.get(c); }

	public BlockState getBlockState(int x, int y, int z) { return state(get((y << 8) | (z << 4) | x)); }

	public BlockState m_62986_(int x, int y, int z, BlockState state) {
		int i = ((y & 15) << 8) | ((z & 15) << 4) | (x & 15);
		char c = state.m_60795_() ? 0 : (char) state.id;
		int o = get(i);
		BlockState old = state(o);
		if (o == c) return old;
		set(i, c);
		if (o == 0) nonEmpty++;
		if (c == 0) nonEmpty--;
		if (old.getLightEmission() > 0) emitters--;
		if (c != 0 && state.getLightEmission() > 0) emitters++;
		if (nonEmpty == 0) {
			palette = null;
			data4 = data8 = null;
			data16 = null;
			paletteSize = 0;
		}
		return old;
	}
}
