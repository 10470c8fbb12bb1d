// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type;

	public ListTag() {}

	@Override public Tag get(int i) { return list.get(i); }
	@Override public int size() { return list.size(); }
	@Override public boolean add(Tag t) {
		// Refusals return false here; the game's list throws UnsupportedOperationException.
		if (t.getId() == 0 || type != 0 && type != t.getId()) return false;
		type = t.getId();
		list.add(t);
		return true;
	}

	@Override public byte getId() { return TAG_LIST; }
	@Override public ListTag copy() {
		ListTag l = new ListTag();
		for (Tag t : list) l.add(t.copy());
		return l;
	}
	@Override public String toString() { return list.toString(); }
}
