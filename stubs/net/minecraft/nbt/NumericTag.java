// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract Number getAsNumber();
	/**
	 * Truncates: -1.5 gives -1, where the game's floating tags give -2.
	 */
	public int getAsInt() { return getAsNumber().intValue(); }
	public float getAsFloat() { return getAsNumber().floatValue(); }
	public double getAsDouble() { return getAsNumber().doubleValue(); }
	public byte getAsByte() { return getAsNumber().byteValue(); }
	@Override public Tag copy() { return this; }
	@Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && getAsNumber().equals(((NumericTag) o).getAsNumber()); }
	@Override public int hashCode() { return getAsNumber().hashCode(); }
}
