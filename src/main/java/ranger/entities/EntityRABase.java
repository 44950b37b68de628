/*
 * Abstract tameable mob base that handles nation alliances, off-hand shields and a corpse phase
 * instead of immediate removal. Each living tick first drops a target whose nation is allied, then
 * lets the shieldUse mode set shieldUseTime. It then counts shieldUseTime and shieldCooldown down
 * to raise or lower the off-hand, and finally shrinks or expires a corpse. Death handling spawns
 * experience and particles at the 20th death tick. It then sets the synced IS_CORPSE flag and
 * zeroes field_70725_aQ and field_70173_aa, so the 3600-tick corpse lifetime counts from that
 * moment. shieldUse and the corpse flag persist through NBT.
 */
package ranger.entities;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;
import ranger.util.RAWorldData;

public abstract class EntityRABase extends EntityTameable {

    /**
     * Matched by the switch in func_70636_d; any other value falls through default into the random
     * behaviour.
     */
    public static final int SHIELD_USE_RANDOM = 0, SHIELD_USE_BEFORE_ATTACK = 1, SHIELD_USE_AFTER_ATTACK = 2, SHIELD_USE_ALWAYS = 3;

    public EntityRABase(World worldIn) {
        super(worldIn);
    }

    /**
     * shieldUseTime counts ticks the off-hand should stay up, a positive shieldCooldown blocks
     * raising it, and prevAttackTime stores field_70173_aa at the last func_70652_k call.
     */
    public int shieldUse = 0,//0 - use it randomly | 1 - use it before an attack | 2 - after an attack | 3 - always
            shieldUseTime = 0, shieldCooldown = 0,
            prevAttackTime = 0;

    private static final DataParameter<Boolean> IS_CORPSE = EntityDataManager.func_187226_a(EntityRABase.class, DataSerializers.field_187198_h);

    /**
     * Also removes the entity returned by func_184187_bx, when there is one, on the server side.
     */
    public void func_70106_y() {
        super.func_70106_y();
        if (func_184187_bx() != null && !field_70170_p.field_72995_K) {
            func_184187_bx().func_70106_y();
        }
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(IS_CORPSE, false);
    }

    public boolean isCorpse() {
        return field_70180_af.func_187225_a(IS_CORPSE);
    }

    public void setIsCorpse(boolean corpse) {
        field_70180_af.func_187227_b(IS_CORPSE, corpse);
    }

    /**
     * A corpse reports false here while it still sits in the world until it expires or is removed.
     */
    public boolean func_70089_S() {
        return !isCorpse() && super.func_70089_S();
    }

    public double func_70033_W() {
        return func_184187_bx() != null ? -0.5D : 0.0D;
    }

    @Nullable
    @Override
    public EntityAgeable func_90011_a(EntityAgeable ageable) {
        return null;
    }

    /**
     * Set true by each hit that passes the death check and set false in func_190629_c, so after a
     * shield block the hurt sound is skipped until the next hit.
     */
    boolean playHurtSound = true;

    @Override
    protected void func_184581_c(DamageSource source) {
        if (playHurtSound) {
            super.func_184581_c(source);
        }
    }

