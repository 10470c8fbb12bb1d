// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class RecordingBufferSource implements MultiBufferSource {
	public record DrawnPart(String name, float x, float y, float z, float xRot, float yRot, float zRot, float poseYRot) {}

	private final Map<RenderType, List<DrawnPart>> buffers = new LinkedHashMap<>();

	public VertexConsumer m_6299_(RenderType type) {
		List<DrawnPart> drawn = buffers.computeIfAbsent(type, t -> new ArrayList<>());
		return (name, x, y, z, xRot, yRot, zRot, poseYRot) -> drawn.add(new DrawnPart(name, x, y, z, xRot, yRot, zRot, poseYRot));
	}


	public Set<ResourceLocation> textures() {
		Set<ResourceLocation> textures = new LinkedHashSet<>();
		buffers.forEach((type, drawn) -> { if (!drawn.isEmpty()) textures.add(type.texture()); });
		return textures;
	}

	public List<DrawnPart> parts(ResourceLocation texture) {
		List<DrawnPart> parts = new ArrayList<>();
		buffers.forEach((type, drawn) -> { if (type.texture().equals(texture) && !type.name().equals("text")) parts.addAll(drawn); });
		return parts;
	}

	public List<String> partNames(ResourceLocation texture) { return parts(texture).stream().map(DrawnPart::name).toList(); }

}
