/*
 * Builds a two-storey maze of rooms around players in the "root64:mindvoiddim" dimension, and
 * registers client sky effects for that dimension. An arrival hook passes the start-room
 * coordinates to the arriving entity. On each end-of-tick where f_46443_ is false, the tick hook
 * scans chunks outward from the player and passes each one to generateChunk, which builds layer 1
 * and then layer 2 through buildLayer. Every layout choice comes from the chunk coordinates,
 * either through seeded Random instances or through hasConnection hashes, so a chunk gets the same
 * layout whenever it is built. Neighbouring chunks also agree on the corridors along their shared
 * edges.
 */
package net.pelrira.world.dimension;

import java.util.Random;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MindvoiddimDimension {

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        // 8.5, 71, 8.5 is the centre of block column (8, 8) in chunk (0, 0), which is the start
        // room, one block above its layer-1 floor at y=70.
        if (event.getTo().m_135782_().toString().equals("root64:mindvoiddim")) {
            event.getEntity().m_6021_(8.5, 71, 8.5);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events fire in both phases, so filtering to END runs the generation once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        if (!event.player.m_9236_().m_46472_().m_135782_().toString().equals("root64:mindvoiddim")) return;

        Level world = event.player.m_9236_();
        if (world.f_46443_) return;

        // The cast truncates toward zero and >>4 then floor-divides by 16, so pX=37 gives chunkX 2
        // and pX=-5 gives -1.
        int pX = (int) event.player.m_20185_();
        int pZ = (int) event.player.m_20189_();
        int chunkX = pX >> 4;
        int chunkZ = pZ >> 4;

        // Only chunks that are actually built count toward the budget of 8. Already-built chunks
        // cost one block lookup each, so a single tick may inspect every chunk of the 25x25 square
        // that radius 12 spans.
        int chunksPerTick = 8;
        int generatedCount = 0;

        if (generateChunk(world, chunkX, chunkZ)) generatedCount++;

        // Walk outward ring by ring, generating at most chunksPerTick chunks per tick
        int radius = 12;
        // Ring r holds 8r chunks: two rows of 2r+1 at z-r and z+r, plus two columns of 2r-1 that
        // skip the corners the rows already covered. For r=1 that is 3+3+1+1=8.
        for (int r = 1; r <= radius; r++) {
            if (generatedCount >= chunksPerTick) break;
            for (int x = -r; x <= r; x++) {
                if (generatedCount >= chunksPerTick) break;
                if (generateChunk(world, chunkX + x, chunkZ - r)) generatedCount++;
                if (generatedCount >= chunksPerTick) break;
                if (generateChunk(world, chunkX + x, chunkZ + r)) generatedCount++;
            }
            for (int z = -r + 1; z <= r - 1; z++) {
                if (generatedCount >= chunksPerTick) break;
                if (generateChunk(world, chunkX - r, chunkZ + z)) generatedCount++;
                if (generatedCount >= chunksPerTick) break;
                if (generateChunk(world, chunkX + r, chunkZ + z)) generatedCount++;
            }
        }
    }

    private static boolean generateChunk(Level world, int chunkX, int chunkZ) {
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;

        // The chunk counts as built once the centre column at the layer-1 floor height fails
        // m_60795_. buildLayer always writes there, either floorBlock or the staircase pillar.
        BlockPos checkPos = new BlockPos(startX + 8, 70, startZ + 8);
        if (!world.m_8055_(checkPos).m_60795_()) return false;

        // Layer 2 must follow layer 1, because its floor at y=79 and its headroom carving
        // overwrite the top of the layer-1 staircase.
        buildLayer(world, chunkX, chunkZ, 1);
        buildLayer(world, chunkX, chunkZ, 2);
        return true;
    }

    private static void buildLayer(Level world, int chunkX, int chunkZ, int layer) {
        int startX = chunkX * 16;
        int startZ = chunkZ * 16;

        // Layer 1 uses floor 70 and ceiling 78. Layer 2 sits directly on top with floor 79 and
        // ceiling 87, and bedrock is placed at 69 and 88.
        int floorY = layer == 1 ? 70 : 79;
        int ceilingY = layer == 1 ? 78 : 87;
        int roomHeight = 7;

        // Mixing in the layer keeps the two storeys' random walks and light placement independent
        // while still repeating exactly for the same chunk.
        long seed = (chunkX * 341873128712L) + (chunkZ * 132897987541L) + (layer * 432L);
        Random rand = new Random(seed);

        boolean isStartRoom = (chunkX == 0 && chunkZ == 0);
        boolean isStaircase = false;

        if (!isStartRoom && layer == 1) {
            // This seed ignores the layer, so layer 2 of the same chunk draws the same
            // nextInt(25). A 1-in-25 staircase on layer 1 therefore always gets matching headroom
            // on layer 2.
            long stairSeed = (chunkX * 9812371L) + (chunkZ * 1238971L);
            Random sRand = new Random(stairSeed);
            if (sRand.nextInt(25) == 0) isStaircase = true;
        }

        boolean isStaircaseAbove = false;
        if (!isStartRoom && layer == 2) {
            long stairSeed = (chunkX * 9812371L) + (chunkZ * 1238971L);
            Random sRand = new Random(stairSeed);
            if (sRand.nextInt(25) == 0) isStaircaseAbove = true;
        }

        // hasConnection hashes the edge rather than the chunk, so the neighbour across the edge
        // computes the same answer.
        boolean connectN = hasConnection(chunkX, chunkZ, Direction.NORTH, layer);
        boolean connectS = hasConnection(chunkX, chunkZ, Direction.SOUTH, layer);
        boolean connectE = hasConnection(chunkX, chunkZ, Direction.EAST, layer);
        boolean connectW = hasConnection(chunkX, chunkZ, Direction.WEST, layer);

        if (isStartRoom) {
            connectN = true; connectS = true; connectE = true; connectW = true;
        }

        int connections = (connectN?1:0) + (connectS?1:0) + (connectE?1:0) + (connectW?1:0);
        // A dead end, meaning exactly one corridor, becomes a chest room unless it is a staircase
        // or the start room.
        boolean isChestRoom = (connections == 1 && !isStaircase && !isStaircaseAbove && !isStartRoom);

        boolean[][] roomMap = new boolean[16][16];

        // Fixed rooms are squares: cells 2..14 (13x13) for the start room and 5..11 (7x7)
        // otherwise.
        if (isStaircase || isStaircaseAbove || isChestRoom || isStartRoom) {
            int start = isStartRoom ? 2 : 5;
            int end = isStartRoom ? 14 : 11;
            for (int x = start; x <= end; x++) for (int z = start; z <= end; z++) roomMap[x][z] = true;
        } else {
            int cx = 8; int cz = 8;
            roomMap[cx][cz] = true;
            // The 60-step walk from the centre is clamped to 2..13. Border cells 0, 1, 14 and 15
            // are therefore opened only by the corridors below.
            for (int i = 0; i < 60; i++) {
                int dir = rand.nextInt(4);
                if (dir == 0) cz--;
                if (dir == 1) cz++;
                if (dir == 2) cx--;
                if (dir == 3) cx++;
                if (cx < 2) cx = 2; if (cx > 13) cx = 13;
                if (cz < 2) cz = 2; if (cz > 13) cz = 13;
                roomMap[cx][cz] = true;
                if (rand.nextBoolean()) roomMap[cx][cz] = true;
            }
        }

        // roomMap is indexed [x][z]. Each corridor runs along column or row 8 from the centre to
        // its edge, with north at z=0 and west at x=0.
        if (connectN) for(int z=0; z<=8; z++) roomMap[8][z] = true;
        if (connectS) for(int z=8; z<=15; z++) roomMap[8][z] = true;
        if (connectW) for(int x=0; x<=8; x++) roomMap[x][8] = true;
        if (connectE) for(int x=8; x<=15; x++) roomMap[x][8] = true;

        BlockState floorBlock = Blocks.f_50497_.m_49966_();
        BlockState wallBlock = Blocks.f_50497_.m_49966_();
        BlockState carpetBlock = Blocks.f_50343_.m_49966_();
        BlockState lightBlock = Blocks.f_50141_.m_49966_();
        BlockState bedrockBlock = Blocks.f_50752_.m_49966_();
        BlockState chestBlock = Blocks.f_50087_.m_49966_();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int wX = startX + x;
                int wZ = startZ + z;

                // Runs for every column, room or wall, so both storeys are sealed below and above.
                if (layer == 1) world.m_7731_(new BlockPos(wX, 69, wZ), bedrockBlock, 2);
                if (layer == 2) world.m_7731_(new BlockPos(wX, 88, wZ), bedrockBlock, 2);

                if (roomMap[x][z]) {
                    world.m_7731_(new BlockPos(wX, floorY, wZ), floorBlock, 2);
                    // Room columns receive the empty state from floorY+1 to floorY+6.
                    for (int y = 1; y < roomHeight; y++) world.m_7731_(new BlockPos(wX, floorY + y, wZ), Blocks.f_50016_.m_49966_(), 2);

                    // This draw happens in x-then-z order after the walk, so light placement also
                    // repeats per seed. Staircase chunks never get lights.
                    if (rand.nextInt(20) == 0 && !isStaircase && !isStaircaseAbove)
                        world.m_7731_(new BlockPos(wX, ceilingY, wZ), lightBlock, 2);
                    else
                        world.m_7731_(new BlockPos(wX, ceilingY, wZ), floorBlock, 2);

                    // Doorway cells are the corridor cells on the chunk border, where
                    // placeDoorAndWall later writes a door or an opening.
                    boolean isDoorway = (connectN && z==0 && x==8) || (connectS && z==15 && x==8) || (connectW && x==0 && z==8) || (connectE && x==15 && z==8);
                    if (!isDoorway && !isStaircase && !isStaircaseAbove && !isChestRoom) {
                        world.m_7731_(new BlockPos(wX, floorY + 1, wZ), carpetBlock, 2);
                    }

                    if (isChestRoom && !isDoorway) {
                        int min = 5; int max = 11;
                        boolean isEdgeX = (x == min || x == max);
                        boolean isEdgeZ = (z == min || z == max);
                        boolean isCorner = isEdgeX && isEdgeZ;
                        boolean isDoorWall = false;
                        if (connectN && z == min) isDoorWall = true;
                        if (connectS && z == max) isDoorWall = true;
                        if (connectW && x == min) isDoorWall = true;
                        if (connectE && x == max) isDoorWall = true;

                        // Stacks of three chests line the edges of the 5..11 square, excluding the
                        // corners and the whole side facing the only corridor. For example, with
                        // only connectE the cell (11, 8) lies on the door wall, so the corridor
                        // stays open.
                        if ((isEdgeX || isEdgeZ) && !isCorner && !isDoorWall && x >= min && x <= max && z >= min && z <= max) {
                            Direction facing = Direction.NORTH;
                            // Each chest faces into the room. Corners are excluded, so only one of
                            // these assignments applies per cell.
                            if (x == min) facing = Direction.EAST;
                            if (x == max) facing = Direction.WEST;
                            if (z == min) facing = Direction.SOUTH;
                            if (z == max) facing = Direction.NORTH;
                            for (int cy = 1; cy < 4; cy++) world.m_7731_(new BlockPos(wX, floorY + cy, wZ), chestBlock.m_61124_(ChestBlock.f_51478_, facing), 2);
                        }
                        if (x == 8 && z == 8) {
                            Direction centerFace = Direction.NORTH;
                            // A chest room has exactly one connection, so exactly one of these
                            // checks matches and the centre chest faces the corridor. For example,
                            // connectE alone gives EAST.
                            if (connectS) centerFace = Direction.SOUTH;
                            if (connectN) centerFace = Direction.NORTH;
                            if (connectE) centerFace = Direction.EAST;
                            if (connectW) centerFace = Direction.WEST;
                            world.m_7731_(new BlockPos(wX, floorY + 1, wZ), chestBlock.m_61124_(ChestBlock.f_51478_, centerFace), 2);
                        }
                    }
                } else {
                    // Non-room columns are solid from floorY up to ceilingY.
                    world.m_7731_(new BlockPos(wX, floorY, wZ), floorBlock, 2);
                    for (int y = 1; y <= roomHeight; y++) world.m_7731_(new BlockPos(wX, floorY + y, wZ), wallBlock, 2);
                    world.m_7731_(new BlockPos(wX, ceilingY, wZ), floorBlock, 2);
                }
            }
        }

        // Each shared edge gets one door, on the north or west cell of the southern or eastern
        // chunk. The neighbour's matching south or east cell is only cleared, so the two chunks
        // never stack two doors.
        if (connectN) placeDoorAndWall(world, startX + 8, floorY + 1, startZ, Direction.NORTH, true);
        if (connectW) placeDoorAndWall(world, startX, floorY + 1, startZ + 8, Direction.WEST, true);
        if (connectS) placeDoorAndWall(world, startX + 8, floorY + 1, startZ + 15, Direction.SOUTH, false);
        if (connectE) placeDoorAndWall(world, startX + 15, floorY + 1, startZ + 8, Direction.EAST, false);

        // The staircase is built after the room loop, because that loop would otherwise overwrite
        // the slabs and their clearance.
        if (isStaircase && layer == 1) buildFunctionalStaircase(world, startX + 8, floorY, startZ + 8);
        if (isStaircaseAbove && layer == 2) carveStaircaseHeadroom(world, startX + 8, floorY, startZ + 8);
    }

    private static void placeDoorAndWall(Level world, int x, int y, int z, Direction dir, boolean placeDoor) {
        if (placeDoor) {
            BlockState doorLower = Blocks.f_50484_.m_49966_().m_61124_(DoorBlock.f_52726_, dir).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
            BlockState doorUpper = Blocks.f_50484_.m_49966_().m_61124_(DoorBlock.f_52726_, dir).m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
            world.m_7731_(new BlockPos(x, y, z), doorLower, 2);
            world.m_7731_(new BlockPos(x, y + 1, z), doorUpper, 2);
        } else {
            world.m_7731_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_(), 2);
            world.m_7731_(new BlockPos(x, y + 1, z), Blocks.f_50016_.m_49966_(), 2);
        }
        // Fills floorY+3 to floorY+7 above the doorway, leaving a two-high opening.
        for (int h = 2; h <= 6; h++) world.m_7731_(new BlockPos(x, y + h, z), Blocks.f_50497_.m_49966_(), 2);
    }

    private static void buildFunctionalStaircase(Level world, int cx, int yStart, int cz) {
        int steps = 18;
        BlockState pillar = Blocks.f_50283_.m_49966_();
        for (int y = 0; y <= 10; y++) world.m_7731_(new BlockPos(cx, yStart + y, cz), pillar, 2);

        BlockState slabBottom = Blocks.f_50413_.m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.BOTTOM);
        BlockState slabTop = Blocks.f_50413_.m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.TOP);

        // These offsets visit the eight neighbours of the pillar in order around it, so
        // consecutive steps spiral.
        int[] dxs = {1, 1, 0, -1, -1, -1, 0, 1};
        int[] dzs = {0, 1, 1, 1, 0, -1, -1, -1};

        for (int i = 0; i < steps; i++) {
            int cycle = i % 8;
            int dx = dxs[cycle]; int dz = dzs[cycle];
            // Height rises half a block per step: even i gives a bottom slab, odd i a top slab.
            // i=0 is a bottom slab at yStart+1, and i=17 is a top slab at yStart+9, which is layer
            // 2's floor height.
            int yOffset = i / 2;
            boolean isTop = (i % 2 == 1);
            BlockPos pos = new BlockPos(cx + dx, yStart + yOffset + 1, cz + dz);
            world.m_7731_(pos, isTop ? slabTop : slabBottom, 2);
            // A column is revisited every 8 steps, 4 blocks higher. The 3 blocks cleared above
            // each slab therefore never reach the next slab in the same column.
            world.m_7731_(pos.m_6630_(1), Blocks.f_50016_.m_49966_(), 2);
            world.m_7731_(pos.m_6630_(2), Blocks.f_50016_.m_49966_(), 2);
            world.m_7731_(pos.m_6630_(3), Blocks.f_50016_.m_49966_(), 2);
        }
    }

    /**
     * Clears the eight cells around the pillar from the layer-2 floor up four blocks, so the
     * spiral rising from below has an opening and headroom.
     */
    private static void carveStaircaseHeadroom(Level world, int cx, int floorY, int cz) {
        for(int x = cx - 1; x <= cx + 1; x++) {
            for(int z = cz - 1; z <= cz + 1; z++) {
                if (x == cx && z == cz) continue;
                world.m_7731_(new BlockPos(x, floorY, z), Blocks.f_50016_.m_49966_(), 2);
                for(int h = 1; h <= 4; h++) world.m_7731_(new BlockPos(x, floorY + h, z), Blocks.f_50016_.m_49966_(), 2);
            }
        }
    }

    private static boolean hasConnection(int chunkX, int chunkZ, Direction dir, int layer) {
        // Each shared edge hashes the same coordinates from both neighbouring chunks
        long seed1 = 0; long seed2 = 0;
        if (dir == Direction.NORTH) { seed1 = chunkX; seed2 = chunkZ - 1; }
        else if (dir == Direction.SOUTH) { seed1 = chunkX; seed2 = chunkZ; }
        else if (dir == Direction.EAST) { seed1 = chunkX; seed2 = chunkZ; }
        else if (dir == Direction.WEST) { seed1 = chunkX - 1; seed2 = chunkZ; }

        long hash;
        if (dir == Direction.NORTH || dir == Direction.SOUTH) {
            // + binds tighter than ^, so the layer term is added to the seed2 product before the
            // XOR.
            hash = (seed1 * 6364136223846793005L) ^ (seed2 * 2312323123L) + (layer * 11L);
        } else {
            hash = (seed1 * 83293123123L) ^ (seed2 * 9821312323L) + (layer * 11L);
        }
        // Bits 16..23 give a value from 0 to 255. Values below 160 open the edge, which nominally
        // happens 160 times in 256.
        return ((hash >> 16) & 0xFF) < 160;
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class MindvoidDimSpecialEffectsHandler {
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void registerDimensionSpecialEffects(RegisterDimensionSpecialEffectsEvent event) {
            // Uses SkyType.NONE, returns a constant 0.1 grey from m_5927_ whatever colour it is
            // given, and answers false from m_5781_ for every position.
            DimensionSpecialEffects customEffect = new DimensionSpecialEffects(Float.NaN, true, DimensionSpecialEffects.SkyType.NONE, false, false) {
                @Override public Vec3 m_5927_(Vec3 color, float sunHeight) { return new Vec3(0.1, 0.1, 0.1); }
                @Override public boolean m_5781_(int x, int y) { return false; }
            };
            // Registered under the same ID that the tick and dimension-change handlers compare
            // against.
            event.register(new ResourceLocation("root64:mindvoiddim"), customEffect);
        }
    }
}
