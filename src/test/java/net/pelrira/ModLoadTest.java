/*
 * Runs ModLoader.load once and checks the registries it fills. Seven root64 entity types must
 * exist with default attributes, and four of them must have ON_GROUND spawn placement. The
 * watervoid_portal block, the dog record item, three sound events and the nullru chunk generator
 * must also be registered.
 */
package net.pelrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.fml.ModLoader;
import net.pelrira.block.WatervoidPortalBlock;
import org.junit.jupiter.api.Test;

class ModLoadTest {
	@Test
	void theLoaderFillsTheRegistriesAndRunsCommonSetup() {
		ModLoader.load();
		for (String id : new String[]{"eight", "stray", "blacknd", "hash", "nullx", "colors", "wildhunter"}) {
			EntityType<?> type = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("root64", id));
			assertNotNull(type, id);
			assertTrue(DefaultAttributes.hasSupplier(type), id);
		}
		// Only these four are checked for placement; nullx, colors and wildhunter need only a type
		// and attributes.
		for (String id : new String[]{"eight", "stray", "blacknd", "hash"})
			assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.getPlacementType(BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("root64", id))), id);
		assertTrue(BuiltInRegistries.BLOCK.m_7745_(new ResourceLocation("root64", "watervoid_portal")) instanceof WatervoidPortalBlock);
		// The dog item must be a RecordItem, which PortalTest plays in a jukebox.
		assertTrue(BuiltInRegistries.ITEM.m_7745_(new ResourceLocation("root64", "dog")) instanceof RecordItem);
		for (String id : new String[]{"dog", "come", "arrival"})
			assertNotNull(BuiltInRegistries.f_256894_.m_7745_(new ResourceLocation("root64", id)), id);
		assertNotNull(BuiltInRegistries.CHUNK_GENERATOR.m_7745_(new ResourceLocation("root64", "nullru_chunk_generator")));
	}
}
