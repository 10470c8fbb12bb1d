// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuiGraphics {
	public record Fill(float x1, float y1, float x2, float y2, int color) {}

	private final PoseStack pose = new PoseStack();
	private final List<Fill> fills = new ArrayList<>();

	public PoseStack m_280168_() { return pose; }

	/**
	 * Records the rectangle instead of drawing it, unlike the game.
	 */
	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		float[] t = pose.translation();
		fills.add(new Fill(Math.min(x1, x2) + t[0], Math.min(y1, y2) + t[1], Math.max(x1, x2) + t[0], Math.max(y1, y2) + t[1], color));
	}

	public List<Fill> getFills() { return Collections.unmodifiableList(fills); }
}
