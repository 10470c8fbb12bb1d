// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).register(id, value);
		return value;
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return ((MappedRegistry<T>) registry).register(id, value);
	}

	ResourceKey<? extends Registry<T>> key();

	T m_7745_(ResourceLocation id);

	ResourceLocation m_7981_(T value);

	Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);

	Set<ResourceLocation> keySet();

	boolean containsKey(ResourceLocation id);
}
