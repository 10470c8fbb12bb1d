// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

public class ChatComponent {
	private static final int MAX_LINES = 100;
	private final List<String> lines = new ArrayList<>();

	/**
	 * Ignores signature and tag; prints the text instead of logging it.
	 */
	public void m_240964_(Component message, MessageSignature signature, GuiMessageTag tag) {
		String text = message.getString();
		System.out.println(text);
		lines.add(text);
		if (lines.size() > MAX_LINES) lines.remove(0);
	}

	public List<String> getShownLines() { return Collections.unmodifiableList(lines); }
}
