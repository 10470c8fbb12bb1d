// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public class SignText {
	/**
	 * The game's sign text also keeps filtered lines, a colour and a glow flag.
	 */
	private final Component[] messages;

	public SignText() {
		messages = new Component[4];
		for (int i = 0; i < 4; i++) messages[i] = Component.m_237113_("");
	}

	private SignText(Component[] messages) { this.messages = messages; }

	public Component getMessage(int line) { return messages[line]; }

	public SignText m_276913_(int line, Component text) {
		Component[] m = messages.clone();
		m[line] = text;
		return new SignText(m);
	}
}
