// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public abstract class Mob extends LivingEntity {
	protected final GoalSelector f_21345_ = new GoalSelector();
	protected final GoalSelector f_21346_ = new GoalSelector();
	protected int f_21364_;
	protected LookControl lookControl;
	protected PathNavigation navigation;
	private final Sensing sensing;
	private LivingEntity target;
	private boolean aggressive, noAi, persistenceRequired;
	private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.lookControl = new LookControl(this);
		this.navigation = createNavigation(level);
		this.sensing = new Sensing(this);
		if (level != null && !level.f_46443_) m_8099_();
	}

	protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }
	protected void m_8099_() { }

	public static AttributeSupplier.Builder m_21552_() {
		return AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22277_, 16.0).m_22268_(Attributes.f_22278_, 0.0)
				.m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22281_, 2.0).m_22268_(Attributes.f_22284_, 0.0);
	}

	public LookControl m_21563_() { return lookControl; }
	public PathNavigation m_21573_() { return navigation; }
	public Sensing m_21574_() { return sensing; }
	public LivingEntity m_5448_() { return target; }
	public void m_6710_(LivingEntity target) { this.target = target; }
	public boolean m_5912_() { return aggressive; }
	public void m_21561_(boolean v) { aggressive = v; }
	public void m_21557_(boolean v) { noAi = v; }
	public float getPathfindingMalus(BlockPathTypes type) { Float f = pathfindingMalus.get(type); return f != null ? f : 0.0F; }
	public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }
	public boolean m_6785_(double distanceToClosestPlayer) { return true; }

	public void m_21391_(Entity e, float maxYRot, float maxXRot) {
		double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
		double dy = (e instanceof LivingEntity ? e.getEyeY() : (e.m_20191_().f_82289_ + e.m_20191_().f_82292_) / 2.0) - getEyeY();
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
		float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
		m_146926_(rotlerp(m_146909_(), pitch, maxXRot));
		m_146922_(rotlerp(m_146908_(), yaw, maxYRot));
	}

	public static float rotlerp(float from, float to, float max) {
		float d = Math.max(-max, Math.min(max, wrapDegrees(to - from)));
		return from + d;
	}

	protected boolean isEffectiveAi() { return !noAi; }

	/**
	 * Both goal selectors run in full every tick and no move or jump control step follows;
	 * Minecraft runs full goal checks every other tick and ticks those controls.
	 */
	protected void serverAiStep() {
		jumping = false;
		f_21346_.tick();
		f_21345_.tick();
		navigation.tick();
		lookControl.tick();
	}

	public void m_8119_() {
		sensing.tick();
		super.m_8119_();
		if (!m_213877_() && !m_9236_().f_46443_) checkDespawn();
	}

	/**
	 * Only the far-away discard is modeled; Minecraft also despawns randomly beyond 32 blocks and
	 * in peaceful difficulty where enabled, and Forge can veto despawning.
	 */
	protected void checkDespawn() {
		if (persistenceRequired) return;
		double best = -1;
		for (Player p : m_9236_().m_6907_()) {
			double d = m_20280_(p);
			if (best < 0 || d < best) best = d;
		}
		if (best >= 0 && best > 128.0 * 128.0 && m_6785_(best)) m_146870_();
	}

	public boolean m_7327_(Entity target) {
		return target.m_6469_(m_269291_().m_269333_(this), (float) getAttributeValue(Attributes.f_22281_));
	}

	public boolean finalizeSpawn(ServerLevelAccessor level, MobSpawnType reason) {
		MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(this, level, m_20185_(), m_20186_(), m_20189_(), reason);
		return !MinecraftForge.EVENT_BUS.post(event) && !event.isSpawnCancelled();
	}

	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("NoAI", noAi);
		tag.m_128379_("PersistenceRequired", persistenceRequired);
		tag.m_128379_("Aggressive", aggressive);
	}

	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		noAi = tag.m_128471_("NoAI");
		persistenceRequired = tag.m_128471_("PersistenceRequired");
		aggressive = tag.m_128471_("Aggressive");
	}
}
