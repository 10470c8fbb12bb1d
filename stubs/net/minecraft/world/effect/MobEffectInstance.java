// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.effect;

public class MobEffectInstance {
	private final MobEffect effect;
	private int duration, amplifier;
	private boolean ambient, visible;

	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible;
	}

	public MobEffect m_19544_() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }
	public boolean isAmbient() { return ambient; }
	public boolean isVisible() { return visible; }

	/**
	 * When the new effect is stronger, the old one is simply overwritten, while the game keeps a
	 * weaker but longer effect hidden so it can resume once the stronger one ends.
	 */
	public boolean update(MobEffectInstance other) {
		if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
			duration = other.duration; amplifier = other.amplifier; ambient = other.ambient; visible = other.visible;
			return true;
		}
		return false;
	}

	public boolean tick() {
		if (duration > 0) duration--;
		return duration > 0;
	}

	public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
