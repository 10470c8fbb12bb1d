/*
 * Builds and manages a flat, procedurally filled dimension identified by the id string
 * root64:whiteroom. Players entering it are moved to a fixed spot above the origin. Each
 * server-side player tick then builds up to 16 not-yet-built chunks around them, scanning outward
 * in square rings. Each new chunk gets a two-layer floor and, from a random generator seeded by
 * its coordinates, at most one rolled build such as a chest, sign, pillar, village house or
 * starter house. Chunk (0, 0) also always gets the starter house. A nested handler on the mod bus
 * gives the dimension's client rendering a white fog and no sky.
 */
package net.pelrira.world.dimension;

import java.util.Optional;
import java.util.Random;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.JigsawReplacementProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus so the static handlers below receive player events; no fields
 * are kept, and all generation state lives in the world's blocks.
 */
@Mod.EventBusSubscriber
public class WhiteroomDimension {

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Matches the destination by its namespaced id string, the same literal that the tick
        // handler and the effects registration use.
        if (event.getTo().m_135782_().toString().equals("root64:whiteroom")) {
            // Place the player at the starting house built around 0,2,0
            event.getEntity().m_6021_(0.5, 4.0, 0.5);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player tick events fire in both a START and an END phase, so filtering to END makes the
        // work run once per tick per player.
        if (event.phase != TickEvent.Phase.END) return;
        // Only players currently in this dimension drive generation.
        if (!event.player.m_9236_().m_46472_().m_135782_().toString().equals("root64:whiteroom")) return;

        Level world = event.player.m_9236_();
        // A client-side level returns here, so blocks are only placed by the server's copy of the
        // world.
        if (world.f_46443_) return;

        // The double position is cast to int, which truncates toward zero, while the shift below
        // floors: x = -17.3 gives pX -17 and chunkX -2, but x = -0.5 gives pX 0 and chunkX 0.
        int pX = (int) event.player.m_20185_();
        int pZ = (int) event.player.m_20189_();
        int chunkX = pX >> 4;
        int chunkZ = pZ >> 4;

        // Generate chunks around player in rings of growing radius to find ungenerated areas
        int chunksPerTick = 16;
        // Counts only chunks actually built this tick; chunks that are already built cost a check
        // but do not use up the budget.
        int generatedCount = 0;

        // Check immediate and surrounding chunks
        if (generateChunk(world, chunkX, chunkZ)) generatedCount++;

        // Ring r is the square border at distance r around the player's chunk and holds 8r chunks.
        // With radius 32, the scan can visit all 65 x 65 = 4225 chunks in one tick when nearly
        // everything nearby is already built.
        int radius = 32; // Maximum ring radius in chunks
        // The loop conditions and the inner breaks stop the scan once 16 chunks have been built,
        // so nearer rings are filled before farther ones.
        for (int r = 1; r <= radius && generatedCount < chunksPerTick; r++) {
            // For r = 1 this covers x = -1..1 on rows z - 1 and z + 1: six chunks, including all
            // four corners.
            for (int x = -r; x <= r && generatedCount < chunksPerTick; x++) {
                // Top and bottom of ring
                if (generateChunk(world, chunkX + x, chunkZ - r)) generatedCount++;
                // Checked between the two calls so a 17th chunk is not built when the first call
                // reaches the budget.
                if (generatedCount >= chunksPerTick) break;
                if (generateChunk(world, chunkX + x, chunkZ + r)) generatedCount++;
            }
            // Side columns skip the corner rows already done above; for r = 1 only z = 0 remains,
            // which gives the last two of the eight chunks.
            for (int z = -r + 1; z <= r - 1 && generatedCount < chunksPerTick; z++) {
                // Left and right of ring (excluding corners which are handled above/below)
                if (generateChunk(world, chunkX - r, chunkZ + z)) generatedCount++;
                if (generatedCount >= chunksPerTick) break;
                if (generateChunk(world, chunkX + r, chunkZ + z)) generatedCount++;
            }
        }
    }