    /**
     * Rejects all damage while field_70725_aQ is positive, that is during the death ticks counted
     * in func_70609_aI.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70725_aQ > 0) {
            return false;
        }
        playHurtSound = true;
        return super.func_70097_a(source, amount);
    }

    @Override
    public boolean func_175446_cd() {
        // Uses the same death-tick condition as func_70097_a.
        return field_70725_aQ > 0 || super.func_175446_cd();
    }

    @Override
    public void func_70636_d() {
        // Only player and EntityRABase targets are compared; the target is cleared when
        // RAWorldData reports the two nations as allied.
        if (func_70638_az() instanceof EntityPlayer || func_70638_az() instanceof EntityRABase) {
            IRpgData targetData = RpgData.getRpgData(func_70638_az());
            if (RAWorldData.get(field_70170_p).areNationsAllied(RpgData.getRpgData(this).getNation(), targetData.getNation())) {
                func_70624_b(null);
            }
        }
        if (func_70638_az() != null && !field_70170_p.field_72995_K) {
            // Ticks since the last func_70652_k. The modes below only run on the server while a
            // target exists and the off-hand holds an ItemShield.
            int lastAttacked = field_70173_aa - prevAttackTime;
            if (func_184592_cb().func_77973_b() instanceof ItemShield) {
                switch (shieldUse) {
                    // BEFORE_ATTACK sets 2 once more than 20 ticks have passed, AFTER_ATTACK sets
                    // 20 within 2 ticks of an attack, and ALWAYS refreshes 20 every tick.
                    case SHIELD_USE_BEFORE_ATTACK:
                        if (lastAttacked > 20) {
                            shieldUseTime = 2;
                        }
                        break;
                    case SHIELD_USE_AFTER_ATTACK:
                        if (lastAttacked < 2) {
                            shieldUseTime = 20;
                        }
                        break;
                    case SHIELD_USE_ALWAYS:
                        shieldUseTime = 20;
                        break;
                    case SHIELD_USE_RANDOM:
                    default:
                        // A 1-in-50 chance per tick to hold the shield for 20 to 39 ticks.
                        if (field_70146_Z.nextInt(50) == 0) {
                            shieldUseTime = 20 + field_70146_Z.nextInt(20);
                        }
                        break;
                }
            }
        }
        // Counting down before the test means a fresh 2 keeps the off-hand up for one tick and a
        // fresh 20 for nineteen. While shieldCooldown is positive, func_184602_cy runs whenever
        // func_184600_cs reports OFF_HAND.
        if (!field_70170_p.field_72995_K) {
            if (shieldUseTime > 0) {
                shieldUseTime--;
            }
            if (shieldCooldown > 0) {
                shieldCooldown--;
            }
            if (shieldUseTime > 0 && shieldCooldown <= 0) {
                this.func_184598_c(EnumHand.OFF_HAND);
            } else if (func_184600_cs() == EnumHand.OFF_HAND) {
                func_184602_cy();
            }
        }
        if (isCorpse()) {
            if (func_70051_ag()) {
                this.func_70031_b(false);
            }
            // Runs only once, since field_70131_O stays 0.2 afterwards; the size change is
            // followed by func_70634_a at the current coordinates.
            if (field_70131_O != 0.2F) {
                field_70130_N = 0.6F;
                field_70131_O = 0.2F;
                func_98055_j(1.0F);
                func_70105_a(0.6F, 0.2F);
                func_70634_a(field_70165_t, field_70163_u, field_70161_v);
            }
            // field_70173_aa was zeroed when the corpse flag was set, so a corpse lasts 3600
            // ticks, three minutes at 20 ticks per second.
            if (field_70173_aa > 3600) {
                func_70106_y();
            }
            // While field_70122_E is false, field_70181_x is forced to -1 each tick.
            if (!field_70122_E) {
                field_70181_x = -1F;
            }
        } else if (field_70725_aQ > 0 && func_110143_aJ() > 0) {
            func_70606_j(0);
        }
        super.func_70636_d();
    }

    /**
     * No knockback at all while func_184585_cz is true.
     */
    public void func_70653_a(Entity entityIn, float strength, double xRatio, double zRatio) {
        if (!func_184585_cz()) {
            super.func_70653_a(entityIn, strength, xRatio, zRatio);
        }
    }

    /**
     * A shield block silences the hurt sound. The shield is disabled for 100 ticks if the
     * attacker's main-hand item can disable shields, otherwise for 10 to 29 ticks in ALWAYS and
     * BEFORE_ATTACK modes; RANDOM and AFTER_ATTACK keep it up.
     */
    protected void func_190629_c(EntityLivingBase attacker) {
        super.func_190629_c(attacker);
        playHurtSound = false;
        if (attacker.func_184614_ca().func_77973_b().canDisableShield(attacker.func_184614_ca(), func_184607_cu(), this, attacker)) {
            disableShield(100);
        } else if (shieldUse == SHIELD_USE_ALWAYS || shieldUse == SHIELD_USE_BEFORE_ATTACK) {
            disableShield(10 + field_70146_Z.nextInt(20));
        }
        func_184185_a(SoundEvents.field_187767_eL, 1.0F, 0.8F + field_70170_p.field_73012_v.nextFloat() * 0.4F);
    }

    /**
     * Only durations of 30 or more send entity status 30, so the 100-tick disable sends it and the
     * 10 to 29 tick ones do not.
     */
    public void disableShield(int time) {
        shieldCooldown = time;
        func_184602_cy();
        if (time >= 30) {
            field_70170_p.func_72960_a(this, (byte) 30);
        }
    }

