// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core.registries;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class BuiltInRegistries {
	private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new HashMap<>();
	public static final Registry<SoundEvent> f_256894_ = create(Registries.SOUND_EVENT);
	/**
	 * No default is set here, so unknown ids give null where the game gives air for blocks and
	 * items and pig for entity types.
	 */
	public static final DefaultedRegistry<Block> BLOCK = create(Registries.BLOCK);
	public static final DefaultedRegistry<Item> ITEM = create(Registries.ITEM);
	public static final DefaultedRegistry<EntityType<?>> f_256780_ = create(Registries.ENTITY_TYPE);
	public static final Registry<Codec<? extends ChunkGenerator>> CHUNK_GENERATOR = create(Registries.f_256783_);
	public static final Registry<ConfiguredFeature<?, ?>> CONFIGURED_FEATURE = create(Registries.f_256911_);

	private static <T> MappedRegistry<T> create(ResourceKey<? extends Registry<T>> key) {
		MappedRegistry<T> registry = new MappedRegistry<>(key);
		BY_KEY.put(key, registry);
		return registry;
	}

	public static Registry<?> byKey(ResourceKey<?> key) {
		return BY_KEY.get(key);
	}
}
