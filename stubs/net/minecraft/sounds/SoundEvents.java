// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final Holder.Reference<SoundEvent> f_11689_ = registerForHolder("ambient.cave");
	public static final SoundEvent f_11942_ = register("item.flintandsteel.use");
	public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime");
	public static final SoundEvent STONE_STEP = register("block.stone.step");
	public static final SoundEvent GRASS_STEP = register("block.grass.step");
	public static final SoundEvent WOOD_STEP = register("block.wood.step");
	public static final SoundEvent GRAVEL_STEP = register("block.gravel.step");
	public static final SoundEvent WOOL_STEP = register("block.wool.step");

	private static SoundEvent register(String name) {
		ResourceLocation id = new ResourceLocation("minecraft", name);
		return Registry.register(BuiltInRegistries.f_256894_, id, SoundEvent.m_262824_(id));
	}

	private static Holder.Reference<SoundEvent> registerForHolder(String name) {
		ResourceLocation id = new ResourceLocation("minecraft", name);
		return Registry.registerForHolder(BuiltInRegistries.f_256894_, id, SoundEvent.m_262824_(id));
	}
}
