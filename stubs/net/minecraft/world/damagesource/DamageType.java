// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
