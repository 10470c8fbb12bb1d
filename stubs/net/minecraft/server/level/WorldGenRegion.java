// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server.level;

/**
 * Empty here; the game's class is a level view over chunks being generated.
 */
public class WorldGenRegion {}
