// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.material;

public final class FluidState {
	private final Fluid fluid;

	FluidState(Fluid fluid) { this.fluid = fluid; }

	public boolean is(Fluid f) { return fluid == f; }
	public boolean m_76178_() { return fluid == Fluids.EMPTY; }
	/**
	 * Any non-empty fluid counts as a source here, while Minecraft has flowing states that are not
	 * sources.
	 */
	public boolean isSource() { return !m_76178_(); }
	public String toString() { return "FluidState{" + fluid + "}"; }
}
