// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation name;
	private final Registry<?> registry;
	private T value;

	RegistryObject(ResourceLocation name, Registry<?> registry) {
		this.name = name;
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	void updateReference() {
		value = (T) registry.m_7745_(name);
	}

	@Override
	public T get() {
		// An unresolved value throws IllegalStateException here, whereas Forge throws
		// NullPointerException with this message.
		if (value == null) throw new IllegalStateException("Registry Object not present: " + name);
		return value;
	}

	public ResourceLocation getId() {
		return name;
	}
}
