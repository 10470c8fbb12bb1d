// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
	static RandomSource m_235150_() { return RandomSource.m_216327_(); }

	ResourceLocation getLocation();

	SoundSource m_8070_();

	boolean isLooping();

	enum Attenuation { NONE, LINEAR }
}
