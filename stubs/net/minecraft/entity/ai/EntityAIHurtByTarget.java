// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;

public class EntityAIHurtByTarget extends EntityAITarget {

    private final boolean entityCallsForHelp;
    private final Class<?>[] excludedReinforcementTypes;
    // When the revenge target answered last was set; each hit is answered once.
    private int answeredRevengeTime;

    public EntityAIHurtByTarget(EntityCreature creature, boolean entityCallsForHelpIn, Class<?>... excludedReinforcementTypes) {
        super(creature, true);
        this.entityCallsForHelp = entityCallsForHelpIn;
        this.excludedReinforcementTypes = excludedReinforcementTypes;
        this.func_75248_a(1);
    }

    /** Runs when the owner was hit since it last answered a hit, by a suitable attacker that is not already its attack target. */
    @Override
    public boolean func_75250_a() {
        EntityLivingBase revenge = field_75299_d.func_70643_av();
        return revenge != null && field_75299_d.func_142015_aE() != answeredRevengeTime && revenge != field_75299_d.func_70638_az() && func_75296_a(revenge, false);
    }

    @Override
    public void func_75249_e() {
        answeredRevengeTime = field_75299_d.func_142015_aE();
        field_75299_d.func_70624_b(field_75299_d.func_70643_av());
        if (entityCallsForHelp) {
            func_190105_f();
        }
        super.func_75249_e();
    }

    /** Same-class creatures in follow range with no target of their own take the attacker. */
    protected void func_190105_f() {
        double range = getTargetDistance();
        AxisAlignedBB box = new AxisAlignedBB(field_75299_d.field_70165_t, field_75299_d.field_70163_u, field_75299_d.field_70161_v,
                field_75299_d.field_70165_t + 1.0D, field_75299_d.field_70163_u + 1.0D, field_75299_d.field_70161_v + 1.0D).func_72314_b(range, 10.0D, range);
        List<EntityCreature> list = field_75299_d.field_70170_p.func_72872_a(field_75299_d.getClass(), box);
        EntityLivingBase revenge = field_75299_d.func_70643_av();
        for (EntityCreature creature : list) {
            if (creature == field_75299_d || creature.func_70638_az() != null || creature.func_184191_r(revenge) || isExcluded(creature)) {
                continue;
            }
            func_179446_a(creature, revenge);
        }
    }

    private boolean isExcluded(EntityCreature creature) {
        for (Class<?> type : excludedReinforcementTypes) {
            if (type == creature.getClass()) {
                return true;
            }
        }
        return false;
    }

    protected void func_179446_a(EntityCreature creatureIn, EntityLivingBase entityLivingBaseIn) {
        creatureIn.func_70624_b(entityLivingBaseIn);
    }
}
