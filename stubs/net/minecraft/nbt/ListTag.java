// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends CollectionTag<Tag> {
	private final List<Tag> list = new ArrayList<>();
	private byte type;

	public ListTag() {}

	private boolean accepts(Tag t) {
		if (t.getId() == 0) return false;
		if (type == 0) { type = t.getId(); return true; }
		return type == t.getId();
	}

	@Override public Tag get(int i) { return list.get(i); }
	@Override public int size() { return list.size(); }
	@Override public Tag set(int i, Tag t) {
		if (t.getId() == 0 || list.size() > 1 && t.getId() != type) throw new IllegalArgumentException("Trying to add tag of type " + t.getId() + " to list of " + type);
		type = t.getId();
		return list.set(i, t);
	}
	@Override public void add(int i, Tag t) {
		if (!accepts(t)) throw new IllegalArgumentException("Trying to add tag of type " + t.getId() + " to list of " + type);
		list.add(i, t);
	}
	@Override public boolean add(Tag t) {
		if (!accepts(t)) return false;
		list.add(t);
		return true;
	}
	@Override public Tag remove(int i) {
		Tag t = list.remove(i);
		if (list.isEmpty()) type = 0;
		return t;
	}

	public String getString(int i) { return i >= 0 && i < size() ? (get(i) instanceof StringTag s ? s.getAsString() : get(i).toString()) : ""; }

	@Override public byte getElementType() { return type; }
	@Override public byte getId() { return TAG_LIST; }
	@Override public ListTag copy() {
		ListTag l = new ListTag();
		for (Tag t : list) l.add(t.copy());
		return l;
	}
	@Override public String toString() { return list.toString(); }
}
