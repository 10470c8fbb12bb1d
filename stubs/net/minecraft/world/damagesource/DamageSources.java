// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
	private final DamageSource generic = new DamageSource(DamageTypes.GENERIC), genericKill = new DamageSource(DamageTypes.f_286979_);
	private final DamageSource fellOutOfWorld = new DamageSource(DamageTypes.f_268724_), magic = new DamageSource(DamageTypes.MAGIC);

	/**
	 * The registries are ignored here, and types come from fixed keys, while the game looks each
	 * type up in the damage type registry.
	 */
	public DamageSources(RegistryAccess registries) { }

	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(key, direct, causing); }
	public DamageSource m_269264_() { return generic; }
	public DamageSource genericKill() { return genericKill; }
	public DamageSource fellOutOfWorld() { return fellOutOfWorld; }
	public DamageSource magic() { return magic; }
	public DamageSource m_269333_(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
	public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }
	public DamageSource arrow(AbstractArrow arrow, Entity owner) { return source(DamageTypes.ARROW, arrow, owner); }
}
