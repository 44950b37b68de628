/*
 * A hostile caped mob with RPG level 100, a fixed sword and two synced values: a countdown and a
 * clone flag. Each living tick heals on the server and counts CLONE_TIMER down. When a non-clone
 * reaches zero, the timer resets to 1100 and five clones spawn at the warrior's position. Clones
 * go through func_180482_a after setClone(true), so they get 15 health instead of 1000, expire at
 * field_70173_aa 1100 and drop no equipment. Any instance may vanish in daylight or on PEACEFUL
 * difficulty, and only the clone flag goes through NBT, so the countdown restarts at its 800
 * default after loading.
 */
package ranger.entities;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

import ranger.items.RAItemLoader;
import ranger.rpg.RpgData;

public class EntityNightWarrior extends EntityCapedMob {

    public EntityNightWarrior(World worldIn) {
        super(worldIn);
        func_70105_a(1F, 2.5F);
        field_70178_ae = true;
    }

    /**
     * Lower numbers take precedence when tasks conflict: swimming comes first and melee attack at
     * 2 in field_70714_bg, while field_70715_bh tries retaliation before picking the nearest
     * EntityPlayer or EntityRAHumanoid.
     */
    @Override
    protected void func_184651_r() {
        super.func_184651_r();
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(6, new EntityAIWander(this, 1));
        field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 8));
        field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
        field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, true));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityRAHumanoid.class, true));
    }

    /**
     * field_111264_e has to be registered through func_110140_aT before func_110148_a can return
     * it to receive its base value of 1.
     */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3500000417232513D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1F);
    }

    /**
     * Both parameters are registered against this class, next to the inherited IS_CORPSE, and get
     * their defaults in func_70088_a.
     */
    private static final DataParameter<Integer> CLONE_TIMER = EntityDataManager.func_187226_a(EntityNightWarrior.class, DataSerializers.field_187192_b);
    private static final DataParameter<Boolean> CLONE = EntityDataManager.func_187226_a(EntityNightWarrior.class, DataSerializers.field_187198_h);

    public int getCloneTimer() {
        return field_70180_af.func_187225_a(CLONE_TIMER);
    }

    public void setCloneTimer(int timer) {
        field_70180_af.func_187227_b(CLONE_TIMER, timer);
    }

    public boolean isClone() {
        return field_70180_af.func_187225_a(CLONE);
    }

    public void setClone(boolean clone) {
        field_70180_af.func_187227_b(CLONE, clone);
    }

    /**
     * With 800 at start, the else branch in func_70636_d brings the timer to 0 after 800 living
     * ticks, so the first batch of clones appears on the 801st.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(CLONE_TIMER, 800);
        field_70180_af.func_187214_a(CLONE, false);
    }

    /**
     * EntityRABase sets the corpse flag at the 20th death tick, and this check then removes the
     * warrior at once, so it never lies as a corpse.
     */
    @Override
    protected void func_70609_aI() {
        super.func_70609_aI();
        if (isCorpse()) {
            func_70106_y();
        }
    }

    /**
     * The pitch is -2 plus (nextFloat - nextFloat) * 0.2, so it falls between -2.2 and -1.8.
     */
    @Override
    public void func_70645_a(DamageSource damageSource) {
        func_184185_a(SoundEvents.field_187600_C, 2F, (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F - 2F);
        super.func_70645_a(damageSource);
    }

    /**
     * A living, non-player source from func_76346_g becomes the target at once; players are left
     * to the target tasks. The hit sound pitch lies between -2.7 and -2.3.
     */
    @Override
    public boolean func_70097_a(DamageSource damageSource, float amount) {
        if (damageSource.func_76346_g() != null && !(damageSource.func_76346_g() instanceof EntityPlayer) && damageSource.func_76346_g() instanceof EntityLivingBase) {
            func_70624_b((EntityLivingBase) damageSource.func_76346_g());
        }
        func_184185_a(SoundEvents.field_187600_C, 0.25F, (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2F - 2.5F);
        return super.func_70097_a(damageSource, amount);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Checked every tick after the normal update, on the server only.
        if (!field_70170_p.field_72995_K && field_70170_p.func_175659_aa() == EnumDifficulty.PEACEFUL) {
            func_70106_y();
        }
    }

    @Override
    public void func_70636_d() {
        if (!field_70170_p.field_72995_K) {
            // Heals 0.06 per living tick, on the server only.
            func_70691_i(0.06F);
        }
        // Clones never enter this branch, so they cannot spawn clones of their own; the reset to
        // 1100 runs outside the server check, but only the server creates entities.
        if (getCloneTimer() <= 0 && !isClone()) {
            setCloneTimer(1100);
            if (!field_70170_p.field_72995_K) {
                // Each clone gets this warrior's coordinates and a random rotation wrapped by
                // func_76142_g. setClone(true) must come before func_180482_a, since that method
                // reads the flag to pick 15 instead of 1000 health.
                for (int i = 0; i < 5; i++) {
                    EntityNightWarrior nightWarrior = new EntityNightWarrior(field_70170_p);
                    nightWarrior.func_70012_b(field_70165_t, field_70163_u, field_70161_v, MathHelper.func_76142_g(field_70170_p.field_73012_v.nextFloat() * 360F), 0.0F);
                    nightWarrior.setClone(true);
                    nightWarrior.func_180482_a(field_70170_p.func_175649_E(nightWarrior.func_180425_c()), null);
                    field_70170_p.func_72838_d(nightWarrior);
                }
            }
        } else {
            // Clones also land here every tick, so their timer keeps going below zero.
            setCloneTimer(getCloneTimer() - 1);
        }
        if (field_70170_p.func_72935_r() && !field_70170_p.field_72995_K) {
            float brightness = func_70013_c();
            // Needs brightness above 0.5 and nextFloat()*30 below (brightness - 0.4) * 2. At
            // brightness 1.0 the bound is 1.2, a 1.2 in 30 (4%) chance per tick, and func_175710_j
            // is checked at the floored position. The main hand is cleared before removal.
            if (brightness > 0.5F && field_70146_Z.nextFloat() * 30F < (brightness - 0.4F) * 2F && field_70170_p.func_175710_j(new BlockPos(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v)))) {
                func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                func_70106_y();
            }
        }
        // 1100 equals the reset value of the spawning warrior's timer, so each batch expires about
        // when the next one appears.
        if (isClone() && !field_70170_p.field_72995_K && field_70173_aa >= 1100) {
            func_70106_y();
        }
        super.func_70636_d();
    }

    //drops
    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
        // Drops one hero_aura_3 regardless of wasRecentlyHit, looting or the clone flag;
        // func_174873_u runs only when an item entity is returned.
        EntityItem item = func_145779_a(RAItemLoader.getItem("hero_aura_3"), 1);
        if (item != null) {
            item.func_174873_u();
        }
    }

    /**
     * Hand slots get chance 5.0, which makes alwaysDrop true and makes the roll always pass, since
     * nextFloat minus the looting term stays below 1. A held item therefore drops unless it is
     * empty or func_190939_c reports true. Armor slots use field_184655_bs by slot index.
     */
    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {
        if (isClone()) {
            return;
        }
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack stack = func_184582_a(slot);
            double chance;
            switch (slot.func_188453_a()) {
                case HAND:
                    chance = 5.0;
                    break;
                case ARMOR:
                    chance = field_184655_bs[slot.func_188454_b()];
                    break;
                default:
                    chance = 0.0;
                    break;
            }
            boolean alwaysDrop = chance > 1;
            if (!stack.func_190926_b() && !EnchantmentHelper.func_190939_c(stack) && (wasRecentlyHit || alwaysDrop) && field_70146_Z.nextFloat() - lootingModifier * 0.01F < chance) {
                // With func_77958_k() = 100, the inner nextInt(97) gives 0 to 96, so the
                // subtracted amount is 0 to 96 and the stored value ends between 4 and 100,
                // leaning toward the high end.
                if (!alwaysDrop && stack.func_77984_f()) {
                    stack.func_77964_b(stack.func_77958_k() - field_70146_Z.nextInt(1 + field_70146_Z.nextInt(Math.max(stack.func_77958_k() - 3, 1))));
                }
                func_70099_a(stack, 0.0F);
            }
        }
    }

    /**
     * Sets RPG level 100, fills max and current health according to the clone flag and equips
     * night_warrior_sword before the superclass setup, so the flag has to be set before this call.
     */
    @Nullable
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        RpgData.getRpgData(this).setLevel(100);
        float health;
        if (isClone()) {
            health = 15F;
        }
        else {
            health = 1000F;
        }
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
        func_70606_j(health);
        func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("night_warrior_sword")));
        return super.func_180482_a(difficulty, livingdata);
    }
    /**
     * The countdown is not written, so it reverts to 800 on load.
     */
    @Override
    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        compound.func_74757_a("isClone", isClone());
        return super.func_189511_e(compound);
    }

    /**
     * A missing key reads as false, so warriors saved without it load as non-clones.
     */
    @Override
    public void func_70020_e(NBTTagCompound compound) {
        super.func_70020_e(compound);
        setClone(compound.func_74767_n("isClone"));
    }
}
