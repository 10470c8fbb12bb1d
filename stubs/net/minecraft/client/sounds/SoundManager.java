// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.sounds;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
	// no audio here: a one-shot, non-looping sound counts as playing for this many ticks
	private static final int ONE_SHOT_TICKS = 20;
	private final Map<SoundInstance, Integer> playing = new LinkedHashMap<>();

	/**
	 * Unlike the game's, which hands the sound to its audio engine, this only marks it active; a
	 * listener that sets the event's sound to null still stops it.
	 */
	public void m_120367_(SoundInstance sound) {
		PlaySoundEvent event = new PlaySoundEvent(sound);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getSound() != null) playing.putIfAbsent(event.getSound(), 0);
	}

	public void playLocal(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, SoundInstance.m_235150_(), x, y, z));
	}

	public void m_120399_(SoundInstance sound) { playing.remove(sound); }

	public void m_120405_() { playing.clear(); }

	public boolean isActive(SoundInstance sound) { return playing.containsKey(sound); }

	public List<SoundInstance> getPlayingSounds() { return List.copyOf(playing.keySet()); }

	public void tick(boolean paused) {
		if (paused) return;
		for (SoundInstance sound : List.copyOf(playing.keySet())) {
			if (!playing.containsKey(sound)) continue;
			if (sound instanceof TickableSoundInstance t) {
				if (!t.m_7801_()) t.m_7788_();
				if (t.m_7801_()) playing.remove(sound);
			} else if (!sound.isLooping() && playing.merge(sound, 1, Integer::sum) >= ONE_SHOT_TICKS) playing.remove(sound);
		}
	}
}
