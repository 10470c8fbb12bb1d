// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.util;

public interface StringRepresentable {
	String m_7912_();
}
