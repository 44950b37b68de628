// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/**
 * Plain navigator: no path-finding. A goal is a point; each navigation step moves the mob
 * straight toward it at speed x its movement speed, and the goal is dropped once reached.
 */
public abstract class PathNavigate {

    protected final EntityLiving entity;
    protected final World world;
    private boolean hasGoal;
    private double goalX, goalY, goalZ;
    private double speed;

    public PathNavigate(EntityLiving entityIn, World worldIn) {
        this.entity = entityIn;
        this.world = worldIn;
    }

    public boolean func_75492_a(double x, double y, double z, double speedIn) {
        this.goalX = x;
        this.goalY = y;
        this.goalZ = z;
        this.speed = speedIn;
        this.hasGoal = true;
        return true;
    }

    public boolean func_75497_a(Entity target, double speedIn) {
        return func_75492_a(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v, speedIn);
    }

    public boolean func_75500_f() {
        return !hasGoal;
    }

    public void func_75499_g() {
        hasGoal = false;
    }

    /** One navigation step (run by the host's AI step). */
    public void onUpdateNavigation() {
        if (!hasGoal) {
            return;
        }
        double dx = goalX - entity.field_70165_t;
        double dz = goalZ - entity.field_70161_v;
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed * EntityLiving.movementSpeed(entity);
        if (dist <= Math.max(step, 0.5D)) {
            hasGoal = false;
            entity.field_70159_w = 0.0D;
            entity.field_70179_y = 0.0D;
            return;
        }
        entity.field_70159_w = dx / dist * step;
        entity.field_70179_y = dz / dist * step;
        entity.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
    }
}
