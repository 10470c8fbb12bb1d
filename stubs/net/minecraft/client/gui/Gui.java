// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

public class Gui {
	private final ChatComponent chat = new ChatComponent();

	public ChatComponent m_93076_() { return chat; }
}
