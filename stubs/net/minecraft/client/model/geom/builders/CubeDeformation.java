// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	public static final CubeDeformation NONE = new CubeDeformation(0.0F);
	final float growX, growY, growZ;

	public CubeDeformation(float growX, float growY, float growZ) {
		this.growX = growX;
		this.growY = growY;
		this.growZ = growZ;
	}

	public CubeDeformation(float grow) { this(grow, grow, grow); }

	public CubeDeformation extend(float grow) { return new CubeDeformation(growX + grow, growY + grow, growZ + grow); }
}
