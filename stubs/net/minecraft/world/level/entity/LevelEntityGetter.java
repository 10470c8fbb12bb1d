// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.entity;

import java.util.UUID;

public interface LevelEntityGetter<T> {
	Iterable<T> m_142273_();

	T get(UUID uuid);
}
