// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BlockEntity {
	protected final ItemStack[] items;

	protected RandomizableContainerBlockEntity(BlockPos pos, BlockState state, int size) {
		super(pos, state);
		items = new ItemStack[size];
		Arrays.fill(items, ItemStack.EMPTY);
	}

	/**
	 * Out-of-range slots give EMPTY here; the game's list throws.
	 */
	public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY; }

	public void m_6836_(int slot, ItemStack stack) {
		items[slot] = stack == null ? ItemStack.EMPTY : stack;
	}
}
