// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = forge(BuiltInRegistries.BLOCK);
	public static final IForgeRegistry<Item> ITEMS = forge(BuiltInRegistries.ITEM);
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = forge(BuiltInRegistries.f_256780_);
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = forge(BuiltInRegistries.f_256894_);

	/**
	 * Each field here is the vanilla registry cast directly, unlike Forge, which supplies its own
	 * registry wrappers.
	 */
	private static <T> IForgeRegistry<T> forge(Registry<T> registry) {
		return (IForgeRegistry<T>) registry;
	}
}
