// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	public Item(Item.Properties p) {}

	public Item m_5456_() { return this; }
	public boolean m_8096_(BlockState state) { return false; }

	public String toString() {
		ResourceLocation id = BuiltInRegistries.ITEM.m_7981_(this);
		return id == null ? getClass().getSimpleName() : id.toString();
	}

	/**
	 * All three setters ignore their argument, whereas the game stores stack size, fire resistance
	 * and rarity.
	 */
	public static class Properties {
		public Properties m_41487_(int size) { return this; }
		public Properties m_41486_() { return this; }
		public Properties m_41497_(Rarity r) { return this; }
	}
}
