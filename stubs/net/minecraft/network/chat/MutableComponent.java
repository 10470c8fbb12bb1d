// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text, key;
	private final Object[] args;
	private final List<ChatFormatting> style = new ArrayList<>();
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

	public MutableComponent m_130940_(ChatFormatting f) {
		if (f.isColor()) style.removeIf(ChatFormatting::isColor);
		if (!style.contains(f)) style.add(f);
		return this;
	}

	public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
	public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

	public Integer getColor() { for (ChatFormatting f : style) if (f.isColor()) return f.getColor(); return null; }

	@Override
	public String getString() {
		// String.format throws on a malformed pattern, where the game's translations fall back to
		// showing the raw text.
		StringBuilder sb = new StringBuilder(text != null ? text : String.format(Language.getInstance().getOrDefault(key), args));
		for (Component c : siblings) sb.append(c.getString());
		return sb.toString();
	}

	@Override public String toString() { return getString(); }
}
