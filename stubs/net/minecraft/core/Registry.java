// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

import java.util.Optional;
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

	T m_7745_(ResourceLocation id);

	ResourceLocation m_7981_(T value);

	Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
}
