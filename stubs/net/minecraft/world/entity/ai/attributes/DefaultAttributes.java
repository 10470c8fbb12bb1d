// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	static {
		put(EntityType.PLAYER, Player.createAttributes().m_22265_());
		put(EntityType.PIG, Pig.createAttributes().m_22265_());
		put(EntityType.VILLAGER, Villager.createAttributes().m_22265_());
	}

	/**
	 * The game's table is fixed and has no put; new types register through Forge's attribute
	 * creation event.
	 */
	public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
	public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
	public static AttributeSupplier getSupplier(EntityType<?> type) {
		AttributeSupplier s = SUPPLIERS.get(type);
		return s != null ? s : Mob.m_21552_().m_22265_();
	}
}
