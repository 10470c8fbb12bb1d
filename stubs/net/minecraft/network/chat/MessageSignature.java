// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.chat;

public class MessageSignature {}
