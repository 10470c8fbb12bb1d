// Stand-in for Minecraft/Forge: plain replacement, not the game.
package com.mojang.math;

public class Vector3f {
	public float x, y, z;

	public Vector3f() {}

	public Vector3f(float x, float y, float z) { set(x, y, z); }

	public Vector3f set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
