// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

public enum RelativeMovement {}
