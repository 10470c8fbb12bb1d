// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public CompoundTag() {}

	public Tag m_128365_(String key, Tag tag) { return tags.put(key, java.util.Objects.requireNonNull(tag, "Null tag")); }
	public void m_128405_(String key, int v) { tags.put(key, IntTag.valueOf(v)); }
	public void putFloat(String key, float v) { tags.put(key, FloatTag.valueOf(v)); }
	public void putDouble(String key, double v) { tags.put(key, DoubleTag.valueOf(v)); }
	public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
	public void m_128379_(String key, boolean v) { tags.put(key, ByteTag.valueOf(v)); }
	public void m_128362_(String key, UUID id) {
		long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
		tags.put(key, new IntArrayTag(new int[] { (int) (m >> 32), (int) m, (int) (l >> 32), (int) l }));
	}

	public byte getTagType(String key) { Tag t = tags.get(key); return t == null ? 0 : t.getId(); }
	public boolean m_128441_(String key) { return tags.containsKey(key); }

	public boolean m_128425_(String key, int type) {
		int id = getTagType(key);
		return id == type || type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE;
	}

	private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }
	public byte getByte(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsByte(); }
	public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsInt(); }
	public float getFloat(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsFloat(); }
	public double getDouble(String key) { NumericTag n = num(key); return n == null ? 0 : n.getAsDouble(); }
	public boolean m_128471_(String key) { return getByte(key) != 0; }
	public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
	public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

	public boolean m_128403_(String key) { return tags.get(key) instanceof IntArrayTag a && a.getAsIntArray().length == 4; }

	public UUID m_128342_(String key) {
		if (!m_128403_(key)) throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArray with length 4 at " + key);
		int[] a = ((IntArrayTag) tags.get(key)).getAsIntArray();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	public void m_128473_(String key) { tags.remove(key); }

	@Override public byte getId() { return TAG_COMPOUND; }
	@Override public CompoundTag copy() {
		CompoundTag c = new CompoundTag();
		tags.forEach((k, v) -> c.tags.put(k, v.copy()));
		return c;
	}
	@Override public boolean equals(Object o) { return this == o || o instanceof CompoundTag c && tags.equals(c.tags); }
	@Override public int hashCode() { return tags.hashCode(); }

	@Override public String toString() {
		// Keys come out in insertion order and never quoted; the game's text form sorts the keys
		// and quotes any key holding spaces or other special characters.
		StringBuilder sb = new StringBuilder("{");
		tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
		return sb.append('}').toString();
	}
}
