// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Now and then looks at the nearest entity of a class within range, for a short while. */
public class EntityAIWatchClosest extends EntityAIBase {

    protected EntityLiving entity;
    protected Entity field_75334_a;
    protected float maxDistance;
    private final float chance;
    private int lookTime;
    protected Class<? extends Entity> watchedClass;

    public EntityAIWatchClosest(EntityLiving entityIn, Class<? extends Entity> watchTargetClass, float maxDistance) {
        this(entityIn, watchTargetClass, maxDistance, 0.02F);
    }

    public EntityAIWatchClosest(EntityLiving entityIn, Class<? extends Entity> watchTargetClass, float maxDistance, float chanceIn) {
        this.entity = entityIn;
        this.watchedClass = watchTargetClass;
        this.maxDistance = maxDistance;
        this.chance = chanceIn;
        this.func_75248_a(2);
    }

    @Override
    public boolean func_75250_a() {
        if (entity.func_70681_au().nextFloat() >= chance) {
            return false;
        }
        if (entity.func_70638_az() != null) {
            field_75334_a = entity.func_70638_az();
            return true;
        }
        // Players are searched like any other class here, spectators included; Minecraft uses its
        // closest-player search for players, which leaves spectators out.
        List<? extends Entity> list = entity.field_70170_p.func_72872_a(watchedClass, entity.func_174813_aQ().func_72314_b(maxDistance, 3.0D, maxDistance));
        Entity nearest = null;
        double nearestDistSq = (double) (maxDistance * maxDistance);
        for (Entity candidate : list) {
            if (candidate == entity) {
                continue;
            }
            double distSq = entity.func_70092_e(candidate.field_70165_t, candidate.field_70163_u, candidate.field_70161_v);
            if (distSq <= nearestDistSq) {
                nearestDistSq = distSq;
                nearest = candidate;
            }
        }
        field_75334_a = nearest;
        return nearest != null;
    }

    @Override
    public boolean func_75253_b() {
        if (field_75334_a == null || !field_75334_a.func_70089_S()) {
            return false;
        }
        if (entity.func_70092_e(field_75334_a.field_70165_t, field_75334_a.field_70163_u, field_75334_a.field_70161_v) > (double) (maxDistance * maxDistance)) {
            return false;
        }
        return lookTime > 0;
    }

    @Override
    public void func_75249_e() {
        lookTime = 40 + entity.func_70681_au().nextInt(40);
    }

    @Override
    public void func_75251_c() {
        field_75334_a = null;
    }

    @Override
    public void func_75246_d() {
        entity.func_70671_ap().func_75651_a(field_75334_a, 10.0F, (float) entity.func_70646_bf());
        --lookTime;
    }
}
