// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public abstract class DimensionSpecialEffects {
	private static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");
	private static final Map<ResourceLocation, DimensionSpecialEffects> EFFECTS = new HashMap<>();

	static {
		register(OVERWORLD, new OverworldEffects());
		register(new ResourceLocation("minecraft", "the_nether"), new NetherEffects());
		register(new ResourceLocation("minecraft", "the_end"), new EndEffects());
	}

	/**
	 * All arguments are ignored, so cloud level, sky type and the other settings cannot be read
	 * back; the game stores them.
	 */
	public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {}

	public static void register(ResourceLocation effects, DimensionSpecialEffects value) { EFFECTS.put(effects, value); }

	public static DimensionSpecialEffects forType(ResourceLocation effects) { return EFFECTS.getOrDefault(effects, EFFECTS.get(OVERWORLD)); }

	public abstract Vec3 m_5927_(Vec3 fogColor, float brightness);

	public abstract boolean m_5781_(int x, int y);

	public enum SkyType { NONE, NORMAL, END }

	public static class OverworldEffects extends DimensionSpecialEffects {
		public OverworldEffects() { super(192.0F, true, SkyType.NORMAL, false, false); }

		public Vec3 m_5927_(Vec3 c, float b) { return new Vec3(c.f_82479_ * (b * 0.94F + 0.06F), c.f_82480_ * (b * 0.94F + 0.06F), c.f_82481_ * (b * 0.91F + 0.09F)); }

		public boolean m_5781_(int x, int y) { return false; }
	}

	public static class NetherEffects extends DimensionSpecialEffects {
		public NetherEffects() { super(Float.NaN, true, SkyType.NONE, false, true); }

		public Vec3 m_5927_(Vec3 c, float b) { return c; }

		public boolean m_5781_(int x, int y) { return true; }
	}

	public static class EndEffects extends DimensionSpecialEffects {
		public EndEffects() { super(Float.NaN, false, SkyType.END, true, false); }

		public Vec3 m_5927_(Vec3 c, float b) { return new Vec3(c.f_82479_ * 0.15, c.f_82480_ * 0.15, c.f_82481_ * 0.15); }

		public boolean m_5781_(int x, int y) { return false; }
	}
}
