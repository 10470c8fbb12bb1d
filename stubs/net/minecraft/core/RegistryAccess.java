// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
	RegistryAccess BUILTIN = new RegistryAccess() {
		@Override
		@SuppressWarnings("unchecked")
		public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
			Registry<?> registry = BuiltInRegistries.byKey(key);
			if (registry == null) throw new IllegalStateException("Missing registry: " + key.m_135782_());
			return (Registry<E>) registry;
		}
	};

	<E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);
}
