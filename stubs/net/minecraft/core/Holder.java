// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.core;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> extends Supplier<T> {
	T m_203334_();

	@Override
	default T get() {
		return m_203334_();
	}

	class Reference<T> implements Holder<T> {
		private final T value;

		/**
		 * Unlike the game's, this holder drops its key.
		 */
		public Reference(ResourceKey<T> key, T value) {
			this.value = value;
		}

		@Override
		public T m_203334_() {
			return value;
		}
	}
}
