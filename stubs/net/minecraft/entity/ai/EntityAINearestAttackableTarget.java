// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import java.util.List;

import javax.annotation.Nullable;

import com.google.common.base.Predicate;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {

    protected final Class<T> targetClass;
    private final int targetChance;
    @Nullable
    protected final Predicate<? super T> targetEntitySelector;
    protected T targetEntity;

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight) {
        this(creature, classTarget, checkSight, false);
    }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, boolean checkSight, boolean onlyNearby) {
        this(creature, classTarget, 10, checkSight, onlyNearby, null);
    }

    public EntityAINearestAttackableTarget(EntityCreature creature, Class<T> classTarget, int chance, boolean checkSight, boolean onlyNearby, @Nullable Predicate<? super T> targetSelector) {
        super(creature, checkSight, onlyNearby);
        this.targetClass = classTarget;
        this.targetChance = chance;
        this.targetEntitySelector = targetSelector;
        this.func_75248_a(1);
    }

    /** With a 1 in chance roll, picks the nearest suitable entity of the class in range. */
    @Override
    public boolean func_75250_a() {
        if (targetChance > 0 && field_75299_d.func_70681_au().nextInt(targetChance) != 0) {
            return false;
        }
        double range = getTargetDistance();
        // Players are searched like any other class here; Minecraft finds them through its
        // nearest-attackable-player search, which shrinks the range for sneaking or invisible
        // players.
        List<T> list = field_75299_d.field_70170_p.func_72872_a(targetClass, field_75299_d.func_174813_aQ().func_72314_b(range, 4.0D, range));
        T nearest = null;
        double nearestDistSq = Double.MAX_VALUE;
        for (T candidate : list) {
            if (targetEntitySelector != null && !targetEntitySelector.apply(candidate)) {
                continue;
            }
            if (!func_75296_a(candidate, false)) {
                continue;
            }
            double distSq = field_75299_d.func_70092_e(candidate.field_70165_t, candidate.field_70163_u, candidate.field_70161_v);
            if (distSq < nearestDistSq) {
                nearestDistSq = distSq;
                nearest = candidate;
            }
        }
        this.targetEntity = nearest;
        return nearest != null;
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(targetEntity);
        super.func_75249_e();
    }
}
