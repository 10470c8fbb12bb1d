// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
	public ServerGamePacketListenerImpl f_8906_;
	public final MinecraftServer f_8924_;
	public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
	public final List<Component> receivedMessages = new ArrayList<>();
	private ResourceKey<Level> respawnDimension = Level.f_46428_;
	private BlockPos respawnPosition;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
		this.f_8924_ = server;
		this.f_8906_ = new ServerGamePacketListenerImpl(this);
	}

	public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

	public boolean m_143403_(GameType type) { return f_8941_.changeGameModeForPlayer(type); }

	public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }

	public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }

	public void m_213846_(Component message) {
		receivedMessages.add(message);
		Minecraft.m_91087_().receiveChat(m_20148_(), message);
	}

	public void m_5661_(Component message, boolean actionBar) {
		// The action-bar flag is ignored, so every message goes to the chat list, while the game
		// shows action-bar messages above the hotbar.
		m_213846_(message);
	}

	public BlockPos m_8961_() { return respawnPosition; }

	public ResourceKey<Level> m_8963_() { return respawnDimension; }

	public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos) {
		respawnPosition = pos;
		respawnDimension = pos == null ? Level.f_46428_ : dimension;
	}

	public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(f_8924_, this); }

	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		m_8127_();
		ServerLevel from = m_284548_();
		if (level == from) {
			f_8906_.m_9774_(x, y, z, yRot, xRot);
			return;
		}
		if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, level.m_46472_()))) return;
		from.removeEntity(this);
		m_7678_(x, y, z, yRot, xRot);
		setLevel(level);
		level.m_7967_(this);
		f_8906_.m_9774_(x, y, z, yRot, xRot);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
	}

	@Override
	public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
		m_8999_(level, x, y, z, yRot, xRot);
		return true;
	}

	/**
	 * Only discs put into an empty jukebox and beds get special handling here, and true is
	 * returned anyway, while the game runs each block's and item's own use logic.
	 */
	public boolean useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos, face))) return false;
		if (m_9236_().m_7702_(pos) instanceof JukeboxBlockEntity j && j.record.isEmpty() && getItemInHand(hand).m_41720_() instanceof RecordItem r) {
			j.record = getItemInHand(hand); // the disc goes in and plays there
			setItemInHand(hand, ItemStack.EMPTY);
			m_9236_().m_5594_(null, pos, r.getSound(), SoundSource.RECORDS, 4.0F, 1.0F);
		} else if (m_9236_().m_8055_(pos).m_60734_() instanceof BedBlock) {
			if (m_284548_().bedWorks) startSleepInBed(pos);
			else m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // where beds don't work the game's bed blows up: here it is only gone
		}
		return true;
	}

	/**
	 * Only the game mode, the respawn point and Forge's persisted tag are copied, while the game
	 * also carries over more of the player, such as the ender chest contents.
	 */
	public void restoreFrom(ServerPlayer old) {
		f_8941_.changeGameModeForPlayer(old.f_8941_.m_9290_());
		setRespawnPosition(old.respawnDimension, old.respawnPosition);
		if (old.getPersistentData().m_128425_("PlayerPersisted", 10)) getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted"));
	}
}
