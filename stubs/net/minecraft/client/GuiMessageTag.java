// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public record GuiMessageTag(int indicatorColor, Component text, String logTag) {}
