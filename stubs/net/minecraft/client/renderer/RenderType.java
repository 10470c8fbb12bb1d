// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
	private static final Map<String, RenderType> TYPES = new HashMap<>();
	private final ResourceLocation texture;

	private RenderType(String name, ResourceLocation texture) {
		super(name);
		this.texture = texture;
	}

	public static RenderType m_110458_(ResourceLocation texture) { return create("entity_cutout_no_cull", texture); }

	public static RenderType text(ResourceLocation texture) { return create("text", texture); }

	private static synchronized RenderType create(String name, ResourceLocation texture) {
		return TYPES.computeIfAbsent(name + "[" + texture + "]", k -> new RenderType(name, texture) {});
	}

	public String name() { return name; }

	public ResourceLocation texture() { return texture; }

	public String toString() { return name + "[" + texture + "]"; }
}
