// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/**
	 * Every entity is drawn at this one full-bright light value, where the game uses the light at
	 * the entity's position.
	 */
	private static final int FULL_BRIGHT = 0xF000F0;
	/**
	 * A fixed cut-off for all entities; the game decides per entity from its size and the entity
	 * distance option.
	 */
	private static final double ENTITY_RENDER_RANGE = 64.0;
	public final Gui f_91065_ = new Gui();
	public final Options f_91066_ = new Options();
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	public Screen f_91080_;
	public final Input keys = new Input();
	public GuiGraphics lastOverlay, lastScreenGraphics;
	public float fogStart, fogEnd;
	public Vec3 fogColor;
	private final SoundManager soundManager = new SoundManager();
	/**
	 * Fixed size and scale, so m_91152_ always sizes screens 427 by 240, from ceil(854 / 2) and
	 * ceil(480 / 2); the game's window follows the display and the gui scale option.
	 */
	private final Window window = new Window(854, 480, 2.0);
	private final ModelManager modelManager = new ModelManager();
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private EntityRendererProvider.Context rendererContext;
	private IntegratedServer server;
	private ServerPlayer serverPlayer;
	private Level syncedLevel;
	private float sentYRot, sentXRot;

	public static Minecraft m_91087_() { return INSTANCE; }

	public void setServer(IntegratedServer server) { this.server = server; }

	public IntegratedServer m_91092_() { return server; }

	public boolean m_91104_() { return server != null && f_91080_ != null && f_91080_.isPauseScreen(); }

	public SoundManager m_91106_() { return soundManager; }

	// a sound played in a server level reaches this client as the game's sound packet does: in the player's level, within range
	public void serverSound(Level level, Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		float range = volume > 1 ? 16 * volume : 16;
		if (serverPlayer != null && serverPlayer != except && serverPlayer.m_9236_() == level && serverPlayer.m_20275_(x, y, z) < range * range) soundManager.playLocal(x, y, z, sound, source, volume, pitch);
	}

	public Window m_91268_() { return window; }

	public void joinLocalPlayer(ServerPlayer player) {
		serverPlayer = player;
		syncedLevel = player.m_9236_();
		f_91073_ = new ClientLevel(player.m_284548_());
		f_91074_ = new LocalPlayer(f_91073_, player.getGameProfileName());
		f_91074_.setId(player.m_19879_());
		f_91074_.setUUID(player.m_20148_());
		syncPlayer(true);
	}

	// the server player moves; a view turned on the client is sent to the server, as movement packets do
	private void syncPlayer(boolean joined) {
		LocalPlayer p = f_91074_;
		ServerPlayer s = serverPlayer;
		if (!joined && (p.m_146908_() != sentYRot || p.m_146909_() != sentXRot)) {
			s.m_146922_(p.m_146908_());
			s.m_146926_(p.m_146909_());
		}
		p.f_19859_ = p.m_146908_();
		p.f_19860_ = p.m_146909_();
		p.m_7678_(s.m_20185_(), s.m_20186_(), s.m_20189_(), s.m_146908_(), s.m_146909_());
		p.m_20256_(s.m_20184_());
		p.f_20883_ = s.f_20883_;
		p.f_20885_ = s.f_20885_;
		p.f_19797_ = s.f_19797_;
		p.hurtTime = s.hurtTime;
		p.f_20919_ = s.f_20919_;
		p.m_21153_(s.m_21223_());
		p.gameMode = s.f_8941_.m_9290_();
		sentYRot = p.m_146908_();
		sentXRot = p.m_146909_();
	}

	public void tick() {
		if (f_91074_ != null && serverPlayer != null) {
			if (serverPlayer.m_9236_() != syncedLevel) {
				syncedLevel = serverPlayer.m_9236_();
				f_91073_ = new ClientLevel(serverPlayer.m_284548_());
				f_91074_.setLevel(f_91073_);
			}
			syncPlayer(false);
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		soundManager.tick(m_91104_());
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		// Renders once each tick, where the game draws frames apart from its twenty ticks a
		// second.
		render();
	}

	private void render() {
		if (f_91074_ != null && f_91073_ != null) {
			Input input = new Input();
			input.f_108566_ = keys.f_108566_;
			input.f_108567_ = keys.f_108567_;
			input.f_108572_ = keys.f_108572_;
			input.f_108573_ = keys.f_108573_;
			MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, input));
			f_91074_.f_108618_ = input;
			renderFog();
			RecordingBufferSource frame = new RecordingBufferSource();
			for (Entity e : f_91073_.m_104735_()) if (e.m_20280_(f_91074_) <= ENTITY_RENDER_RANGE * ENTITY_RENDER_RANGE) renderEntity(e, frame);
			lastOverlay = new GuiGraphics();
			MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(lastOverlay));
		}
		if (f_91080_ != null) {
			GuiGraphics graphics = new GuiGraphics();
			graphics.m_280168_().m_85836_();
			// The mouse at 0,0 and partial tick 1 are fixed here, where the game passes the cursor
			// position and the frame's partial tick.
			if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(f_91080_, graphics))) f_91080_.render(graphics, 0, 0, 1.0F);
			MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(f_91080_, graphics));
			graphics.m_280168_().m_85849_();
			lastScreenGraphics = graphics;
		}
	}

	private void renderFog() {
		float view = Math.max(f_91066_.m_231984_().m_231551_() * 16.0F, 32.0F);
		DimensionSpecialEffects effects = DimensionSpecialEffects.forType(f_91073_.m_46472_().m_135782_());
		boolean foggy = effects.m_5781_((int) Math.floor(f_91074_.m_20185_()), (int) Math.floor(f_91074_.m_20186_()));
		// the default biome's fog colour, by the sun's height: 1 at noon, 0 at midnight
		fogColor = effects.m_5927_(new Vec3(0.75, 0.85, 1.0), (float) Math.max(0, Math.min(1, Math.cos((f_91073_.getDayTime() / 24000.0 - 0.25) * 2 * Math.PI) * 2 + 0.5)));
		float start, end;
		if (foggy) {
			start = view * 0.05F;
			end = Math.min(view, 192.0F) * 0.5F;
		} else {
			start = view - Math.max(4.0F, Math.min(64.0F, view / 10.0F));
			end = view;
		}
		ViewportEvent.RenderFog event = new ViewportEvent.RenderFog(start, end);
		if (MinecraftForge.EVENT_BUS.post(event)) {
			start = event.getNearPlaneDistance();
			end = event.getFarPlaneDistance();
		}
		fogStart = start;
		fogEnd = end;
	}

	public RecordingBufferSource renderEntity(Entity entity) {
		RecordingBufferSource buffers = new RecordingBufferSource();
		renderEntity(entity, buffers);
		return buffers;
	}

	@SuppressWarnings("unchecked")
	private void renderEntity(Entity entity, MultiBufferSource buffers) {
		EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) getEntityRenderer(entity);
		if (renderer == null) return;
		PoseStack pose = new PoseStack();
		if (f_91074_ != null) pose.translate(entity.m_20185_() - f_91074_.m_20185_(), entity.m_20186_() - f_91074_.m_20186_(), entity.m_20189_() - f_91074_.m_20189_());
		// The partial tick is fixed at 1, so nothing is interpolated between ticks as in the
		// game's frames.
		renderer.m_7392_(entity, entity.m_146908_(), 1.0F, pose, buffers, FULL_BRIGHT);
	}

	public EntityRenderer<?> getEntityRenderer(Entity entity) {
		EntityRenderer<?> renderer = renderers.get(entity.m_6095_());
		if (renderer != null) return renderer;
		EntityRendererProvider<?> provider = EntityRenderers.get(entity.m_6095_());
		if (provider == null) return null;
		if (rendererContext == null) rendererContext = new EntityRendererProvider.Context(new EntityModelSet(), modelManager);
		renderer = provider.create(rendererContext);
		renderers.put(entity.m_6095_(), renderer);
		return renderer;
	}

	/**
	 * A null screen just closes here; the game can open the title or death screen in its place,
	 * tells the old screen it is removed, and uses any screen the opening event swaps in.
	 */
	public void m_91152_(Screen screen) {
		if (screen != null && MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen))) return;
		f_91080_ = screen;
		if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
	}

	public boolean typeInChat(String line) {
		ChatScreen chat = new ChatScreen(line);
		m_91152_(chat);
		if (f_91080_ != chat) return false;
		chat.handleChatInput(line);
		if (f_91080_ == chat) m_91152_(null);
		return true;
	}

	public void sendCommand(String command) {
		if (server != null && serverPlayer != null) server.performCommand(serverPlayer, command);
	}

	public void sendChat(String message) {
		ClientChatEvent event = new ClientChatEvent(message);
		if (MinecraftForge.EVENT_BUS.post(event) || event.getMessage().isEmpty()) return;
		if (server != null && serverPlayer != null) server.handleChat(serverPlayer, event.getMessage());
	}

	public void receiveChat(UUID player, Component message) {
		if (f_91074_ == null || !f_91074_.m_20148_().equals(player)) return;
		ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
		if (MinecraftForge.EVENT_BUS.post(event) || event.getMessage() == null) return;
		f_91065_.m_93076_().m_240964_(event.getMessage(), null, null);
	}

	public void logout() {
		MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		soundManager.m_120405_();
		f_91074_ = null;
		f_91073_ = null;
		serverPlayer = null;
		syncedLevel = null;
	}
}
