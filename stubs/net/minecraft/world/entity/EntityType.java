// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.entity.vehicle.Minecart;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
	public static final EntityType<Boat> BOAT = register("boat", EntityType.Builder.<Boat>m_20704_(Boat::new, MobCategory.MISC).m_20699_(1.375F, 0.5625F));
	public static final EntityType<Minecart> MINECART = register("minecart", EntityType.Builder.<Minecart>m_20704_(Minecart::new, MobCategory.MISC).m_20699_(0.98F, 0.7F));
	public static final EntityType<Arrow> ARROW = register("arrow", EntityType.Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
	public static final EntityType<Pig> PIG = register("pig", EntityType.Builder.<Pig>m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F));
	public static final EntityType<Villager> VILLAGER = register("villager", EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));

	private final EntityType.EntityFactory<T> factory;
	private final float width, height;
	private final String name;

	private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> b) {
		return Registry.register(BuiltInRegistries.f_256780_, new ResourceLocation("minecraft", id), b.m_20712_(id));
	}

	public EntityType(EntityType.Builder<T> b, String name) {
		this.factory = b.factory; this.width = b.width; this.height = b.height; this.name = name;
	}

	public T m_20615_(Level level) { return factory.create(this, level); }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public String getBuildName() { return name; }

	public String toString() {
		ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this);
		return id != null ? id.toString() : name;
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityType.EntityFactory<T> factory;
		private float width = 0.6F, height = 1.8F;

		private Builder(EntityType.EntityFactory<T> factory) { this.factory = factory; }

		/**
		 * The mob category is dropped here, so the built type keeps none, whereas Minecraft's
		 * builder stores it for spawning rules.
		 */
		public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
		public EntityType.Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
		public EntityType.Builder<T> m_20719_() { return this; }
		/**
		 * These tracking and client-factory options are accepted and discarded in this stub, while
		 * Minecraft's builder stores them for entity tracking and client spawning.
		 */
		public EntityType.Builder<T> setShouldReceiveVelocityUpdates(boolean v) { return this; }
		public EntityType.Builder<T> setTrackingRange(int v) { return this; }
		public EntityType.Builder<T> setUpdateInterval(int v) { return this; }
		public EntityType.Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> f) { return this; }
		public EntityType<T> m_20712_(String name) { return new EntityType<>(this, name); }
	}
}
