// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;

/** Walks straight at the attack target and strikes when in reach, every 20 steps at most. */
public class EntityAIAttackMelee extends EntityAIBase {

    protected EntityCreature field_75441_b;
    protected int field_75439_d;
    private final double speedTowardsTarget;
    private final boolean longMemory;
    private int delayCounter;

    public EntityAIAttackMelee(EntityCreature creature, double speedIn, boolean useLongMemory) {
        this.field_75441_b = creature;
        this.speedTowardsTarget = speedIn;
        this.longMemory = useLongMemory;
        this.func_75248_a(3);
    }

    /**
     * Starts whenever the attack target is alive, in this stub; Minecraft also needs a path to the
     * target, or the target already within reach.
     */
    @Override
    public boolean func_75250_a() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        return target != null && target.func_70089_S();
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target == null || !target.func_70089_S()) {
            return false;
        }
        if (target instanceof EntityPlayer && (((EntityPlayer) target).func_175149_v() || ((EntityPlayer) target).func_184812_l_())) {
            return false;
        }
        // Here long memory alone keeps the task running; in Minecraft, long memory also needs the
        // mob inside its home range.
        return longMemory || !field_75441_b.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target != null) {
            field_75441_b.func_70661_as().func_75497_a(target, speedTowardsTarget);
        }
        delayCounter = 0;
    }

    @Override
    public void func_75251_c() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target instanceof EntityPlayer && (((EntityPlayer) target).func_175149_v() || ((EntityPlayer) target).func_184812_l_())) {
            field_75441_b.func_70624_b(null);
        }
        field_75441_b.func_70661_as().func_75499_g();
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = field_75441_b.func_70638_az();
        if (target == null) {
            return;
        }
        field_75441_b.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double distSq = field_75441_b.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
        // Minecraft re-paths only when the mob sees or remembers the target, and adds delay when
        // the target is far; this stub does neither.
        if (--delayCounter <= 0) {
            // Re-aims at the target's current spot every few steps.
            delayCounter = 4 + field_75441_b.func_70681_au().nextInt(7);
            field_75441_b.func_70661_as().func_75497_a(target, speedTowardsTarget);
        }
        field_75439_d = Math.max(field_75439_d - 1, 0);
        func_190102_a(target, distSq);
    }

    protected void func_190102_a(EntityLivingBase target, double distSq) {
        if (distSq <= func_179512_a(target) && field_75439_d <= 0) {
            field_75439_d = 20;
            field_75441_b.func_184609_a(EnumHand.MAIN_HAND);
            field_75441_b.func_70652_k(target);
        }
    }

    /** Squared reach: twice the attacker's width, squared, plus the target's width. */
    protected double func_179512_a(EntityLivingBase attackTarget) {
        return (double) (field_75441_b.field_70130_N * 2.0F * field_75441_b.field_70130_N * 2.0F + attackTarget.field_70130_N);
    }
}
