// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;

public abstract class EntityAITarget extends EntityAIBase {

    protected final EntityCreature field_75299_d;
    protected boolean field_75297_f;
    private final boolean nearbyOnly;

    public EntityAITarget(EntityCreature creature, boolean checkSight) {
        this(creature, checkSight, false);
    }

    public EntityAITarget(EntityCreature creature, boolean checkSight, boolean onlyNearby) {
        this.field_75299_d = creature;
        this.field_75297_f = checkSight;
        this.nearbyOnly = onlyNearby;
    }

    /** The owner's follow range (16 when it has no such attribute). */
    protected double getTargetDistance() {
        IAttributeInstance range = field_75299_d.func_110148_a(SharedMonsterAttributes.field_111265_b);
        return range == null ? 16.0D : range.func_111126_e();
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase current = field_75299_d.func_70638_az();
        if (current == null || !current.func_70089_S() || field_75299_d.func_184191_r(current)) {
            return false;
        }
        double range = getTargetDistance();
        if (field_75299_d.func_70092_e(current.field_70165_t, current.field_70163_u, current.field_70161_v) > range * range) {
            return false;
        }
        if (current instanceof EntityPlayer && (((EntityPlayer) current).func_184812_l_() || ((EntityPlayer) current).func_175149_v())) {
            return false;
        }
        return true;
    }

    @Override
    public void func_75249_e() {
    }

    @Override
    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
    }

    /**
     * A target is suitable when it is alive, not the owner itself, not on the owner's team, not
     * the tamed owner's owner, not a creative or spectator player (unless includeInvincibles), in
     * range, and (with sight checks) seen by the owner.
     */
    protected boolean func_75296_a(@Nullable EntityLivingBase candidate, boolean includeInvincibles) {
        if (candidate == null || candidate == field_75299_d || !candidate.func_70089_S() || field_75299_d.func_184191_r(candidate)) {
            return false;
        }
        if (field_75299_d instanceof EntityTameable && ((EntityTameable) field_75299_d).func_70909_n() && ((EntityTameable) field_75299_d).func_70902_q() == candidate) {
            return false;
        }
        if (candidate instanceof EntityPlayer && !includeInvincibles && (((EntityPlayer) candidate).func_184812_l_() || ((EntityPlayer) candidate).func_175149_v())) {
            return false;
        }
        double range = nearbyOnly ? Math.min(getTargetDistance(), 16.0D) : getTargetDistance();
        if (field_75299_d.func_70092_e(candidate.field_70165_t, candidate.field_70163_u, candidate.field_70161_v) > range * range) {
            return false;
        }
        return !field_75297_f || field_75299_d.func_70635_at().func_75522_a(candidate);
    }
}
