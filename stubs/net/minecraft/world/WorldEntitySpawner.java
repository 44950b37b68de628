// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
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

    // the world's side's code runs (for code that asks which side it is on)
    @Nullable
    private static <T extends EntityLiving> T spawn(World world, Class<T> cls, double x, double y, double z, boolean spawner) {
        return FMLCommonHandler.instance().callOn(world.field_72995_K ? Side.CLIENT : Side.SERVER,
                () -> spawnHere(world, cls, x, y, z, spawner));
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
