// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** A registry of objects by registry name, in registration order. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Class<V> superType;
    // keyed by "namespace:path" so lookups do not depend on ResourceLocation.equals
    private final Map<String, ResourceLocation> keys = new LinkedHashMap<>();
    private final Map<String, V> values = new LinkedHashMap<>();
    private final Map<String, String> aliases = new LinkedHashMap<>();

    public ForgeRegistry(Class<V> superType) {
        this.superType = superType;
    }

    private static String id(ResourceLocation key) {
        return key.func_110624_b() + ":" + key.func_110623_a();
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public void register(V value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot register a null object");
        }
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new IllegalArgumentException("Cannot register an object without a registry name: " + value);
        }
        String id = id(key);
        if (values.containsKey(id)) {
            throw new IllegalArgumentException("The name " + id + " is already registered in the " + superType.getSimpleName() + " registry");
        }
        keys.put(id, key);
        values.put(id, value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return values.containsKey(id(key));
    }

    @Override
    public V getValue(ResourceLocation key) {
        V value = values.get(id(key));
        String alias = aliases.get(id(key));
        return value != null || alias == null ? value : values.get(alias);
    }

    /** From now on the old name stands for the entry registered under the new one. */
    public void addAlias(ResourceLocation from, ResourceLocation to) {
        aliases.put(id(from), id(to));
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return new LinkedHashSet<>(keys.values());
    }

    @Override
    public Collection<V> getValues() {
        return new ArrayList<>(values.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
