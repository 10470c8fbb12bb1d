// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
	private final MinecraftServer server;
	private final ServerPlayer player;

	public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.player = player;
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (player == null) throw ERROR_NOT_PLAYER.create();
		return player;
	}

	// the single-player host (commands allowed) has level 4, any other player 0
	public boolean m_6761_(int level) { return (server.isSingleplayerOwner(player) ? 4 : 0) >= level; }

	/**
	 * The second argument is ignored here; in the game, true also sends the message to operators
	 * who watch command feedback.
	 */
	public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }

	public void m_81352_(Component message) { send(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED)); }

	private void send(Component message) {
		if (player != null) player.m_213846_(message);
		else System.out.println(message.getString());
	}
}
