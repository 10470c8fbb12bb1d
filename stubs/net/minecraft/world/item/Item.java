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
	private final int maxStackSize;
	private final boolean fireResistant;
	private final Rarity rarity;

	public Item(Item.Properties p) {
		maxStackSize = p.maxStackSize;
		fireResistant = p.fireResistant;
		rarity = p.rarity;
	}

	public Item m_5456_() { return this; }
	public boolean m_8096_(BlockState state) { return false; }
	public int getMaxStackSize() { return maxStackSize; }
	public boolean isFireResistant() { return fireResistant; }
	public Rarity getRarity() { return rarity; }

	public String toString() {
		ResourceLocation id = BuiltInRegistries.ITEM.m_7981_(this);
		return id == null ? getClass().getSimpleName() : id.toString();
	}

	public static class Properties {
		int maxStackSize = 64;
		boolean fireResistant;
		Rarity rarity = Rarity.COMMON;

		public Properties m_41487_(int size) { maxStackSize = size; return this; }
		public Properties m_41486_() { fireResistant = true; return this; }
		public Properties m_41497_(Rarity r) { rarity = r; return this; }
	}
}
