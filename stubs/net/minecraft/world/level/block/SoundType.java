// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
	public static final SoundType EMPTY = of("intentionally_empty");
	public static final SoundType STONE = of("stone");
	public static final SoundType WOOD = of("wood");
	public static final SoundType GRAVEL = of("gravel");
	public static final SoundType GRASS = of("grass");
	public static final SoundType GLASS = of("glass");
	public static final SoundType WOOL = of("wool");
	public static final SoundType SAND = of("sand");
	public static final SoundType METAL = of("metal");
	public static final SoundType AMETHYST = of("amethyst_block");

	private final float volume, pitch;
	private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
		this.volume = volume;
		this.pitch = pitch;
		this.breakSound = breakSound;
		this.stepSound = stepSound;
		this.placeSound = placeSound;
		this.hitSound = hitSound;
		this.fallSound = fallSound;
	}

	private static SoundType of(String name) {
		return new SoundType(1.0F, 1.0F, ev(name, "break"), ev(name, "step"), ev(name, "place"), ev(name, "hit"), ev(name, "fall"));
	}

	private static SoundEvent ev(String name, String kind) {
		SoundEvents.f_11942_.getClass();
		ResourceLocation id = new ResourceLocation("minecraft", name.equals("intentionally_empty") ? name : "block." + name + "." + kind);
		SoundEvent e = BuiltInRegistries.f_256894_.m_7745_(id);
		return e != null ? e : SoundEvent.m_262824_(id);
	}

	public float getVolume() { return volume; }
	public float getPitch() { return pitch; }
	public SoundEvent m_56776_() { return stepSound; }
}
