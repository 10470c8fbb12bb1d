// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

public class MobType {
	public static final MobType f_21640_ = new MobType("undefined");
	public static final MobType f_21641_ = new MobType("undead");
	public static final MobType WATER = new MobType("water");

	private final String name;

	private MobType(String name) { this.name = name; }

	public String toString() { return name; }
}
