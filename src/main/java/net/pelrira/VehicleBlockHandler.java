/*
 * Keeps riders off boats and minecarts around this mod's entities. Mount events are cancelled when
 * the rider's type is registered under the root64 namespace, or when a player has an angry
 * ColorsEntity inside the search box. Each level tick repeats the player check for anyone already
 * riding and ejects them, then wrecks every boat or cart close to a root64-namespaced entity. Both
 * paths share isAnyAngryColorsNearby and isRoot64Entity, so mounting and riding follow the same
 * rules.
 */
package net.pelrira;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.entity.ColorsEntity;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VehicleBlockHandler {

	private static final String MODID = "root64";
	private static final double BREAK_RADIUS = 3.0D;
	/**
	 * This is a box half-width, not a sphere radius: the box reaches 96 beyond the player's own
	 * box on each axis, so its corners lie farther than 96 away.
	 */
	private static final double ANGRY_BLOCK_RADIUS = 96.0D;

	// =========================
	// Block mounting
	// =========================
	@SubscribeEvent
	public static void onMount(EntityMountEvent event) {
		if (event.getLevel().m_5776_())
			return;
		if (!event.isMounting())
			return;

		var mounting = event.getEntityMounting();
		var vehicle = event.getEntityBeingMounted();
		if (mounting == null || vehicle == null)
			return;

		boolean isBoat = vehicle instanceof Boat;
		boolean isCart = vehicle instanceof AbstractMinecart;
		if (!isBoat && !isCart)
			return;

		// Root64 riders are refused before the player test, so only riders outside that namespace
		// reach the angry check.
		if (isRoot64Entity(mounting)) {
			event.setCanceled(true);
			return;
		}

		if (mounting instanceof Player p && isAnyAngryColorsNearby(p)) {
			event.setCanceled(true);
		}
	}

	// =========================
	// Kick rider + destroy vehicle
	// =========================
	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		if (!(event.level instanceof ServerLevel level))
			return;

		// Player riding boat/cart near an angry Colors -> dismount
		for (Player p : level.m_6907_()) {
			if (p == null || !p.m_6084_())
				continue;
			if (!p.m_20159_())
				continue;

			var vehicle = p.m_20202_();
			if (!(vehicle instanceof Boat) && !(vehicle instanceof AbstractMinecart))
				continue;

			if (isAnyAngryColorsNearby(p)) {
				p.m_8127_();
			}
		}

		// root64 entities -> destroy nearby boat/cart
		for (Entity m : level.m_142646_().m_142273_()) {
			if (m == null)
				continue;
			if (!m.m_6084_() || m.m_213877_())
				continue;
			if (!isRoot64Entity(m))
				continue;

			// The search box is built from m's own bounding box, so a larger entity reaches
			// vehicles farther from its centre.
			AABB box = m.m_20191_().m_82400_(BREAK_RADIUS);
			List<Entity> vehicles = level.m_6249_(m, box,
					e -> (e instanceof Boat) || (e instanceof AbstractMinecart));

			for (Entity v : vehicles) {
				if (v == null || !v.m_6084_() || v.m_213877_())
					continue;

				// Force kill, then discard if the damage did not remove it
				v.m_6469_(level.m_269111_().m_269264_(), 10000.0F);

				if (!v.m_213877_())
					v.m_146870_();
			}
		}
	}

	// =========================
	// Helpers
	// =========================
	private static boolean isAnyAngryColorsNearby(Player p) {
		if (!(p.m_9236_() instanceof ServerLevel level))
			return false;

		AABB box = p.m_20191_().m_82400_(ANGRY_BLOCK_RADIUS);
		// Only entities for which isAngry returns true count, so calm ones in range block nothing.
		List<ColorsEntity> list = level.m_6443_(ColorsEntity.class, box, ColorsEntity::isAngry);
		return !list.isEmpty();
	}

	private static boolean isRoot64Entity(Entity e) {
		ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(e.m_6095_());
		// Matching is on the namespace alone, so every entity type under root64 counts, and a null
		// id counts as not root64.
		return id != null && MODID.equals(id.m_135827_());
	}
}
