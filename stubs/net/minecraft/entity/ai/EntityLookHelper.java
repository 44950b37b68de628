// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Holds where the mob wants to look; the AI step turns it that way. */
public class EntityLookHelper {

    private final EntityLiving entity;
    private double posX, posY, posZ;
    private float deltaYaw, deltaPitch;
    private boolean looking;

    public EntityLookHelper(EntityLiving entity) {
        this.entity = entity;
    }

    public void func_75651_a(Entity target, float maxYawChange, float maxPitchChange) {
        setLookPosition(target.field_70165_t, target.func_174813_aQ().field_72338_b + target.func_70047_e(), target.field_70161_v, maxYawChange, maxPitchChange);
    }

    public void setLookPosition(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.deltaYaw = maxYawChange;
        this.deltaPitch = maxPitchChange;
        this.looking = true;
    }

    /** Turns the mob toward the held point, by at most the given steps, once per AI step. */
    public void onUpdateLook() {
        if (!looking) {
            return;
        }
        looking = false;
        double dx = posX - entity.field_70165_t;
        double dy = posY - (entity.field_70163_u + entity.func_70047_e());
        double dz = posZ - entity.field_70161_v;
        entity.turnToward(dx, dy, dz, deltaYaw, deltaPitch);
    }

}
