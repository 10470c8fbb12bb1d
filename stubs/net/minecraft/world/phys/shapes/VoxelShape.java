// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class VoxelShape {
	protected final List<AABB> boxes;

	protected VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

	public boolean m_83281_() { return boxes.isEmpty(); }
	public List<AABB> m_83299_() { return boxes; }

	public AABB m_83215_() {
		// Minecraft throws UnsupportedOperationException for an empty shape, not
		// IllegalStateException.
		if (boxes.isEmpty()) throw new IllegalStateException("No bounds for empty shape");
		AABB b = boxes.get(0);
		for (AABB o : boxes) b = b.minmax(o);
		return b;
	}

	public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) { return boxes.isEmpty() ? null : AABB.clip(boxes, from, to, pos); }
	@Override public String toString() { return "VoxelShape" + boxes; }
}
