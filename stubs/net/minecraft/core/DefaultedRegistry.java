// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

/**
 * Unlike the game's, gives no default for unknown ids here.
 */
public interface DefaultedRegistry<T> extends Registry<T> {
}
