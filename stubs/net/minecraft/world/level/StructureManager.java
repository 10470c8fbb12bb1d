// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

public class StructureManager {}
