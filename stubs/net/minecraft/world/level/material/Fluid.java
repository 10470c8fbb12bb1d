// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.material;

public class Fluid {
	private final String name;
	private final FluidState state;

	public Fluid(String name) {
		this.name = name;
		this.state = new FluidState(this);
	}

	public FluidState defaultFluidState() { return state; }
	public String toString() { return name; }
}
