// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	/**
	 * Holds only three layers, whereas the game builds definitions for all its entity layers on
	 * each resource reload.
	 */
	private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> DEFINITIONS = new HashMap<>();
	private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

	static {
		register(ModelLayers.f_171162_, () -> LayerDefinition.m_171565_(PlayerModel.createMesh(CubeDeformation.NONE, false), 64, 64));
		register(ModelLayers.f_171164_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.5F), 0.0F), 64, 32));
		register(ModelLayers.f_171165_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(1.0F), 0.0F), 64, 32));
	}

	public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) { DEFINITIONS.put(location, definition); }

	public ModelPart bakeLayer(ModelLayerLocation location) {
		Supplier<LayerDefinition> definition = DEFINITIONS.get(location);
		if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
		return roots.computeIfAbsent(location, l -> definition.get()).bakeRoot();
	}
}
