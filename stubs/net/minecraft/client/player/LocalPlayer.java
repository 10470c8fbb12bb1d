// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.GameType;

public class LocalPlayer extends AbstractClientPlayer {
	public Input f_108618_ = new Input();
	public GameType gameMode = GameType.SURVIVAL;

	public LocalPlayer(ClientLevel level, String name) { super(level, name); }

	public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

	public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
}
