/*
 * Defines a record item that plays the root64:dog sound, looked up lazily from the sound registry
 * by id, with comparator value 0 and a length of 3600 ticks, which is 180 seconds at 20 ticks per
 * second.
 */
package net.pelrira.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class DogItem extends RecordItem {
	public DogItem() {
		super(0, () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("root64:dog")), new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.RARE), 3600);
	}

	@Override
	public boolean m_8096_(BlockState state) {
		// Returns true for any block state passed in.
		return true;
	}
}
