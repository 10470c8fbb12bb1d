// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client;

public class GuiMessageTag {}
