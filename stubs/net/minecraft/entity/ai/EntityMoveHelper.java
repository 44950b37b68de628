// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Holds the strafe the mob was told to make; the AI step turns it into motion. */
public class EntityMoveHelper {

    private final EntityLiving entity;
    private float moveForward, moveStrafe;
    private boolean strafing;

    public EntityMoveHelper(EntityLiving entity) {
        this.entity = entity;
    }

    public void func_188488_a(float forward, float strafe) {
        this.moveForward = forward;
        this.moveStrafe = strafe;
        this.strafing = true;
    }

    /** Adds motion for a held strafe, relative to the mob's yaw, scaled by its movement speed. */
    public void onUpdateMoveHelper() {
        if (!strafing) {
            return;
        }
        strafing = false;
        double speed = EntityLiving.movementSpeed(entity);
        double yaw = entity.field_70177_z * Math.PI / 180.0D;
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        entity.field_70159_w += (moveStrafe * cos - moveForward * sin) * speed;
        entity.field_70179_y += (moveForward * cos + moveStrafe * sin) * speed;
    }

}
