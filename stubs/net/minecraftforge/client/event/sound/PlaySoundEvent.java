// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.resources.sounds.SoundInstance;

public class PlaySoundEvent extends SoundEvent {
	private SoundInstance sound;

	/**
	 * This stub has no getOriginalSound, so the first sound is gone once setSound replaces it.
	 */
	public PlaySoundEvent(SoundInstance sound) { this.sound = sound; }

	public SoundInstance getSound() { return sound; }

	public void setSound(SoundInstance newSound) { sound = newSound; }
}
