// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values by key and by numeric id, in insertion order. */
public class RegistryNamespaced<K, V> implements Iterable<V> {
    protected final Map<K, V> registryObjects = new LinkedHashMap<>();
    private final Map<V, K> keys = new HashMap<>();
    private final Map<Integer, V> byId = new HashMap<>();
    private final Map<V, Integer> ids = new HashMap<>();

    public void func_177775_a(int id, K key, V value) {
        byId.put(id, value);
        ids.put(value, id);
        func_82595_a(key, value);
    }

    public void func_82595_a(K key, V value) {
        registryObjects.put(key, value);
        keys.put(value, key);
    }

    public V func_82594_a(K key) {
        return registryObjects.get(key);
    }

    public int func_148757_b(V value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    public V func_148754_a(int id) {
        return byId.get(id);
    }

    public Set<K> func_148742_b() {
        return Collections.unmodifiableSet(registryObjects.keySet());
    }

    public List<V> values() {
        return new ArrayList<>(registryObjects.values());
    }

    @Override
    public Iterator<V> iterator() {
        // This stub iterates every value in insertion order, including values put without an id;
        // the host iterates only values registered with an id, in id order.
        return values().iterator();
    }
}
