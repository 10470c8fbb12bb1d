// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
	/**
	 * Drops initial, which the game prefills into chat input.
	 */
	public ChatScreen(String initial) { super(Component.m_237113_("Chat screen")); }

	public boolean handleChatInput(String message) {
		message = message.trim().replaceAll("\\s+", " ");
		if (message.isEmpty()) return true;
		if (message.startsWith("/")) minecraft.sendCommand(message.substring(1));
		else minecraft.sendChat(message);
		return true;
	}

	public boolean isPauseScreen() { return false; }
}
