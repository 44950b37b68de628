// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;

/** A tamed mob takes whatever last hurt its owner as its target. */
public class EntityAIOwnerHurtByTarget extends EntityAITarget {

    private final EntityTameable tameable;
    private EntityLivingBase attacker;

    public EntityAIOwnerHurtByTarget(EntityTameable theDefendingTameableIn) {
        super(theDefendingTameableIn, false);
        this.tameable = theDefendingTameableIn;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        if (!tameable.func_70909_n() || tameable.func_70906_o()) {
            return false;
        }
        EntityLivingBase owner = tameable.func_70902_q();
        if (owner == null) {
            return false;
        }
        attacker = owner.func_70643_av();
        return attacker != null && attacker != tameable.func_70638_az() && func_75296_a(attacker, false);
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(attacker);
        super.func_75249_e();
    }
}
