// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Natural spawning as the host does it for one creature: built with its (World) constructor at
 * the spot with a random facing; LivingSpawnEvent.CheckSpawn (ALLOW spawns, DENY does not,
 * DEFAULT asks func_70601_bi and func_70058_J); LivingSpawnEvent.SpecialSpawn (canceled: no
 * func_180482_a); func_180482_a; then spawned. Where the host picks
 * the spots (chunks near players, light, caps) is not rebuilt: the caller gives the spot.
 */
public final class WorldEntitySpawner {

    private WorldEntitySpawner() {
    }

    /** One natural spawn of the class at x, y, z; the spawned entity, or null when none was spawned. */
    @Nullable
    public static <T extends EntityLiving> T spawnNaturally(World world, Class<T> cls, double x, double y, double z) {
        return spawn(world, cls, x, y, z, false);
    }

    /** What a mob spawner does for one entity of the class (CheckSpawn with isSpawner true). */
    @Nullable
    public static <T extends EntityLiving> T spawnFromSpawner(World world, Class<T> cls, double x, double y, double z) {
        return spawn(world, cls, x, y, z, true);
    }

    /**
     * A group from the biome's spawn list (EntityRegistry.addSpawn) for the creature type at pos: an
     * entry picked by weight, min..max of it, each on the block centres a few blocks around pos.
     */
    public static List<EntityLiving> spawnGroup(World world, EnumCreatureType type, BlockPos pos, Random rand) {
        List<EntityLiving> spawned = new ArrayList<>();
        List<EntityRegistry.SpawnListEntry> list = EntityRegistry.getSpawnList(world.func_180494_b(pos), type);
        int total = 0;
        for (EntityRegistry.SpawnListEntry e : list) total += e.itemWeight;
        if (total <= 0) return spawned;
        int pick = rand.nextInt(total);
        EntityRegistry.SpawnListEntry entry = null;
        for (EntityRegistry.SpawnListEntry e : list) {
            pick -= e.itemWeight;
            if (pick < 0) {
                entry = e;
                break;
            }
        }
        int count = entry.minGroupCount + rand.nextInt(entry.maxGroupCount - entry.minGroupCount + 1);
        for (int i = 0; i < count; i++) {
            int x = pos.func_177958_n() + (i == 0 ? 0 : rand.nextInt(6) - rand.nextInt(6));
            int z = pos.func_177952_p() + (i == 0 ? 0 : rand.nextInt(6) - rand.nextInt(6));
            EntityLiving e = spawnNaturally(world, entry.entityClass, x + 0.5D, pos.func_177956_o(), z + 0.5D);
            if (e != null) spawned.add(e);
        }
        return spawned;
    }

    // the world's side's code runs (for code that asks which side it is on)
    @Nullable
    private static <T extends EntityLiving> T spawn(World world, Class<T> cls, double x, double y, double z, boolean spawner) {
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Side before = fml.getEffectiveSide();
        fml.setEffectiveSide(world.field_72995_K ? Side.CLIENT : Side.SERVER);
        try {
            return spawnHere(world, cls, x, y, z, spawner);
        } finally {
            fml.setEffectiveSide(before);
        }
    }

    @Nullable
    private static <T extends EntityLiving> T spawnHere(World world, Class<T> cls, double x, double y, double z, boolean spawner) {
        T entity = EntityList.newEntity(cls, world);
        if (entity == null) {
            throw new IllegalArgumentException(cls.getName() + " has no (World) constructor");
        }
        entity.func_70012_b(x, y, z, MathHelper.func_76142_g(world.field_73012_v.nextFloat() * 360.0F), 0.0F);
        Event.Result canSpawn = ForgeEventFactory.canEntitySpawn(entity, world, (float) x, (float) y, (float) z, spawner);
        if (canSpawn == Event.Result.DENY
                || (canSpawn == Event.Result.DEFAULT && !(entity.func_70601_bi() && entity.func_70058_J()))) {
            return null;
        }
        if (!ForgeEventFactory.doSpecialSpawn(entity, world, (float) x, (float) y, (float) z)) {
            entity.func_180482_a(world.func_175649_E(new BlockPos(entity)), (IEntityLivingData) null);
        }
        world.func_72838_d(entity);
        return entity;
    }
}
