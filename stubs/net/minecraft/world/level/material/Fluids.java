// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.material;

public class Fluids {
	public static final Fluid EMPTY = new Fluid("empty");
	public static final Fluid WATER = new Fluid("water");
	public static final Fluid LAVA = new Fluid("lava");
}
