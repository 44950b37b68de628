// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;

/** A tamed mob takes whatever its owner last attacked as its target. */
public class EntityAIOwnerHurtTarget extends EntityAITarget {

    private final EntityTameable tameable;
    private EntityLivingBase attacked;

    public EntityAIOwnerHurtTarget(EntityTameable theEntityTameableIn) {
        super(theEntityTameableIn, false);
        this.tameable = theEntityTameableIn;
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
        attacked = owner.func_110144_aD();
        return attacked != null && attacked != tameable.func_70638_az() && func_75296_a(attacked, false);
    }

    @Override
    public void func_75249_e() {
        field_75299_d.func_70624_b(attacked);
        super.func_75249_e();
    }
}
