// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.entity.Entity;

public class EntityDataManager {

    // Last id handed out per entity class; a subclass continues after its nearest registered superclass.
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    // ids of the entries changed since they were last sent
    private final Set<Integer> dirty = new LinkedHashSet<>();

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
        int id;
        if (NEXT_ID.containsKey(clazz)) {
            id = NEXT_ID.get(clazz) + 1;
        } else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (NEXT_ID.containsKey(c)) {
                    id = NEXT_ID.get(c) + 1;
                    break;
                }
            }
        }
        NEXT_ID.put(clazz, id);
        return serializer.func_187161_a(id);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (values.containsKey(key.func_187155_a())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + " in " + entity.getClass().getName());
        }
        values.put(key.func_187155_a(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key.func_187155_a())) {
            throw new IllegalArgumentException("Unregistered data parameter " + key + " in " + entity.getClass().getName());
        }
        return (T) values.get(key.func_187155_a());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!values.containsKey(key.func_187155_a())) {
            throw new IllegalArgumentException("Unregistered data parameter " + key + " in " + entity.getClass().getName());
        }
        if (!Objects.equals(values.put(key.func_187155_a(), value), value)) {
            dirty.add(key.func_187155_a());
        }
    }

    /** The changed entries go to the client's copy of the entity, as the host sends them (the values are immutable). */
    public void sendChangesTo(EntityDataManager copy) {
        for (int id : dirty) {
            copy.values.put(id, values.get(id));
        }
        dirty.clear();
    }
}
