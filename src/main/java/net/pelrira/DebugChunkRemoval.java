/*
 * Runs server-side once per player tick. Every 20 ticks it rolls a configured chance. On success
 * it turns the player's current chunk to air, resends that chunk to the player and sets a pending
 * flag. While the flag is set, the roll is skipped and the handler waits for the player's y to
 * drop below -50. Then it clears the flag and moves the player to the root64:nullru level at 12.5,
 * 45, 12.5, keeping their rotation. The flag and the tick counter both live in the player's
 * persistent data, so each player has their own.
 */
package net.pelrira;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DebugChunkRemoval {

    private static final String KEY_PENDING = "Root64PendingVoidFall";
    private static final String KEY_ROLL_TICKS = "Root64VoidRollTicks";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Players that are not a ServerPlayer are skipped, so everything below runs for server
        // players only.
        if (!(event.player instanceof ServerPlayer player)) return;

        if (player.m_9236_().f_46443_) return;

        // After the chunk was removed, wait for the player to fall below y -50, then move them
        if (player.getPersistentData().m_128471_(KEY_PENDING)) {
            if (player.m_20186_() < -50.0) {
                // The flag is cleared before the level lookup, so if root64:nullru is not found
                // the player stays put and the wait ends.
                player.getPersistentData().m_128379_(KEY_PENDING, false);

                ResourceKey<Level> destKey = ResourceKey.m_135785_(
                        Registries.f_256858_, new ResourceLocation("root64:nullru")
                );
                ServerLevel destWorld = player.m_20194_().m_129880_(destKey);

                if (destWorld != null) {
                    // The same two resets run both before and after the move, so neither state
                    // carries across it.
                    player.f_19789_ = 0.0F;
                    player.m_183634_();
                    player.m_8999_(destWorld, 12.5, 45.0, 12.5,
                            player.m_146908_(), player.m_146909_());

                    player.m_20334_(0.0, 0.0, 0.0);
                    player.f_19789_ = 0.0F;
                    player.m_183634_();
                }
            }
            // Returning here skips the counter store at the end, so the counter stays frozen while
            // a fall is pending.
            return;
        }

        // Roll the configured chance once every 20 ticks
        int t = player.getPersistentData().m_128451_(KEY_ROLL_TICKS) + 1;
        if (t >= 20) {
            t = 0;

            double chancePercent = Root64Config.getChancePercent();
            // A config value of 2.5 gives p = 0.025. A value of zero or below never triggers the
            // removal.
            double p = chancePercent / 100.0;

            if (p > 0.0) {
                if (player.m_217043_().m_188500_() < p) {
                    ServerLevel level = player.m_284548_();

                    // The shift divides by 16 rounding down, so block x = -17 gives chunk -2 and x
                    // = 17 gives chunk 1.
                    int chunkX = player.m_20183_().m_123341_() >> 4;
                    int chunkZ = player.m_20183_().m_123343_() >> 4;

                    LevelChunk chunk = level.m_6325_(chunkX, chunkZ);

                    voidChunk(chunk);
                    chunk.m_8092_(true);

                    // The rebuilt chunk is sent only to this player's connection, with null for
                    // the last two arguments.
                    player.f_8906_.m_9829_(new ClientboundLevelChunkWithLightPacket(
                            chunk,
                            level.m_5518_(),
                            null,
                            null
                    ));

                    player.getPersistentData().m_128379_(KEY_PENDING, true);
                }
            }
        }

        player.getPersistentData().m_128405_(KEY_ROLL_TICKS, t);
    }

    // Replaces every block of the chunk's non-empty sections with air
    private static void voidChunk(LevelChunk chunk) {
        BlockState air = Blocks.f_50016_.m_49966_();
        for (LevelChunkSection section : chunk.m_7103_()) {
            if (section.m_188008_()) continue;
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    for (int z = 0; z < 16; z++) {
                        section.m_62986_(x, y, z, air);
                    }
                }
            }
        }
    }
}
