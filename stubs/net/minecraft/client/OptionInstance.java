// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client;

import java.util.function.Predicate;

public final class OptionInstance<T> {
	private final T initialValue;
	private final Predicate<T> valid;
	private T value;

	public OptionInstance(T initialValue, Predicate<T> valid) {
		this.initialValue = this.value = initialValue;
		this.valid = valid;
	}

	public T m_231551_() { return value; }

	public void m_231514_(T value) { this.value = valid.test(value) ? value : initialValue; }
}
