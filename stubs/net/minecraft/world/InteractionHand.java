// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
