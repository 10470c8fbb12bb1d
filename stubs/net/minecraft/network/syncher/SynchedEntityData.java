// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	private static final Map<Class<? extends Entity>, Integer> ID_POOL = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, Object> values = new HashMap<>();

	public SynchedEntityData(Entity entity) { this.entity = entity; }

	@SuppressWarnings("unchecked")
	public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
		int id;
		if (ID_POOL.containsKey(clazz)) id = ID_POOL.get(clazz) + 1;
		else {
			int last = -1;
			for (Class<?> c = clazz.getSuperclass(); c != null && last < 0; c = c.getSuperclass())
				if (ID_POOL.containsKey(c)) last = ID_POOL.get(c);
			id = last + 1;
		}
		if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
		ID_POOL.put(clazz, id);
		return serializer.createAccessor(id);
	}

	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		if (values.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
		values.put(key.getId(), value);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		if (!values.containsKey(key.getId())) throw new IllegalArgumentException("Unknown data accessor " + key.getId() + " for " + entity.getClass().getName());
		return (T) values.get(key.getId());
	}

	/**
	 * Unlike the game, where a changed value marks the entry dirty for syncing and notifies the
	 * entity, this stub only stores a copy of the value.
	 */
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		m_135370_(key);
		values.put(key.getId(), key.getSerializer().copy(value));
	}
}
