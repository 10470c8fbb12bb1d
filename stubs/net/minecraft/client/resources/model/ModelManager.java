// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.resources.model;

public class ModelManager {}
