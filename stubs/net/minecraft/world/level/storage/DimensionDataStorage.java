// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Keeps saved data only in memory: save() copies dirty entries into a map and load() rebuilds them
 * from it, where Minecraft writes and reads files.
 */
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new LinkedHashMap<>();
	private final Map<String, CompoundTag> saved = new HashMap<>();
	private final Map<String, Function<CompoundTag, ? extends SavedData>> loaders = new HashMap<>();

	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
		loaders.put(name, loader);
		T t = get(loader, name);
		if (t != null) return t;
		t = factory.get();
		cache.put(name, t);
		return t;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T get(Function<CompoundTag, T> loader, String name) {
		SavedData d = cache.get(name);
		if (d == null && saved.containsKey(name)) {
			d = loader.apply(saved.get(name).m_128469_("data"));
			cache.put(name, d);
		}
		return (T) d;
	}

	public void save() {
		cache.forEach((name, data) -> {
			if (!data.isDirty()) return;
			CompoundTag root = new CompoundTag();
			root.m_128365_("data", data.m_7176_(new CompoundTag()));
			saved.put(name, root);
			data.setDirty(false);
		});
	}

	public void load() {
		cache.clear();
		saved.forEach((name, tag) -> {
			Function<CompoundTag, ? extends SavedData> loader = loaders.get(name);
			if (loader != null) cache.put(name, loader.apply(tag.m_128469_("data")));
		});
	}
}
