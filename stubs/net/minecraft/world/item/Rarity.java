// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.item;

public enum Rarity {
	COMMON, UNCOMMON, RARE, EPIC
}
