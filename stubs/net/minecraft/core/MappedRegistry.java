// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements DefaultedRegistry<T>, IForgeRegistry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	/**
	 * Never frozen here; the game rejects additions to a frozen registry.
	 */
	public Holder.Reference<T> register(ResourceLocation id, T value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.m_135782_());
		if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.m_135782_());
		Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
		byId.put(id, ref);
		byValue.put(value, id);
		return ref;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ResourceKey<Registry<T>> getRegistryKey() {
		return (ResourceKey<Registry<T>>) key;
	}

	@Override
	public T m_7745_(ResourceLocation id) {
		Holder.Reference<T> ref = id == null ? null : byId.get(id);
		return ref == null ? null : ref.m_203334_();
	}

	@Override
	public T getValue(ResourceLocation id) {
		return m_7745_(id);
	}

	@Override
	public ResourceLocation m_7981_(T value) {
		return byValue.get(value);
	}

	@Override
	public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) {
		return Optional.ofNullable(byId.get(k.m_135782_()));
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().stream().map(Holder.Reference::m_203334_).iterator();
	}
}
