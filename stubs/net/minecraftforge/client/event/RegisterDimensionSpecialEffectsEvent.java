// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterDimensionSpecialEffectsEvent extends Event {
	public RegisterDimensionSpecialEffectsEvent() {}

	public void register(ResourceLocation dimensionType, DimensionSpecialEffects effects) { DimensionSpecialEffects.register(dimensionType, effects); }
}
