// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
	private final ResourceKey<? extends Registry<?>> registryKey;

	public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
		this.registryKey = registryKey;
	}

	public ResourceKey<? extends Registry<?>> getRegistryKey() {
		return registryKey;
	}

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
		if (!registryKey.equals(key)) return;
		Registry<T> registry = (Registry<T>) BuiltInRegistries.byKey(key);
		if (registry == null) throw new IllegalStateException("No registry for " + key.m_135782_());
		// Values go straight into the vanilla built-in registry, unlike Forge, which routes
		// Forge-managed keys through its own registries.
		Registry.register(registry, name, valueSupplier.get());
	}
}