    protected void func_70609_aI() {
        // A corpse keeps field_70725_aQ at 0, so the death sequence does not run twice.
        if (isCorpse()) {
            field_70725_aQ = 0;
            return;
        }
        ++this.field_70725_aQ;
        if (field_70725_aQ == 20) {
            // Experience needs the server plus either func_70684_aJ, or a positive field_70718_bc
            // with func_146066_aG and the doMobLoot rule. Forge may change the amount, and each
            // loop subtracts one orb's value until nothing is left.
            if (!field_70170_p.field_72995_K && (this.func_70684_aJ() || field_70718_bc > 0 && func_146066_aG() && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))) {
                int xp = this.func_70693_a(field_70717_bb);
                xp = ForgeEventFactory.getExperienceDrop(this, field_70717_bb, xp);
                while (xp > 0) {
                    int xpValue = EntityXPOrb.func_70527_a(xp);
                    xp -= xpValue;
                    field_70170_p.func_72838_d(new EntityXPOrb(field_70170_p, field_70165_t, field_70163_u, field_70161_v, xpValue));
                }
            }
            // Twenty particles within plus or minus field_70130_N horizontally and up to
            // field_70131_O high, with Gaussian velocities of standard deviation 0.02.
            for (int particle = 0; particle < 20; particle++) {
                double motionX = field_70146_Z.nextGaussian() * 0.02D;
                double motionY = field_70146_Z.nextGaussian() * 0.02D;
                double motionZ = field_70146_Z.nextGaussian() * 0.02D;
                field_70170_p.func_175688_a(EnumParticleTypes.EXPLOSION_NORMAL, field_70165_t + field_70146_Z.nextFloat() * field_70130_N * 2.0F - field_70130_N, field_70163_u + field_70146_Z.nextFloat() * field_70131_O, field_70161_v + field_70146_Z.nextFloat() * field_70130_N * 2.0F - field_70130_N, motionX, motionY, motionZ, new int[0]);
            }
            // Zeroing field_70725_aQ lets func_70097_a accept hits again, and zeroing
            // field_70173_aa starts the corpse clock checked against 3600.
            func_70634_a(field_70165_t, field_70163_u, field_70161_v);
            setIsCorpse(true);
            field_70725_aQ = 0;
            field_70173_aa = 0;
        }
    }

    /**
     * Damage is the field_111264_e attribute plus the enchantment bonus for the held item against
     * the target's func_70668_bt. Knockback comes from enchantment level, and all of it applies
     * only if the hit lands.
     */
    public boolean func_70652_k(Entity entityIn) {
        prevAttackTime = field_70173_aa;
        boolean attacked;
        float attackDamage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        int knockbackLevel = 0;
        if (entityIn instanceof EntityLivingBase) {
            attackDamage += EnchantmentHelper.func_152377_a(func_184614_ca(), ((EntityLivingBase) entityIn).func_70668_bt());
            knockbackLevel += EnchantmentHelper.func_77501_a(this);
        }
        if (attacked = entityIn.func_70097_a(DamageSource.func_76358_a(this), attackDamage)) {
            // Strength is half the level, aimed along field_70177_z converted with 0.017453292
            // (pi/180); this mob's own horizontal motion is then scaled by 0.6.
            if (knockbackLevel > 0) {
                if (entityIn instanceof EntityLivingBase) {
                    ((EntityLivingBase) entityIn).func_70653_a(this, knockbackLevel * 0.5F, MathHelper.func_76126_a(this.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(this.field_70177_z * 0.017453292F));
                }
                this.field_70159_w *= 0.6D;
                this.field_70179_y *= 0.6D;
            }
            int fireAspectLevel = EnchantmentHelper.func_90036_a(this);
            // The level shifted left by two gives 4 per level to func_70015_d.
            if (fireAspectLevel > 0) {
                entityIn.func_70015_d(fireAspectLevel << 2);
            }
            if (entityIn instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entityIn;
                ItemStack heldStack = this.func_184614_ca();
                ItemStack shieldStack = player.func_184587_cr() ? player.func_184607_cu() : ItemStack.field_190927_a;
                // With a chance of 0.25 plus 0.05 per func_185293_e level (level 2 gives 0.35), a
                // shielding player's shield item gets a 100-tick cooldown on func_184811_cZ and
                // status 30 is sent.
                if (!heldStack.func_190926_b() && !shieldStack.func_190926_b() && heldStack.func_77973_b().canDisableShield(heldStack, shieldStack, player, this) && shieldStack.func_77973_b().isShield(shieldStack, player)) {
                    float chance = 0.25F + EnchantmentHelper.func_185293_e(this) * 0.05F;
                    if (field_70146_Z.nextFloat() < chance) {
                        player.func_184811_cZ().func_185145_a(shieldStack.func_77973_b(), 100);
                        this.field_70170_p.func_72960_a(player, (byte) 30);
                    }
                }
            }
            func_174815_a(this, entityIn);
        }
        // Because && short-circuits, the superclass attack runs only when this hit landed.
        return attacked && super.func_70652_k(entityIn);
    }

    @Override
    public int func_70641_bl() {
        return 1;
    }

    @Override
    public boolean func_70601_bi() {
        return true;
    }

    /**
     * A missing shieldUse key reads as 0, which is SHIELD_USE_RANDOM, and a missing isCorpse as
     * false.
     */
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        shieldUse = compound.func_74762_e("shieldUse");
        setIsCorpse(compound.func_74767_n("isCorpse"));
    }

    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("shieldUse", shieldUse);
        compound.func_74757_a("isCorpse", isCorpse());
    }

    /**
     * Negates func_70909_n from EntityTameable.
     */
    protected boolean func_70692_ba() {
        return !func_70909_n();
    }

}