    /**
     * Builds one chunk if it has not been built yet and reports whether it did. The marker is the
     * block at the chunk's middle column, offset (8, 8), at y = 0. Air there means the chunk is
     * unbuilt, and the base layer placed below fills that spot, so a second call for the same
     * chunk returns false.
     */
    private static boolean generateChunk(Level world, int chunkX, int chunkZ) {
        // Chunk coordinates times 16 give the world coordinate of the chunk's minimum corner; for
        // example, chunk -2 starts at x = -32.
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;

        BlockPos checkPos = new BlockPos(startX + 8, 0, startZ + 8);
        if (!world.m_8055_(checkPos).m_60795_()) {
            return false; // Already generated
        }

        // Floor
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Every column of the 16 x 16 chunk gets a base block at y = 0 and a surface block
                // at y = 1. Flag 2 on each set sends the change to clients without neighbour
                // updates.
                int wX = startX + x;
                int wZ = startZ + z;

                // Base layer
                world.m_7731_(new BlockPos(wX, 0, wZ), Blocks.f_50752_.m_49966_(), 2);
                // Surface layer
                world.m_7731_(new BlockPos(wX, 1, wZ), Blocks.f_50542_.m_49966_(), 2);
            }
        }

        // Guaranteed structure for 0,0
        if (chunkX == 0 && chunkZ == 0) {
            // The starter house spans x and z from -3 to 3, so it reaches into neighbouring
            // chunks; when those chunks are built later, their floor pass writes only y = 0 and y
            // = 1.
            buildAlphaHouse(world, 0, 2, 0);
        }

        // Structure generation
        // using deterministic random based on chunk coords to make it somewhat consistent
        Random rand = new Random(chunkX * 341873128712L + chunkZ * 132897987541L);

        // 1 in 275 chance to generate a structure
        if (rand.nextInt(275) == 0) {
            // The generator is seeded from the chunk coordinates, with the ints widened to long
            // before multiplying, so a given chunk always draws the same sequence; chunk (0, 0)
            // has seed 0. This type roll is the second draw from that sequence.
            int type = rand.nextInt(5); // 5 main structure types
            int sx = startX + 8;
            int sz = startZ + 8;
            int sy = 2; // On top of floor

            // Each build is anchored at the chunk's centre column, offset (8, 8), directly on top
            // of the y = 1 surface.
            switch (type) {
                case 0:
                    buildRandomChest(world, sx, sy, sz);
                    break;
                case 1:
                    buildRandomDoor(world, sx, sy, sz);
                    break;
                case 2:
                    buildPillar(world, sx, sy, sz);
                    break;
                case 3:
                    buildSign(world, sx, sy, sz);
                    break;
                case 4:
                    // The house variant is chosen inside from an unseeded generator, so unlike the
                    // type roll it can differ between runs.
                    buildVillageHouse(world, sx, sy, sz);
                    break;
            }
        } else if (rand.nextInt(900) == 0) {
            // Rare structures (1 in 900)
            int type = rand.nextInt(3);
            // This branch is reached only when the first roll missed, so its real chance per chunk
            // is 274/275 x 1/900; the three rare types are then equally likely.
            int sx = startX + 8;
            int sz = startZ + 8;
            int sy = 2; // On top of floor

            switch (type) {
                case 0:
                    // Prismarine Portal (just a frame)
                    buildPrismarinePortal(world, sx, sy, sz);
                    break;
                case 1:
                    buildNameSign(world, sx, sy, sz);
                    break;
                case 2:
                    buildGrassTree(world, sx, sy, sz);
                    break;
            }
        }  else if (rand.nextInt(4000) == 0) {
            // Rarest structure (1 in 4000)
            // Alpha house
            buildAlphaHouse(world, startX + 8, 2, startZ + 8);
        }

        // Returned for every newly built chunk, whether or not a structure was rolled. The last
        // branch above is only tried after both earlier rolls miss, drawing again from the same
        // seeded sequence.
        return true;
    }

    /**
     * Places a chest and puts one written book in it; the book's title, author and single page are
     * set as raw NBT strings.
     */
    private static void buildRandomChest(Level world, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        world.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        BlockEntity be = world.m_7702_(pos);
        // The block entity is fetched after placing; if it is not a chest entity, the block is
        // left empty.
        if (be instanceof ChestBlockEntity chest) {
            ItemStack book = new ItemStack(Items.f_42614_); // Written book
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("title", "ifyoureadingdisyougay");
            tag.m_128359_("author", "obamahavedih");

            ListTag pages = new ListTag();
            // Single page of digits
            String payload = "24253334523234421511123445445434454242151131244454442311335434451434";
            pages.add(StringTag.m_129297_(payload));

            tag.m_128365_("pages", pages);
            book.m_41751_(tag);

            // A single chest has 27 slots in three rows of nine, so index 13 is the middle slot of
            // the middle row.
            chest.m_6836_(13, book); // put in slot 13
        }
    }

    /**
     * Places the lower half of a door at y and the upper half at y + 1, leaving facing and the
     * other properties at their defaults.
     */
    private static void buildRandomDoor(Level world, int x, int y, int z) {

         world.m_7731_(new BlockPos(x, y, z), Blocks.f_50154_.m_49966_()
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
         world.m_7731_(new BlockPos(x, y + 1, z), Blocks.f_50154_.m_49966_()
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);
    }

    private static void buildPillar(Level world, int x, int y, int z) {
        // With y = 2 the 319 check below never triggers, so all 256 blocks from y = 2 through y =
        // 257 are placed.
        int height = 256; // Extend to sky
        for (int i = 0; i < height; i++) {
            if (y + i > 319) break; // MC max height
            world.m_7731_(new BlockPos(x, y + i, z), Blocks.f_50542_.m_49966_(), 2);
        }
    }

    /**
     * Writes two lines on the front face of the sign; the true argument to the setter selects the
     * front.
     */
    private static void buildSign(Level world, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        world.m_7731_(pos, Blocks.f_50095_.m_49966_(), 2); // Oak Sign

        BlockEntity be = world.m_7702_(pos);
        if (be instanceof SignBlockEntity sign) {
            SignText st = sign.m_277142_();
            // SignText is returned as a new value rather than edited in place, so each result is
            // kept in st and the final one is stored back.
            st = st.m_276913_(0, Component.m_237113_("we will be free,"));
            st = st.m_276913_(1, Component.m_237113_("eventually"));
            sign.m_276956_(st, true);
        }
    }

    /**
     * Places a sign whose first line shows a player's name, falling back to the literal You when
     * no player is found.
     */
    private static void buildNameSign(Level world, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        world.m_7731_(pos, Blocks.f_50095_.m_49966_(), 2); // Oak Sign

        BlockEntity be = world.m_7702_(pos);
        if (be instanceof SignBlockEntity sign) {
            SignText st = sign.m_277142_();
            // Try to find the player's name
            String playerName = "You";

            // Look for players in the world
            Player p = world.m_45924_(x, y, z, -1.0D, false);
            // A negative maximum distance makes the nearest-player search unbounded, so any
            // qualifying player in the level can be returned.
            if (p != null) {
                playerName = p.m_7755_().getString();
            } else if (!world.m_6907_().isEmpty()) {
                 // Fallback: the first entry in the level's player list.
                 playerName = world.m_6907_().get(0).m_7755_().getString();
            }

            st = st.m_276913_(0, Component.m_237113_(playerName));
            sign.m_276956_(st, true);
        }
    }

    /**
     * Places a plains small house template so its origin sits two blocks west and north of the
     * centre column, then removes leftover template blocks of one type. Nothing is placed unless
     * the level is a server level.
     */
    private static void buildVillageHouse(Level world, int x, int y, int z) {
        if (world instanceof ServerLevel serverLevel) {
            StructureTemplateManager manager = serverLevel.m_215082_();
            String[] houses = {
                "village/plains/houses/plains_small_house_1",
                "village/plains/houses/plains_small_house_2",
                "village/plains/houses/plains_small_house_3",
                "village/plains/houses/plains_small_house_4"
            };

            // Each of the four variants is equally likely.
            String selected = houses[new Random().nextInt(houses.length)];
            ResourceLocation location = new ResourceLocation("minecraft", selected);
            // The lookup is empty when no template exists under that id, and then nothing is
            // placed.
            Optional<StructureTemplate> template = manager.m_230407_(location);

            if (template.isPresent()) {
                // Configuration for placing the structure cleanly
                StructurePlaceSettings settings = new StructurePlaceSettings()
                        .m_74379_(Rotation.NONE)
                        .m_74377_(Mirror.NONE)
                        .m_74392_(false)
                        .m_74383_(JigsawReplacementProcessor.f_74122_);

                // Template origin is placed at (-2, y, -2) relative to x,z
                BlockPos centerPos = new BlockPos(x - 2, y, z - 2);

                // Place the structure directly
                template.get().m_230328_(serverLevel, centerPos, centerPos, settings, serverLevel.m_213780_(), 2);

                // Scan the placed area and replace matching blocks
                for (int dx = -2; dx <= 6; dx++) {
                    // The scan covers dx and dz from -2 to 6 around the template origin, which is
                    // x - 4 to x + 4 in world space. It covers dy from -1 to 2, so with y = 2 it
                    // checks heights 1 through 4.
                    for (int dz = -2; dz <= 6; dz++) {
                        for (int dy = -1; dy <= 2; dy++) {
                            BlockPos p = centerPos.m_7918_(dx, dy, dz);
                            BlockState state = world.m_8055_(p);
                            // Only blocks of this one type are replaced; everything else the
                            // template placed is kept.
                            if (state.m_60713_(Blocks.f_50678_)) {
                                // At floor level y=1 restore the surface layer, elsewhere clear it
                                if (p.m_123342_() == 1) {
                                    world.m_7731_(p, Blocks.f_50542_.m_49966_(), 2);
                                } else {
                                    world.m_7731_(p, Blocks.f_50016_.m_49966_(), 2); // Air
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an upright frame in the x-y plane: two columns of height 5 at x and x + 3, joined by
     * bottom and top rows at x + 1 and x + 2. That makes fourteen blocks in all around a 2 by 3
     * opening.
     */
    private static void buildPrismarinePortal(Level world, int x, int y, int z) {
        // Simple portal frame
        int height = 5;
        int width = 4;
        for (int h = 0; h < height; h++) {
            world.m_7731_(new BlockPos(x, y + h, z), Blocks.f_50377_.m_49966_(), 2);
            world.m_7731_(new BlockPos(x + width - 1, y + h, z), Blocks.f_50377_.m_49966_(), 2);
        }
        // Starting at 1 and stopping before width - 1 avoids re-placing the corner blocks already
        // set by the column loop.
        for (int w = 1; w < width - 1; w++) {
            world.m_7731_(new BlockPos(x + w, y, z), Blocks.f_50377_.m_49966_(), 2);
            world.m_7731_(new BlockPos(x + w, y + height - 1, z), Blocks.f_50377_.m_49966_(), 2);
        }
    }

    /**
     * Lays a 5 by 5 grass patch centred on the column, then tries to grow a tree one block above
     * the patch's middle.
     */
    private static void buildGrassTree(Level world, int x, int y, int z) {
        // 5x5 grass patch
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                world.m_7731_(new BlockPos(x + dx, y, z + dz), Blocks.f_50440_.m_49966_(), 2); // Grass block
            }
        }

        // Generate Oak Tree
        if (world instanceof ServerLevel serverLevel) {
            ResourceKey<ConfiguredFeature<?, ?>> treeKey = ResourceKey.m_135785_(
                    Registries.f_256911_, new ResourceLocation("minecraft", "oak"));
            // The feature is looked up by key in the level's registry; if it is absent, only the
            // grass patch remains.
            Optional<Holder.Reference<ConfiguredFeature<?, ?>>> feature = serverLevel.m_9598_().m_175515_(Registries.f_256911_).m_203636_(treeKey);
            if (feature.isPresent()) {
                // Placement uses the level's own chunk generator and random source. Its boolean
                // result is ignored, so a failed placement leaves just the grass.
                feature.get().m_203334_().m_224953_(serverLevel, serverLevel.m_7726_().m_8481_(), serverLevel.m_213780_(), new BlockPos(x, y + 1, z));
            }
        }
    }

    /**
     * Builds a 7 by 7 one-room house with its floor at y and its top layer at y + 4, then
     * overwrites chosen spots with a door, furnace, crafting table, chest, bed and torch.
     */
    private static void buildAlphaHouse(Level world, int x, int y, int z) {
        // Basic 7x7 house
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                for (int dy = 0; dy < 5; dy++) {
                    BlockPos p = new BlockPos(x + dx, y + dy, z + dz);

                    // The border ring, where |dx| or |dz| equals 3, forms the walls: 24 of the 49
                    // columns.
                    boolean wall = Math.abs(dx) == 3 || Math.abs(dz) == 3;

                    if (dy == 0) {
                        // Initial layer (floor)
                        if (wall) {
                            world.m_7731_(p, Blocks.f_50652_.m_49966_(), 2); // Cobblestone border
                        } else {
                            world.m_7731_(p, Blocks.f_50705_.m_49966_(), 2); // Planks floor
                        }
                    } else if (wall) {
                        // Walls
                        if (dy == 2) {
                            // Windows
                            if (Math.abs(dx) == 1 || Math.abs(dz) == 1) {
                                // On each wall the two blocks at offset 1 from its centre become
                                // panes, eight in all. Each wall's centre stays cobblestone at
                                // this height, except on the north side where the door later
                                // replaces it.
                                world.m_7731_(p, Blocks.f_50058_.m_49966_(), 2); // Glass pane
                            } else {
                                world.m_7731_(p, dy > 2 ? Blocks.f_50705_.m_49966_() : Blocks.f_50652_.m_49966_(), 2);
                            }
                        } else {
                            // Because the choice tests dy > 2, wall layers at dy 1 and 2 are
                            // cobblestone and dy 3 and 4 are planks.
                            world.m_7731_(p, dy > 2 ? Blocks.f_50705_.m_49966_() : Blocks.f_50652_.m_49966_(), 2);
                        }
                    } else {
                        // Roof layer
                        if (dy == 4) {
                            // Interior positions reach this branch for dy 1 to 4, but only dy 4
                            // places a block. Interior dy 1 to 3 are left as they were, which is
                            // air in a freshly built chunk.
                            if (Math.abs(dx) <= 2 && Math.abs(dz) <= 2) {
                                world.m_7731_(p, Blocks.f_50705_.m_49966_(), 2); // Inside ceiling
                            } else {
                                world.m_7731_(p, Blocks.f_50157_.m_49966_(), 2); // Slab roof edge
                            }
                        }
                    }
                }
            }
        }

        // Door (front is -Z basically)
        world.m_7731_(new BlockPos(x, y + 1, z - 3), Blocks.f_50154_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, Direction.NORTH)
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER), 2);
        // The door is placed after the loop so both of its halves overwrite the cobblestone at the
        // centre of the north wall, z - 3.
        world.m_7731_(new BlockPos(x, y + 2, z - 3), Blocks.f_50154_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, Direction.NORTH)
                .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 2);

        // Furnace (back, Z=2)
        world.m_7731_(new BlockPos(x - 2, y + 1, z + 2), Blocks.f_50094_.m_49966_().m_61124_(FurnaceBlock.f_48683_, Direction.NORTH), 2);

        // Crafting table (back, Z=2)
        world.m_7731_(new BlockPos(x - 1, y + 1, z + 2), Blocks.f_50091_.m_49966_(), 2); // Crafting table

        // Chest (back right, Z=2)
        world.m_7731_(new BlockPos(x + 2, y + 1, z + 2), Blocks.f_50087_.m_49966_(), 2); // Chest

        // Bed (head at Z=-1, foot at Z=-2)
        world.m_7731_(new BlockPos(x - 1, y + 1, z - 1), Blocks.f_50066_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.SOUTH).m_61124_(BedBlock.f_49440_, BedPart.HEAD), 2);
        // The head lies one block south of the foot, which matches the SOUTH facing shared by both
        // parts so they form one bed.
        world.m_7731_(new BlockPos(x - 1, y + 1, z - 2), Blocks.f_50066_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.SOUTH).m_61124_(BedBlock.f_49440_, BedPart.FOOT), 2);

        // Torch (center)
        world.m_7731_(new BlockPos(x, y + 1, z), Blocks.f_50081_.m_49966_(), 2);
    }

    /**
     * Listens on the mod event bus, where the client's dimension-effects registration event is
     * posted.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class WhiteroomDimSpecialEffectsHandler {
        /**
         * Client-only. The effects object uses NaN as the cloud height, reports a ground, draws no
         * sky type, and uses neither a forced bright lightmap nor constant ambient light.
         */
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            // Register custom special effect for whiteroom dimension
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(Float.NaN, true, DimensionSpecialEffects.SkyType.NONE, false, false) {
                // Ignores the incoming fog colour and brightness, so the fog stays pure white at
                // every time of day.
                @Override
                public Vec3 m_5927_(Vec3 pFogColor, float pBrightness) {
                    // Always white fog color
                    return new Vec3(1.0, 1.0, 1.0);
                }

                // Returning false means no column is rendered with dense near fog.
                @Override
                public boolean m_5781_(int pX, int pY) {
                    // No position is foggy
                    return false;
                }
            };

            // Registered under the same id string that the server-side handlers compare against.
            event.register(new ResourceLocation("root64:whiteroom"), customEffect);
        }
    }
}
