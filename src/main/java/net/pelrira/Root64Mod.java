/*
 * Forge entry point for the root64 mod. Its constructor hands the sound, block, item and entity
 * deferred registries to the mod event bus, then registers Root64Config.SPEC as the mod's common
 * config.
 */
package net.pelrira;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.pelrira.init.Root64ModBlocks;
import net.pelrira.init.Root64ModEntities;
import net.pelrira.init.Root64ModItems;
import net.pelrira.init.Root64ModSounds;

@Mod("root64")
public class Root64Mod {
	public static final String MODID = "root64";

	public Root64Mod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		Root64ModSounds.REGISTRY.register(bus);
		Root64ModBlocks.REGISTRY.register(bus);
		Root64ModItems.REGISTRY.register(bus);
		Root64ModEntities.REGISTRY.register(bus);
		// As a COMMON config under this mod id it is read from config/root64-common.toml, the file
		// DimensionsTest writes before starting a server.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Root64Config.SPEC);
	}
}
