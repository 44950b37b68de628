// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Saved data by name. Saving writes each dirty entry's NBT to this storage's own record (standing
 * in for the data files); loading an unknown name builds the class from that record.
 */
public class MapStorage {
    private final Map<String, WorldSavedData> loadedDataMap = new HashMap<>();
    private final Map<String, NBTTagCompound> saved = new HashMap<>();

    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String dataIdentifier) {
        WorldSavedData data = loadedDataMap.get(dataIdentifier);
        if (data != null) return data;
        NBTTagCompound nbt = saved.get(dataIdentifier);
        if (nbt == null) return null;
        try {
            data = clazz.getConstructor(String.class).newInstance(dataIdentifier);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to instantiate " + clazz, e);
        }
        data.func_76184_a(nbt.func_74775_l("data"));
        loadedDataMap.put(dataIdentifier, data);
        return data;
    }

    public void func_75745_a(String dataIdentifier, WorldSavedData data) {
        loadedDataMap.put(dataIdentifier, data);
    }

    public void func_75744_a() {
        for (WorldSavedData data : loadedDataMap.values()) {
            if (data.func_76188_b()) {
                NBTTagCompound root = new NBTTagCompound();
                root.func_74782_a("data", data.func_189551_b(new NBTTagCompound()));
                saved.put(data.field_76190_i, root);
                data.func_76186_a(false);
            }
        }
    }

    /** Forgets the loaded objects (as a restart does); saved records stay. */
    public void unloadAll() {
        loadedDataMap.clear();
    }
}
