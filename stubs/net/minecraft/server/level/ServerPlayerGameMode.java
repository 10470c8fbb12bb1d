// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public GameType m_9290_() { return gameModeForPlayer; }

	public boolean changeGameModeForPlayer(GameType type) {
		if (type == gameModeForPlayer) return false;
		gameModeForPlayer = type;
		return true;
	}
}
