// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "damage_type"));
	ResourceKey<DamageType> GENERIC = key("generic");
	ResourceKey<DamageType> f_268724_ = key("out_of_world");
	ResourceKey<DamageType> f_286979_ = key("generic_kill");
	ResourceKey<DamageType> MAGIC = key("magic");
	ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
	ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
	ResourceKey<DamageType> ARROW = key("arrow");

	private static ResourceKey<DamageType> key(String id) { return ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", id)); }
}
