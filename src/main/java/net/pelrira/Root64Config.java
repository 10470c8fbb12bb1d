/*
 * Declares two Forge config values, the per-second chunk-fall chance and the per-second colors
 * chance, each a percent clamped to 0–100 with defaults 0.1 and 0.35. It exposes them through
 * static getters that read the live value from the built SPEC.
 */
package net.pelrira;

import net.minecraftforge.common.ForgeConfigSpec;

public class Root64Config {
	private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	private static final ForgeConfigSpec.DoubleValue CHANCE_PERCENT = BUILDER.comment("Percent chance, rolled once a second per player, that the chunk the player stands in falls away")
			.defineInRange("chancePercent", 0.1, 0.0, 100.0);
	private static final ForgeConfigSpec.DoubleValue COLORS_CHANCE_PERCENT = BUILDER.comment("Percent chance, rolled once a second per player, that a colors appears")
			.defineInRange("colorsChancePercent", 0.35, 0.0, 100.0);
	/**
	 * BUILDER collects definitions in static-initialiser order, so SPEC has to be built after both
	 * values are defined; a value defined below this line would not be part of the spec.
	 */
	public static final ForgeConfigSpec SPEC = BUILDER.build();

	public static double getChancePercent() {
		return CHANCE_PERCENT.get();
	}

	public static double getColorsChancePercent() {
		return COLORS_CHANCE_PERCENT.get();
	}
}
