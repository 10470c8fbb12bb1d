/*
 * Registers three sound events, dog, come and arrival, each under a root64 id equal to its
 * registry name, and creates each SoundEvent inside its supplier at registration time. DogItem
 * looks up root64:dog, so renaming DOG's path would stop that lookup from matching.
 */
package net.pelrira.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Root64ModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "root64");
	public static final RegistryObject<SoundEvent> DOG = REGISTRY.register("dog", () -> SoundEvent.m_262824_(new ResourceLocation("root64", "dog")));
	public static final RegistryObject<SoundEvent> COME = REGISTRY.register("come", () -> SoundEvent.m_262824_(new ResourceLocation("root64", "come")));
	public static final RegistryObject<SoundEvent> ARRIVAL = REGISTRY.register("arrival", () -> SoundEvent.m_262824_(new ResourceLocation("root64", "arrival")));
}
