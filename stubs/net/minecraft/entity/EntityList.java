// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityIllusionIllager;
import net.minecraft.entity.monster.EntityVindicator;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Entity types by name: the vanilla ones below and every registered EntityEntry (mod entities).
 * Entities are built with their (World) constructor.
 */
public class EntityList {
    private static final Map<String, Class<? extends Entity>> VANILLA = new LinkedHashMap<>();

    static {
        VANILLA.put("minecraft:item", EntityItem.class);
        VANILLA.put("minecraft:xp_orb", EntityXPOrb.class);
        VANILLA.put("minecraft:arrow", EntityTippedArrow.class);
        VANILLA.put("minecraft:boat", EntityBoat.class);
        VANILLA.put("minecraft:horse", EntityHorse.class);
        VANILLA.put("minecraft:vindication_illager", EntityVindicator.class);
        VANILLA.put("minecraft:illusion_illager", EntityIllusionIllager.class);
    }

    @Nullable
    public static Class<? extends Entity> getClass(ResourceLocation key) {
        String id = key.func_110624_b() + ":" + key.func_110623_a();
        Class<? extends Entity> cls = VANILLA.get(id);
        if (cls != null) return cls;
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(key);
        return entry == null ? null : entry.getEntityClass();
    }

    /** The registry name of the entity's type, or null for an unregistered type. */
    @Nullable
    public static ResourceLocation getKey(Entity entity) {
        Class<? extends Entity> cls = entity.getClass();
        for (Map.Entry<String, Class<? extends Entity>> e : VANILLA.entrySet()) {
            if (e.getValue() == cls) return new ResourceLocation(e.getKey());
        }
        for (EntityEntry entry : ForgeRegistries.ENTITIES.getValues()) {
            if (entry.getEntityClass() == cls) return entry.getRegistryName();
        }
        return null;
    }

    /** A new entity of the class, built with its (World) constructor; null when it has none. */
    @Nullable
    public static <T extends Entity> T newEntity(Class<T> cls, World world) {
        try {
            Constructor<T> ctor = cls.getDeclaredConstructor(World.class);
            ctor.setAccessible(true);
            return ctor.newInstance(world);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        }
    }

    @Nullable
    public static Entity createEntityByIDFromName(ResourceLocation name, World world) {
        Class<? extends Entity> cls = getClass(name);
        return cls == null ? null : newEntity(cls, world);
    }

    /** An entity of the type named by the compound's "id", loaded from the compound; null when unknown. */
    @Nullable
    public static Entity createEntityFromNBT(NBTTagCompound compound, World world) {
        Entity entity = createEntityByIDFromName(new ResourceLocation(compound.func_74779_i("id")), world);
        if (entity != null) {
            entity.func_70020_e(compound);
        }
        return entity;
    }
}
