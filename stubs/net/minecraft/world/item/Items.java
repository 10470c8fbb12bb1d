// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
	public static final Item AIR = reg("air", new Item(new Item.Properties()));
	public static final Item f_42409_ = reg("flint_and_steel", new Item(new Item.Properties().m_41487_(1)));
	public static final Item f_42614_ = reg("written_book", new Item(new Item.Properties().m_41487_(16)));

	private static Item reg(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", name), item);
	}
}
