// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
	private final byte data;

	private ByteTag(byte data) { this.data = data; }

	public static ByteTag valueOf(boolean b) { return new ByteTag((byte) (b ? 1 : 0)); }
	@Override public byte getId() { return 1; }
	@Override public Number getAsNumber() { return data; }
	@Override public String toString() { return data + "b"; }
}
