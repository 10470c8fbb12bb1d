// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity.player;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public abstract class Player extends LivingEntity {
	private final String name;
	private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
	private BlockPos sleepingPos;
	private int sleepCounter;

	protected Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0).m_22268_(Attributes.f_22279_, 0.1)
				.m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22284_, 0.0).add(Attributes.ARMOR_TOUGHNESS);
	}

	public abstract boolean m_5833_();
	public abstract boolean m_7500_();

	public String getGameProfileName() { return name; }
	public Component m_7755_() { return Component.m_237113_(name); }
	/**
	 * Only sleeping lowers the eye height, whereas the game also lowers it to 1.27 for crouching
	 * and to 0.4 for swimming or gliding.
	 */
	public float getEyeHeight() { return isSleeping() ? 0.2F : 1.62F; }
	public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
	public void m_146922_(float v) { super.m_146922_(v); f_20885_ = m_146908_(); }

	public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
	}

	public void m_5661_(Component message, boolean actionBar) {}

	public Optional<Player.BedSleepingProblem> startSleepInBed(BlockPos pos) {
		PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, pos);
		MinecraftForge.EVENT_BUS.post(event);
		if (event.getResultStatus() != null) return Optional.of(event.getResultStatus());
		if (m_20159_()) m_8127_();
		m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5);
		m_20334_(0, 0, 0);
		sleepingPos = pos;
		sleepCounter = 0;
		return Optional.empty();
	}

	public boolean isSleeping() { return sleepingPos != null; }

	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source) || (m_7500_() || m_5833_()) && !source.bypassesInvulnerability();
	}

	public boolean canBeSeenAsEnemy() { return super.canBeSeenAsEnemy() && !m_5833_() && !m_7500_(); }

	protected void m_6153_() { ++f_20919_; }

	public void m_8119_() {
		f_19794_ = m_5833_();
		if (isSleeping()) {
			if (sleepCounter < 100) sleepCounter++;
			m_20334_(0, 0, 0);
		}
		super.m_8119_();
	}

	public enum BedSleepingProblem {
		NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE
	}
}
