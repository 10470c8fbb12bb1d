// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
	protected EnumProperty(String name, Class<T> clazz, List<T> values) { super(name, clazz, values); }

	@SafeVarargs
	public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz, T... values) {
		return new EnumProperty<>(name, clazz, Arrays.asList(values.length == 0 ? clazz.getEnumConstants() : values));
	}

	public String getName(T value) { return value.m_7912_(); }
}
