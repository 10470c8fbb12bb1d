// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final ResourceKey<DamageType> type;
	private final Entity directEntity, causingEntity;

	public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity;
	}

	public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }

	public boolean m_276093_(ResourceKey<DamageType> key) { return type == key; }
	public Entity m_7639_() { return causingEntity; }
	public Entity m_7640_() { return directEntity; }
	/**
	 * This gives the key's path, while the game returns the damage type's own msgId, which can
	 * differ from it.
	 */
	public String getMsgId() { return type.m_135782_().getPath(); }
	public boolean bypassesInvulnerability() { return m_276093_(DamageTypes.f_268724_) || m_276093_(DamageTypes.f_286979_); }
	public boolean bypassesArmor() { return bypassesInvulnerability() || m_276093_(DamageTypes.MAGIC); }
	public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
