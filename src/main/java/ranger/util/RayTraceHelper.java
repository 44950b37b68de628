/*
 * Finds what an entity is looking at within a reach distance, returning the nearer of a block hit
 * and an entity hit. It traces blocks along the look ray, then tests collidable entities near the
 * ray against slightly enlarged boxes, keeping the closest one. The flags control whether
 * non-living entities count and whether the entity being ridden can be hit.
 */
package ranger.util;

import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

public class RayTraceHelper {

	/**
	 * By default the entity the owner is riding is excluded, so a mount never blocks the ray.
	 */
	public static RayTraceResult getLookTarget(EntityLivingBase owner, double reachDistance, boolean livingOnly) {
		return getLookTarget(owner, reachDistance, livingOnly, false);
	}
	
    public static RayTraceResult getLookTarget(EntityLivingBase owner, double reachDistance, boolean livingOnly, boolean includeRiding) {
    	Vec3d eyePos = owner.func_174824_e(1.0F);
        Vec3d lookVec;
        // On the client, the local player's look vector is taken from the EntityPlayerSP override.
        if(owner.field_70170_p.field_72995_K && owner instanceof EntityPlayerSP) {
        	lookVec = ((EntityPlayerSP) owner).func_70676_i(1.0F);
        } else {
        	lookVec = owner.func_70676_i(1.0F);
        }
        // End point of the ray: the eye position plus the unit look vector scaled by the reach
        // distance.
        Vec3d reachVec = eyePos.func_72441_c(
        		lookVec.field_72450_a * reachDistance, 
        		lookVec.field_72448_b * reachDistance, 
        		lookVec.field_72449_c * reachDistance);
        RayTraceResult blockResult = owner.field_70170_p.func_147447_a(eyePos, reachVec, false, false, true);

        Entity pointedEntity = null;
        double minDistance = reachDistance;
        Vec3d hitVec = null;

        // Candidates come from the owner's box stretched along the look vector and grown by 1 on
        // each axis, with the owner itself excluded.
        List<Entity> entities = owner.field_70170_p.func_72839_b(
        		owner,
        		owner.func_174813_aQ()
        			.func_72321_a(
        					lookVec.field_72450_a * reachDistance,
        					lookVec.field_72448_b * reachDistance,
        					lookVec.field_72449_c * reachDistance
        					)
        			.func_72314_b(1.0, 1.0, 1.0)
        		);

        for(Entity entity : entities) {
            if(entity.func_70067_L() && (entity instanceof EntityLivingBase || !livingOnly) && (includeRiding || entity != owner.func_184187_bx())) {
                // Each box is grown by 0.3, so rays that narrowly miss still count as hits.
                AxisAlignedBB aabb = entity.func_174813_aQ().func_186662_g(0.3);
                RayTraceResult result = aabb.func_72327_a(eyePos, reachVec);
                if(result != null) {
                    double dist = eyePos.func_72438_d(result.field_72307_f);
                    // Starting at reachDistance keeps only hits within reach and, among those, the
                    // nearest.
                    if(dist < minDistance) {
                    	pointedEntity = entity;
                    	hitVec = result.field_72307_f;
                    	minDistance = dist;
                    }
                }
            }
        }

        // The entity wins when no block was hit or the entity is closer. With reach 5, an entity
        // hit at 3 and a block at 4 returns the entity.
        if(pointedEntity != null && (blockResult == null || minDistance < eyePos.func_72438_d(blockResult.field_72307_f))) {
            return new RayTraceResult(pointedEntity, hitVec);
        } else {
        	return blockResult;
        }
    }
    
}
