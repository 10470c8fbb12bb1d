// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType EMPTY = of("intentionally_empty");
	public static final SoundType STONE = of("stone");
	public static final SoundType WOOD = of("wood");
	public static final SoundType GRAVEL = of("gravel");
	public static final SoundType GRASS = of("grass");
	public static final SoundType GLASS = of("glass");
	public static final SoundType WOOL = of("wool");

	/**
	 * Only a step sound; the game also stores volume, pitch and break, place, hit and fall sounds.
	 */
	private final SoundEvent stepSound;

	private SoundType(SoundEvent stepSound) { this.stepSound = stepSound; }

	private static SoundType of(String name) {
		ResourceLocation id = new ResourceLocation("minecraft", name.equals("intentionally_empty") ? name : "block." + name + ".step");
		SoundEvent e = BuiltInRegistries.f_256894_.m_7745_(id);
		return new SoundType(e != null ? e : SoundEvent.m_262824_(id));
	}

	public SoundEvent m_56776_() { return stepSound; }
}
