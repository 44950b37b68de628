// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

public class EntityRegistry {

    public static class EntityRegistration {
        private final ResourceLocation registryName;
        private final Class<? extends Entity> entityClass;
        private final String entityName;
        private final int modId;
        private final Object mod;
        private final int trackingRange;
        private final int updateFrequency;
        private final boolean sendsVelocityUpdates;

        public EntityRegistration(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int modId,
                Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
            this.registryName = registryName;
            this.entityClass = entityClass;
            this.entityName = entityName;
            this.modId = modId;
            this.mod = mod;
            this.trackingRange = trackingRange;
            this.updateFrequency = updateFrequency;
            this.sendsVelocityUpdates = sendsVelocityUpdates;
        }

        public ResourceLocation getRegistryName() { return registryName; }
        public Class<? extends Entity> getEntityClass() { return entityClass; }
        public String getEntityName() { return entityName; }
        public int getModEntityId() { return modId; }
        public Object getMod() { return mod; }
        public int getTrackingRange() { return trackingRange; }
    }

    /** One natural-spawn entry of a biome: class, weight and group size. */
    public static class SpawnListEntry {
        public final Class<? extends EntityLiving> entityClass;
        public final int itemWeight;
        public final int minGroupCount;
        public final int maxGroupCount;

        public SpawnListEntry(Class<? extends EntityLiving> entityClass, int itemWeight, int minGroupCount, int maxGroupCount) {
            this.entityClass = entityClass;
            this.itemWeight = itemWeight;
            this.minGroupCount = minGroupCount;
            this.maxGroupCount = maxGroupCount;
        }
    }

    private static final Map<Class<? extends Entity>, EntityRegistration> registrations = new LinkedHashMap<>();
    /**
     * Spawn entries live in this map, keyed by biome, and never touch the biome's own spawn lists.
     * Forge's addSpawn writes into the biome's own lists.
     */
    private static final Map<Biome, Map<EnumCreatureType, List<SpawnListEntry>>> spawns = new HashMap<>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id,
            Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (registrations.containsKey(entityClass)) {
            throw new IllegalArgumentException("Entity class " + entityClass.getName() + " is already registered");
        }
        for (EntityRegistration r : registrations.values()) {
            if (r.getMod() == mod && r.getModEntityId() == id) {
                throw new IllegalArgumentException("Entity id " + id + " is already used by " + r.getEntityClass().getName());
            }
        }
        EntityEntry entry = new EntityEntry(entityClass, entityName);
        entry.setRegistryName(registryName);
        ForgeRegistries.ENTITIES.register(entry);
        registrations.put(entityClass, new EntityRegistration(registryName, entityClass, entityName, id, mod, trackingRange,
                updateFrequency, sendsVelocityUpdates));
    }

    public static EntityRegistration getRegistration(Class<? extends Entity> entityClass) {
        return registrations.get(entityClass);
    }

    public static Collection<EntityRegistration> getRegistrations() {
        return Collections.unmodifiableCollection(registrations.values());
    }

    /** Adds (or updates) the class's entry in each biome's list for that creature type. */
    public static void addSpawn(Class<? extends EntityLiving> entityClass, int weightedProb, int min, int max, EnumCreatureType typeOfCreature,
            Biome... biomes) {
        for (Biome biome : biomes) {
            List<SpawnListEntry> list = spawns.computeIfAbsent(biome, b -> new EnumMap<>(EnumCreatureType.class))
                    .computeIfAbsent(typeOfCreature, t -> new ArrayList<>());
            // An existing entry is removed and a new one is appended, so adding the same class
            // again moves it to the end of the list. Forge updates the old entry's weight and
            // group sizes in place and keeps its position.
            list.removeIf(e -> e.entityClass == entityClass);
            list.add(new SpawnListEntry(entityClass, weightedProb, min, max));
        }
    }

    public static List<SpawnListEntry> getSpawnList(Biome biome, EnumCreatureType typeOfCreature) {
        Map<EnumCreatureType, List<SpawnListEntry>> byType = spawns.get(biome);
        List<SpawnListEntry> list = byType == null ? null : byType.get(typeOfCreature);
        return list == null ? Collections.<SpawnListEntry>emptyList() : Collections.unmodifiableList(list);
    }
}
