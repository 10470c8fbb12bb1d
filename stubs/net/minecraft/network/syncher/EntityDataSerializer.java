// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
	default T copy(T value) { return value; }
	default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }
}
