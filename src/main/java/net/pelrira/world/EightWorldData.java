/*
 * Stores one boolean, hasSpawnedEight, in the data storage of the given ServerLevel under the name
 * root64_world_data. get reads it through load when it is stored and otherwise builds a fresh
 * instance with create. m_7176_ writes the flag back under the same key that load reads.
 */
package net.pelrira.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class EightWorldData extends SavedData {
    private static final String DATA_NAME = "root64_world_data";
    
    public boolean hasSpawnedEight = false;

    public static EightWorldData get(ServerLevel level) {
        DimensionDataStorage storage = level.m_8895_();
        return storage.m_164861_(EightWorldData::load, EightWorldData::create, DATA_NAME);
    }

    public static EightWorldData load(CompoundTag tag) {
        EightWorldData data = new EightWorldData();
        data.hasSpawnedEight = tag.m_128471_("hasSpawnedEight");
        return data;
    }

    public static EightWorldData create() {
        return new EightWorldData();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("hasSpawnedEight", hasSpawnedEight);
        return tag;
    }

    /**
     * Unlike assigning the public field directly, this also calls m_77762_.
     */
    public void setSpawned(boolean spawned) {
        this.hasSpawnedEight = spawned;
        this.m_77762_();
    }
}
