// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class LivingSpawnEvent extends LivingEvent {

    private final World world;
    private final float x;
    private final float y;
    private final float z;

    public LivingSpawnEvent(EntityLiving entity, World world, float x, float y, float z) {
        super(entity);
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    /** Result DENY stops the spawn, ALLOW forces it, DEFAULT leaves it to the usual checks. */
    public static class CheckSpawn extends LivingSpawnEvent {

        private final boolean spawner;

        public CheckSpawn(EntityLiving entity, World world, float x, float y, float z, boolean spawner) {
            super(entity, world, x, y, z);
            this.spawner = spawner;
        }

        public boolean isSpawner() {
            return spawner;
        }
    }

    /** Canceled: the entity's own initial-spawn setup (onInitialSpawn) is skipped. */
    @net.minecraftforge.fml.common.eventhandler.Cancelable
    public static class SpecialSpawn extends LivingSpawnEvent {

        public SpecialSpawn(EntityLiving entity, World world, float x, float y, float z) {
            super(entity, world, x, y, z);
        }
    }
}
