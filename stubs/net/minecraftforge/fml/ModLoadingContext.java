// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	private ModContainer active = new ModContainer("minecraft");

	public static ModLoadingContext get() {
		return INSTANCE;
	}

	public ModContainer getActiveContainer() {
		return active;
	}

	void setActiveContainer(ModContainer container) {
		active = container;
	}

	public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
		registerConfig(type, spec, active.getModId() + "-" + type.extension() + ".toml");
	}

	/**
	 * The file is loaded at once through ModConfig.load instead of being tracked by Forge and
	 * loaded later.
	 */
	public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec, String fileName) {
		new ModConfig(type, spec, active.getModId(), fileName).load();
	}
}
