// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
	private static final VoxelShape EMPTY = new Boxes(List.of()), BLOCK = new Boxes(List.of(new AABB(0, 0, 0, 1, 1, 1)));

	public static VoxelShape m_83040_() { return EMPTY; }
	public static VoxelShape m_83144_() { return BLOCK; }
	/**
	 * Swapped corners are sorted by AABB here, while Minecraft's box throws
	 * IllegalArgumentException when a min exceeds its max.
	 */
	public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) { return create(new AABB(x1, y1, z1, x2, y2, z2)); }

	public static VoxelShape create(AABB b) {
		if (b.getXsize() < 1.0E-7 || b.getYsize() < 1.0E-7 || b.getZsize() < 1.0E-7) return EMPTY;
		return b.equals(BLOCK.boxes.get(0)) ? BLOCK : new Boxes(List.of(b));
	}

	static final class Boxes extends VoxelShape {
		Boxes(List<AABB> boxes) { super(boxes); }
	}
}
