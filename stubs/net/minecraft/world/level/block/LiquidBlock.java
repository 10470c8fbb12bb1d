// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
	private final Fluid fluid;

	public LiquidBlock(Fluid fluid, Properties p) {
		super(p);
		this.fluid = fluid;
	}

	/**
	 * Unlike the game, ignores fluid level and always gives the default state.
	 */
	public FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
	protected VoxelShape shape(BlockState state) { return Shapes.m_83040_(); }
}
