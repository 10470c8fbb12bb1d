// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
	protected final SoundSource f_119571_;
	protected final ResourceLocation f_119572_;
	protected float f_119573_ = 1.0F;
	protected float f_119574_ = 1.0F;
	protected double f_119575_, f_119576_, f_119577_;
	protected boolean f_119578_;
	protected int f_119579_;
	protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;

	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { this(sound.getLocation(), source, random); }

	/**
	 * The random source is not kept; the game stores it for picking sound variants.
	 */
	protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
		this.f_119572_ = location;
		this.f_119571_ = source;
	}

	public ResourceLocation getLocation() { return f_119572_; }

	public SoundSource m_8070_() { return f_119571_; }

	public boolean isLooping() { return f_119578_; }

	public double getX() { return f_119575_; }

	public String toString() { return "SoundInstance[" + f_119572_ + "]"; }
}
