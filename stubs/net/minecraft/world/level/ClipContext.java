// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
	private final Vec3 from, to;
	private final ClipContext.Block block;
	private final ClipContext.Fluid fluid;

	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	public Vec3 getFrom() { return from; }
	public Vec3 getTo() { return to; }

	/**
	 * Only OUTLINE is treated differently: VISUAL and FALLDAMAGE_RESETTING fall back to the
	 * collision shape, and the constructor's entity is ignored, unlike the game.
	 */
	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		return block == Block.OUTLINE ? state.getShape() : state.m_60812_(level, pos);
	}

	public boolean canPick(FluidState state) {
		return switch (fluid) {
			case NONE -> false;
			case SOURCE_ONLY -> state.isSource();
			case ANY -> !state.m_76178_();
			case WATER -> state.is(net.minecraft.world.level.material.Fluids.WATER);
		};
	}

	public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }

	public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
