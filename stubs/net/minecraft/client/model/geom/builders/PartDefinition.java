// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
	private final List<ModelPart.Cube> cubes;
	private final PartPose pose;
	private final Map<String, PartDefinition> children = new LinkedHashMap<>();

	PartDefinition(List<ModelPart.Cube> cubes, PartPose pose) {
		this.cubes = cubes;
		this.pose = pose;
	}

	public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
		PartDefinition part = new PartDefinition(cubes.getCubes(), pose);
		PartDefinition old = children.put(name, part);
		if (old != null) part.children.putAll(old.children);
		return part;
	}

	public ModelPart bake(String name) {
		Map<String, ModelPart> baked = new LinkedHashMap<>();
		children.forEach((n, child) -> baked.put(n, child.bake(n)));
		ModelPart part = new ModelPart(name, cubes, baked);
		part.setInitialPose(pose);
		part.loadPose(pose);
		return part;
	}
}
