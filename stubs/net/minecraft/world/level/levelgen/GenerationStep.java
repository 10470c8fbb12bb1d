// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
	public enum Carving { AIR, LIQUID }
}
