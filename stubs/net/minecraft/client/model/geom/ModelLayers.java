// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the three player layers; the game registers many more model layers.
 */
public class ModelLayers {
	public static final ModelLayerLocation f_171162_ = register("player", "main");
	public static final ModelLayerLocation f_171164_ = register("player", "inner_armor");
	public static final ModelLayerLocation f_171165_ = register("player", "outer_armor");

	private static ModelLayerLocation register(String model, String layer) { return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer); }
}
