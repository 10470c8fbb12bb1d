// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	int m_141928_();
	int m_141937_();
	default int m_151558_() { return m_141937_() + m_141928_(); }
	default boolean isOutsideBuildHeight(int y) { return y < m_141937_() || y >= m_151558_(); }
	default int getSectionsCount() { return m_141928_() >> 4; }
}
