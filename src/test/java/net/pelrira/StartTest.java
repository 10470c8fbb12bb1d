/*
 * Checks on a fresh server that the seven root64 dimensions exist, and that a player who logs out
 * in root_64_dim logs back in at 4.5, 71, 4.5 in opening_9154_dim. The `dim` helper is also used
 * by StrayBlackndNullruTest.
 */
package net.pelrira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class StartTest {
	static ResourceKey<Level> dim(String name) {
		return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("root64", name));
	}

	@Test
	void theGameStartsWithTheDimensionsAndALoginInRoot64DimGoesToOpening() {
		IntegratedServer server = IntegratedServer.start();
		for (String name : new String[]{"root_64_dim", "opening_9154_dim", "mindvoiddim", "whiteroom", "nullru", "the_stairs", "watervoid"})
			assertNotNull(server.m_129880_(dim(name)), name);
		ServerPlayer player = server.login("Player");
		ServerLevel root = server.m_129880_(dim("root_64_dim"));
		player.m_8999_(root, 0.5, 12.0, 0.5, 0.0F, 0.0F);
		// One server tick after the teleport, before logging out.
		server.tickServer();
		server.logout(player);
		player = server.login("Player");
		assertEquals(dim("opening_9154_dim"), player.m_9236_().m_46472_());
		assertEquals(4.5, player.m_20185_(), 1e-6);
		assertEquals(71.0, player.m_20186_(), 1e-6);
		assertEquals(4.5, player.m_20189_(), 1e-6);
	}
}
