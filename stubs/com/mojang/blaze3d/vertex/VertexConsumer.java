// Stand-in for Minecraft/Forge: plain replacement, not the game.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	void addPart(String name, float x, float y, float z, float xRot, float yRot, float zRot, float poseYRot);
}
