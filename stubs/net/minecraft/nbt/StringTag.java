// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.nbt;

public class StringTag implements Tag {
	private final String data;

	private StringTag(String data) { this.data = java.util.Objects.requireNonNull(data, "Null string not allowed"); }

	public static StringTag m_129297_(String data) { return new StringTag(data); }
	@Override public byte getId() { return TAG_STRING; }
	@Override public Tag copy() { return this; }
	public String getAsString() { return data; }
	@Override public boolean equals(Object o) { return o instanceof StringTag s && data.equals(s.data); }
	@Override public int hashCode() { return data.hashCode(); }
	/**
	 * Always double-quoted; the game single-quotes text holding a double quote.
	 */
	@Override public String toString() { return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
