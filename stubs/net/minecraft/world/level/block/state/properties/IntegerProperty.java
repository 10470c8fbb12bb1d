// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
	protected IntegerProperty(String name, List<Integer> values) { super(name, Integer.class, values); }

	/**
	 * Unlike the game, bad ranges are not rejected; min above max yields no values.
	 */
	public static IntegerProperty create(String name, int min, int max) {
		List<Integer> v = new ArrayList<>();
		for (int i = min; i <= max; i++) v.add(i);
		return new IntegerProperty(name, v);
	}

	public String getName(Integer value) { return value.toString(); }
}
