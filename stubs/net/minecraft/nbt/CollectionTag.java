// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
	public abstract byte getElementType();
}
