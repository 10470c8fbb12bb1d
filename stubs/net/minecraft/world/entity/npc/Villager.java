// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
	public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder createAttributes() { return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48.0); }

	/**
	 * Goals are registered here, whereas the game's villager registers none and moves through its
	 * brain.
	 */
	protected void m_8099_() {
		f_21345_.m_25352_(0, new FloatGoal(this));
		f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6));
	}

	public boolean m_6785_(double distanceToClosestPlayer) { return false; }
}
