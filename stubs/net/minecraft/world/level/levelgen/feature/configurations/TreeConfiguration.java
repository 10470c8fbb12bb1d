// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.block.state.BlockState;

public record TreeConfiguration(BlockState trunk, BlockState foliage, int baseHeight, int heightRandA, int foliageRadius) implements FeatureConfiguration {
}
