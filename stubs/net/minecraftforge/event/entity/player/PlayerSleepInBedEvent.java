// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
	private Player.BedSleepingProblem result;

	/**
	 * pos is ignored, whereas Forge keeps it for getPos.
	 */
	public PlayerSleepInBedEvent(Player player, BlockPos pos) {
		super(player);
	}

	public Player.BedSleepingProblem getResultStatus() {
		return result;
	}

	public void setResult(Player.BedSleepingProblem result) {
		this.result = result;
	}
}
