/*
 * Declares seven monster entity types in the root64 namespace and connects them to two mod-bus
 * lifecycle events. Each RegistryObject field is made through register, which gives the deferred
 * register a supplier, so each builder is only finished when the registry fires. After
 * registration, init runs each entity class's static init during common setup, and
 * registerAttributes pairs each of the seven types with its attribute set. The fields, init and
 * registerAttributes all list the same seven entities, so adding one means changing all three
 * places.
 */
package net.pelrira.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelrira.entity.BlackndEntity;
import net.pelrira.entity.ColorsEntity;
import net.pelrira.entity.EightEntity;
import net.pelrira.entity.HashEntity;
import net.pelrira.entity.NullxEntity;
import net.pelrira.entity.StrayEntity;
import net.pelrira.entity.WildhunterEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Root64ModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "root64");
	/**
	 * All seven builders share the MONSTER category, velocity updates, tracking range 64, update
	 * interval 3 and a custom client factory; they differ only where the comments below say so.
	 */
	public static final RegistryObject<EntityType<EightEntity>> EIGHT = register("eight",
			EntityType.Builder.<EightEntity>m_20704_(EightEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(EightEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<StrayEntity>> STRAY = register("stray",
			EntityType.Builder.<StrayEntity>m_20704_(StrayEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(StrayEntity::new).m_20699_(0.6f, 1.8f));
	/**
	 * Unlike the other builders, this one adds a m_20719_ call before the final 0.6f, 1.8f call.
	 */
	public static final RegistryObject<EntityType<BlackndEntity>> BLACKND = register("blacknd",
			EntityType.Builder.<BlackndEntity>m_20704_(BlackndEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(BlackndEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	/**
	 * This is the only builder given 0.7f and 2.9f; every other builder uses 0.6f and 1.8f.
	 */
	public static final RegistryObject<EntityType<HashEntity>> HASH = register("hash",
			EntityType.Builder.<HashEntity>m_20704_(HashEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(HashEntity::new).m_20699_(0.7f, 2.9f));
	public static final RegistryObject<EntityType<NullxEntity>> NULLX = register("nullx",
			EntityType.Builder.<NullxEntity>m_20704_(NullxEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(NullxEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ColorsEntity>> COLORS = register("colors",
			EntityType.Builder.<ColorsEntity>m_20704_(ColorsEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ColorsEntity::new).m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<WildhunterEntity>> WILDHUNTER = register("wildhunter",
			EntityType.Builder.<WildhunterEntity>m_20704_(WildhunterEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WildhunterEntity::new).m_20699_(0.6f, 1.8f));

	/**
	 * The builder is captured, and m_20712_ is called with the registry name only inside the
	 * supplier, so the EntityType is built when the deferred register runs, not when the class
	 * loads; one string serves as both the registry path and that argument.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// enqueueWork defers these calls to the main thread after the parallel setup phase, so the
		// seven static init methods run one after another in this order and not at the same time.
		event.enqueueWork(() -> {
			EightEntity.init();
			StrayEntity.init();
			BlackndEntity.init();
			HashEntity.init();
			NullxEntity.init();
			ColorsEntity.init();
			WildhunterEntity.init();
		});
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// get() is valid here only because attribute creation fires after the entity registry is
		// filled; each type gets the built result of its own createAttributes, and a type left out
		// of this list gets no entry from this event.
		event.put(EIGHT.get(), EightEntity.createAttributes().m_22265_());
		event.put(STRAY.get(), StrayEntity.createAttributes().m_22265_());
		event.put(BLACKND.get(), BlackndEntity.createAttributes().m_22265_());
		event.put(HASH.get(), HashEntity.createAttributes().m_22265_());
		event.put(NULLX.get(), NullxEntity.createAttributes().m_22265_());
		event.put(COLORS.get(), ColorsEntity.createAttributes().m_22265_());
		event.put(WILDHUNTER.get(), WildhunterEntity.createAttributes().m_22265_());
	}
}
