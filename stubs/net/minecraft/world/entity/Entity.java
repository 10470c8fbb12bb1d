// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	public double xo, yo, zo;
	private Vec3 position = Vec3.f_82478_;
	private BlockPos blockPosition = new BlockPos(0, 0, 0);
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot, xRot;
	public float f_19859_, f_19860_;
	private AABB bb;
	public boolean f_19862_, verticalCollision;
	private boolean onGround, noGravity, invisible, invulnerable, customNameVisible, silent;
	public float f_19789_;
	public boolean f_19794_;
	public int f_19797_;
	public int f_19802_;
	protected final RandomSource f_19796_ = RandomSource.m_216327_();
	protected final SynchedEntityData f_19804_;
	private Entity.RemovalReason removalReason;
	private Component customName;
	private CompoundTag persistentData;
	private final List<Entity> passengers = new ArrayList<>();
	private Entity vehicle;
	private float maxUpStep;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.f_19804_ = new SynchedEntityData(this);
		this.bb = makeBoundingBox(0, 0, 0);
		this.m_8097_();
	}

	protected abstract void m_8097_();
	protected abstract void m_7378_(CompoundTag tag);
	protected abstract void m_7380_(CompoundTag tag);
	public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

	public EntityType<?> m_6095_() { return type; }
	public Level m_9236_() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public int m_19879_() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID m_20148_() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public RandomSource m_217043_() { return f_19796_; }
	public MinecraftServer m_20194_() { return level == null ? null : level.getServer(); }
	public DamageSources m_269291_() { return level.m_269111_(); }

	public float getBbWidth() { return type.getWidth(); }
	public float m_20206_() { return type.getHeight(); }
	public float getEyeHeight() { return m_20206_() * 0.85F; }

	protected AABB makeBoundingBox(double x, double y, double z) {
		double w = getBbWidth() / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
	}

	public final double m_20185_() { return position.f_82479_; }
	public final double m_20186_() { return position.f_82480_; }
	public final double m_20189_() { return position.f_82481_; }
	public final Vec3 m_20182_() { return position; }
	public BlockPos m_20183_() { return blockPosition; }
	public ChunkPos m_146902_() { return new ChunkPos(blockPosition.m_123341_() >> 4, blockPosition.m_123343_() >> 4); }
	public final AABB m_20191_() { return bb; }
	public double getEyeY() { return m_20186_() + getEyeHeight(); }
	public final Vec3 m_146892_() { return new Vec3(m_20185_(), getEyeY(), m_20189_()); }
	public Vec3 m_20299_(float pt) {
		return new Vec3(xo + (m_20185_() - xo) * pt, yo + (m_20186_() - yo) * pt + getEyeHeight(), zo + (m_20189_() - zo) * pt);
	}

	public void m_6034_(double x, double y, double z) {
		position = new Vec3(x, y, z);
		blockPosition = BlockPos.m_274561_(x, y, z);
		bb = makeBoundingBox(x, y, z);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		xo = x; yo = y; zo = z;
		m_146922_(yRot); m_146926_(xRot);
		f_19859_ = this.yRot; f_19860_ = this.xRot;
	}

	public void m_20035_(BlockPos pos, float yRot, float xRot) {
		m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, xRot);
	}

	public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

	public float m_146908_() { return yRot; }
	public float m_146909_() { return xRot; }
	public void m_146922_(float v) { if (Float.isFinite(v)) yRot = v; }
	/**
	 * Pitch is clamped to -90..90 on every set here, whereas Minecraft's setter stores any finite
	 * value and clamps only in moveTo-style calls.
	 */
	public void m_146926_(float v) { if (Float.isFinite(v)) xRot = Math.max(-90F, Math.min(90F, v)); }
	public void setYHeadRot(float v) { }

	public static Vec3 calculateViewVector(float xRot, float yRot) {
		double p = Math.toRadians(xRot), y = Math.toRadians(-yRot);
		return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}

	public float getViewYRot(float pt) { return pt == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * pt; }

	public Vec3 m_20252_(float pt) {
		return calculateViewVector(pt == 1.0F ? xRot : f_19860_ + (xRot - f_19860_) * pt, getViewYRot(pt));
	}

	public Vec3 m_20154_() { return m_20252_(1.0F); }
	public Vec3 m_20156_() { return calculateViewVector(xRot, yRot); }

	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor.apply(this);
		double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
		m_146926_(wrapDegrees((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)))));
		m_146922_(wrapDegrees((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F));
		setYHeadRot(yRot);
		f_19860_ = xRot; f_19859_ = yRot;
	}

	public static float wrapDegrees(float v) {
		float f = v % 360.0F;
		if (f >= 180.0F) f -= 360.0F;
		if (f < -180.0F) f += 360.0F;
		return f;
	}

	public Vec3 m_20184_() { return deltaMovement; }
	public void m_20256_(Vec3 v) { deltaMovement = v; }
	public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
	public void m_5997_(double x, double y, double z) { deltaMovement = deltaMovement.m_82520_(x, y, z); }

	public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
	public double m_20280_(Entity e) { return m_20275_(e.m_20185_(), e.m_20186_(), e.m_20189_()); }
	public double m_20275_(double x, double y, double z) {
		double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean onGround() { return onGround; }
	public void setOnGround(boolean v) { onGround = v; }
	public boolean isNoGravity() { return noGravity; }
	public void m_20242_(boolean v) { noGravity = v; }
	public boolean m_20145_() { return invisible; }
	public void m_6842_(boolean v) { invisible = v; }
	public void m_274367_(float v) { maxUpStep = v; }
	public void m_183634_() { f_19789_ = 0.0F; }

	public boolean hasCustomName() { return customName != null; }
	public void m_6593_(Component name) { customName = name; }
	public boolean isCustomNameVisible() { return customNameVisible; }
	public void m_20340_(boolean v) { customNameVisible = v; }
	/**
	 * Without a custom name this gives a literal of the registry path, for example "pig", unlike
	 * Minecraft, which returns the type's translatable description.
	 */
	public Component m_7755_() {
		if (customName != null) return customName;
		ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(type);
		return Component.m_237113_(id != null ? id.getPath() : type.getBuildName());
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	public boolean m_213877_() { return removalReason != null; }
	public boolean m_6084_() { return !m_213877_(); }
	public void m_146870_() { m_142687_(Entity.RemovalReason.DISCARDED); }
	/**
	 * A second call returns at once and no level callback runs, whereas Minecraft keeps the first
	 * reason but still dismounts riders and notifies the level.
	 */
	public void m_142687_(Entity.RemovalReason reason) {
		if (removalReason != null) return;
		removalReason = reason;
		if (reason.shouldDestroy()) m_8127_();
		for (Entity p : new ArrayList<>(passengers)) p.m_8127_();
	}

	/**
	 * Only removal and the invulnerable flag count here; Minecraft also lets creative-player
	 * damage through and spares fire-immune entities from fire.
	 */
	public boolean m_6673_(DamageSource source) { return m_213877_() || invulnerable && !source.bypassesInvulnerability(); }
	public boolean m_6469_(DamageSource source, float amount) { return false; }

	/**
	 * The sound is played at the block position, not at the entity's exact coordinates as in
	 * Minecraft.
	 */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!silent && level != null) level.m_5594_(null, blockPosition, sound, getSoundSource(), volume, pitch);
	}

	public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

	/**
	 * Only a direct loop, where the target rides this, is refused; Minecraft walks the whole
	 * vehicle chain and also asks canRide and canAddPassenger.
	 */
	public boolean startRiding(Entity target) {
		if (target == this || target == vehicle || target.vehicle == this) return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, target, level, true))) return false;
		if (vehicle != null) m_8127_();
		if (vehicle != null) return false;
		vehicle = target;
		target.passengers.add(this);
		positionOnVehicle();
		return true;
	}

	public void m_8127_() {
		Entity v = vehicle;
		if (v == null) return;
		if (MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, v, level, false)) && !v.m_213877_()) return;
		vehicle = null;
		v.passengers.remove(this);
	}

	public boolean m_20159_() { return vehicle != null; }
	public Entity m_20202_() { return vehicle; }
	public boolean isVehicle() { return !passengers.isEmpty(); }

	protected void positionOnVehicle() {
		m_6034_(vehicle.m_20185_(), vehicle.m_20186_() + vehicle.m_20206_() * 0.75, vehicle.m_20189_());
		setOnGround(false);
	}

	public boolean m_264318_(ServerLevel dest, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
		if (dest == level) {
			m_7678_(x, y, z, yRot, xRot);
			return true;
		}
		if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, dest.m_46472_()))) return false;
		Entity copy = type.m_20615_(dest);
		if (copy == null) return false;
		copy.load(saveWithoutId(new CompoundTag()));
		copy.m_7678_(x, y, z, yRot, xRot);
		m_142687_(RemovalReason.CHANGED_DIMENSION);
		dest.m_7967_(copy);
		return true;
	}

	/**
	 * Minecraft's Entity.tick only calls baseTick; this stub also moves each unmounted entity and
	 * applies gravity and drag.
	 */
	public void m_8119_() {
		baseTick();
		if (!m_213877_() && vehicle == null) {
			m_6478_(MoverType.SELF, deltaMovement);
			applyGravityAndDrag(0.98);
		}
	}

	/**
	 * Block contact is checked here each tick, while Minecraft does it inside move; fire, portal
	 * and fluid-state updates are absent.
	 */
	public void baseTick() {
		xo = m_20185_(); yo = m_20186_(); zo = m_20189_();
		f_19859_ = yRot; f_19860_ = xRot;
		f_19797_++;
		if (vehicle != null) {
			if (vehicle.m_213877_()) m_8127_();
			else positionOnVehicle();
		}
		checkInsideBlocks();
		if (level != null && m_20186_() < level.m_141937_() - 64) onBelowWorld();
	}

	protected void onBelowWorld() { m_146870_(); }

	protected void applyGravityAndDrag(double horizontalDrag) {
		Vec3 d = deltaMovement;
		boolean water = m_20069_() || m_20077_();
		double y = d.f_82480_;
		if (!noGravity && !f_19794_) y -= water ? 0.02 : 0.08;
		double h = water ? 0.8 : horizontalDrag;
		deltaMovement = new Vec3(d.f_82479_ * h, y * (water ? 0.8 : 0.98), d.f_82481_ * h);
	}

	protected void checkInsideBlocks() {
		if (level == null) return;
		AABB b = bb;
		for (BlockPos p : blocksIn(b.f_82288_ + 1e-7, b.f_82289_ + 1e-7, b.f_82290_ + 1e-7, b.f_82291_ - 1e-7, b.f_82292_ - 1e-7, b.f_82293_ - 1e-7)) {
			BlockState s = level.m_8055_(p);
			if (!s.m_60795_()) s.m_60734_().m_7892_(s, level, p, this);
			if (m_213877_()) return;
		}
	}

	private static List<BlockPos> blocksIn(double x0, double y0, double z0, double x1, double y1, double z1) {
		List<BlockPos> out = new ArrayList<>();
		for (int x = (int) Math.floor(x0); x <= (int) Math.floor(x1); x++)
			for (int y = (int) Math.floor(y0); y <= (int) Math.floor(y1); y++)
				for (int z = (int) Math.floor(z0); z <= (int) Math.floor(z1); z++) out.add(new BlockPos(x, y, z));
		return out;
	}

	private boolean isInBlock(Block block) {
		if (level == null) return false;
		AABB b = bb;
		for (BlockPos p : blocksIn(b.f_82288_ + 0.001, b.f_82289_ + 0.001, b.f_82290_ + 0.001, b.f_82291_ - 0.001, b.f_82292_ - 0.001, b.f_82293_ - 0.001))
			if (level.m_8055_(p).m_60713_(block)) return true;
		return false;
	}

	/**
	 * Only that exact block counts, while Minecraft reads fluid states with a height check, so
	 * waterlogged blocks count there but not here.
	 */
	public boolean m_20069_() { return isInBlock(Blocks.f_49990_); }
	public boolean m_20077_() { return isInBlock(Blocks.f_49991_); }

	private double collide(AABB b, int axis, double d) {
		if (d == 0 || level == null) return d;
		double[] min = {b.f_82288_, b.f_82289_, b.f_82290_}, max = {b.f_82291_, b.f_82292_, b.f_82293_};
		double[] lo = min.clone(), hi = max.clone();
		if (d > 0) hi[axis] += d; else lo[axis] += d;
		for (int x = fl(lo[0] + 1e-7); x <= fl(hi[0] - 1e-7); x++)
			for (int y = fl(lo[1] + 1e-7) - 1; y <= fl(hi[1] - 1e-7); y++)
				for (int z = fl(lo[2] + 1e-7); z <= fl(hi[2] - 1e-7); z++) {
					BlockPos p = new BlockPos(x, y, z);
					for (AABB s : level.m_8055_(p).m_60812_(level, p).m_83299_()) {
						double[] smin = {s.f_82288_ + x, s.f_82289_ + y, s.f_82290_ + z}, smax = {s.f_82291_ + x, s.f_82292_ + y, s.f_82293_ + z};
						boolean overlap = true;
						for (int i = 0; i < 3; i++) if (i != axis && (smax[i] <= min[i] + 1e-7 || smin[i] >= max[i] - 1e-7)) overlap = false;
						if (!overlap) continue;
						if (d > 0 && smin[axis] >= max[axis] - 1e-7) d = Math.min(d, smin[axis] - max[axis]);
						else if (d < 0 && smax[axis] <= min[axis] + 1e-7) d = Math.max(d, smax[axis] - min[axis]);
					}
				}
		return Math.abs(d) < 1e-7 ? 0 : d;
	}

	private static int fl(double v) { return (int) Math.floor(v); }

	private static double snap(double v) { double r = Math.rint(v); return Math.abs(v - r) < 1e-6 ? r : v; }

	/**
	 * Axes are always resolved Y, X, Z; Minecraft resolves Y first, then the larger of X and Z.
	 */
	private double[] collideAll(AABB b, double dx, double dy, double dz) {
		dy = collide(b, 1, dy); b = b.move(0, dy, 0);
		dx = collide(b, 0, dx); b = b.move(dx, 0, 0);
		dz = collide(b, 2, dz);
		return new double[] {dx, dy, dz};
	}

	public void m_6478_(MoverType type, Vec3 delta) {
		if (f_19794_) {
			m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
			f_19862_ = verticalCollision = false;
			return;
		}
		double[] r = collideAll(bb, delta.f_82479_, delta.f_82480_, delta.f_82481_);
		boolean hx = r[0] != delta.f_82479_, hz = r[2] != delta.f_82481_;
		boolean landing = delta.f_82480_ < 0 && r[1] != delta.f_82480_;
		if (maxUpStep > 0 && (hx || hz) && (onGround || landing)) {
			double[] up = collideAll(bb, 0, maxUpStep, 0);
			double[] s = collideAll(bb.move(0, up[1], 0), delta.f_82479_, 0, delta.f_82481_);
			AABB stepped = bb.move(s[0], up[1], s[2]);
			double down = collide(stepped, 1, -up[1] + Math.min(0, delta.f_82480_));
			if (s[0] * s[0] + s[2] * s[2] > r[0] * r[0] + r[2] * r[2] + 1e-9) r = new double[] {s[0], up[1] + down, s[2]};
		}
		hx = Math.abs(r[0] - delta.f_82479_) > 1e-7; hz = Math.abs(r[2] - delta.f_82481_) > 1e-7;
		f_19862_ = hx || hz;
		verticalCollision = r[1] != delta.f_82480_;
		double nx = m_20185_() + r[0], ny = m_20186_() + r[1], nz = m_20189_() + r[2];
		m_6034_(nx, verticalCollision ? snap(ny) : ny, nz);
		onGround = verticalCollision && delta.f_82480_ < 0 || delta.f_82480_ == 0 && onGround && isSupported();
		if (onGround) f_19789_ = 0; else if (r[1] < 0) f_19789_ -= (float) r[1];
		if (hx || hz || verticalCollision) deltaMovement = new Vec3(hx ? 0 : deltaMovement.f_82479_, verticalCollision ? 0 : deltaMovement.f_82480_, hz ? 0 : deltaMovement.f_82481_);
	}

	private boolean isSupported() { return collide(bb, 1, -0.01) != -0.01; }

	/**
	 * Keys are flat and the name is plain text, whereas Minecraft writes Pos, Motion and Rotation
	 * lists and the name as JSON, so real saves do not load here.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.putDouble("PosX", m_20185_()); tag.putDouble("PosY", m_20186_()); tag.putDouble("PosZ", m_20189_());
		tag.putDouble("MotionX", deltaMovement.f_82479_); tag.putDouble("MotionY", deltaMovement.f_82480_); tag.putDouble("MotionZ", deltaMovement.f_82481_);
		tag.putFloat("Yaw", yRot); tag.putFloat("Pitch", xRot);
		tag.putFloat("FallDistance", f_19789_);
		tag.m_128379_("OnGround", onGround);
		tag.m_128379_("NoGravity", noGravity);
		tag.m_128379_("Invisible", invisible);
		tag.m_128379_("Invulnerable", invulnerable);
		tag.m_128362_("UUID", uuid);
		if (customName != null) tag.m_128359_("CustomName", customName.getString());
		tag.m_128379_("CustomNameVisible", customNameVisible);
		if (persistentData != null) tag.m_128365_("ForgeData", persistentData.copy());
		m_7380_(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		m_7678_(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
		m_20334_(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
		f_19789_ = tag.getFloat("FallDistance");
		onGround = tag.m_128471_("OnGround");
		noGravity = tag.m_128471_("NoGravity");
		invisible = tag.m_128471_("Invisible");
		invulnerable = tag.m_128471_("Invulnerable");
		if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
		customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
		customNameVisible = tag.m_128471_("CustomNameVisible");
		if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
		m_7378_(tag);
	}

	public enum RemovalReason {
		KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

		private final boolean destroy;

		RemovalReason(boolean destroy) { this.destroy = destroy; }

		public boolean shouldDestroy() { return destroy; }
	}
}
