// Stand-in for Minecraft/Forge: plain replacement, not the game.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<float[]> stack = new ArrayDeque<>();

	public PoseStack() { stack.add(new float[4]); }

	public void m_85836_() { stack.addLast(stack.getLast().clone()); }

	public void m_85849_() { stack.removeLast(); }

	/**
	 * Adds to the offset unrotated; the game's pose stack translates along its rotated axes.
	 */
	public void m_252880_(float x, float y, float z) {
		float[] t = stack.getLast();
		t[0] += x;
		t[1] += y;
		t[2] += z;
	}

	public void translate(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }

	public float[] translation() { return stack.getLast().clone(); }

	public void rotateY(float degrees) { stack.getLast()[3] += degrees; }

	public float yRot() { return stack.getLast()[3]; }
}
