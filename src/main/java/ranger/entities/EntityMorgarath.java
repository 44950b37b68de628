/*
 * Defines a boss mob with 500 base health and a synced countdown that ignite starts at 300. While
 * the countdown runs, func_70097_a refuses all damage and func_70619_bc lowers it by one per call.
 * At set values it makes a blast with eight wargals, then a kalkara, then a horse the boss is
 * given through func_184220_m plus five knights. Once the countdown is over, func_70636_d checks
 * every 200 ticks on the server and adds knights and wargals when too few are within 20 blocks. A
 * BossInfoServer bar shows health as a fraction of max and gets players added and removed through
 * the tracking overrides; the countdown is saved to NBT under "Invul".
 */
package ranger.entities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIBreakDoor;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import ranger.RASounds;
import ranger.items.RAItemLoader;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class EntityMorgarath extends EntityCapedMob {

    /**
     * The bar starts with the func_145748_c_ text, purple colour, progress overlay and
     * func_186741_a set to true; func_70609_aI later sets that flag back to false.
     */
    private final BossInfoServer bossInfo = (BossInfoServer) new BossInfoServer(this.func_145748_c_(), BossInfo.Color.PURPLE, BossInfo.Overlay.PROGRESS).func_186741_a(true);

    public EntityMorgarath(World worldIn)
    {
        super(worldIn);
        this.func_70105_a(0.6F, 2.3F);
    }

    @Override
    protected void func_184651_r()
    {
        super.func_184651_r();
        ((PathNavigateGround)this.func_70661_as()).func_179688_b(true);
        // Two lists are filled: field_70714_bg gets swimming, door breaking, melee, wandering and
        // looking entries, and field_70715_bh gets retaliation plus nearest player and nearest
        // EntityRAHumanoid targeting.
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(1, new EntityAIBreakDoor(this));
        this.field_70714_bg.func_75776_a(6, new EntityAIWander(this, 1.0D));
        this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
        this.field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, false));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget<EntityPlayer>(this, EntityPlayer.class, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget<EntityRAHumanoid>(this, EntityRAHumanoid.class, true));

    }

    @Override
    protected void func_70609_aI() {
        super.func_70609_aI();
        if (!this.bossInfo.func_186757_c().isEmpty())
        {
            // Each func_186761_b call takes a player off the bar, so the players are copied into a
            // new list first and the loop never walks a collection that shrinks under it.
            List<EntityPlayerMP> players = new ArrayList<>(this.bossInfo.func_186757_c());

            for (EntityPlayerMP playerMP : players)
            {
                this.bossInfo.func_186761_b(playerMP);
            }

            this.bossInfo.func_186741_a(false);
            this.bossInfo.func_186758_d(false);
        }
    }

    @Override
    protected void func_70619_bc()
    {
        super.func_70619_bc();
        // Corpses skip both the bar update and the countdown, so a corpse's countdown stays frozen
        // at its current value.
        if(this.isCorpse()) return;

        // Fraction of max health for the bar; with the 500 base from func_110147_ax, 250 health
        // shows as 0.5.
        this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
        // Trace from ignite: 300 becomes 299 on the first call. The blast and wargals fire after
        // 100 calls (remaining 200), the kalkara after 200 calls (100), and the horse and knights
        // after 300 calls (0).
        if (this.getInvulTime() > 0)
        {
            int remaining = this.getInvulTime() - 1;
            if (remaining == 200) {
                this.field_70170_p.func_72885_a(this, this.field_70165_t, this.field_70163_u + this.func_70047_e(), this.field_70161_v, 7.0F, false, false);
                spawnWargals(8);
            }
            if (remaining == 100) {
                EntityKalkara kalkara = new EntityKalkara(field_70170_p);
                kalkara.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
                // The kalkara takes its difficulty from its own position, the horse below from the
                // boss's; both were just placed at the boss's coordinates, so the two positions
                // match.
                kalkara.func_180482_a(this.field_70170_p.func_175649_E(kalkara.func_180425_c()), null);
                kalkara.func_110163_bv();
                field_70170_p.func_72838_d(kalkara);
                // The x and z arguments each fall in [-1.0, 1.0) from nextFloat() * 2 - 1, and y
                // is 0.
                kalkara.func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D, field_70146_Z.nextFloat() * 2.0F - 1.0F);
            }
            if (remaining == 0) {
                EntityCustomHorse horse = new EntityCustomHorse(field_70170_p);
                horse.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
                horse.func_180482_a(this.field_70170_p.func_175649_E(this.func_180425_c()), null);
                horse.func_110234_j(true);
                horse.func_146086_d(new ItemStack(Items.field_151138_bX));
                horse.func_110251_o(true);
                horse.func_70873_a(0);
                horse.func_110235_q(0);
                // Modifier operation 0 adds the 100 amount to the attribute's base value before
                // func_70606_j(100F) is applied.
                horse.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111121_a(new AttributeModifier("ra_health_boost", 100D, 0));
                horse.func_70606_j(100F);
                horse.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.35F);
                field_70170_p.func_72838_d(horse);
                func_184220_m(horse);
                // One leader and four non-leader knights, the same split the periodic top-up in
                // func_70636_d uses.
                spawnKnights(1, true);
                spawnKnights(4, false);
            }
            // The new value is stored only after the checks, so each of 200, 100 and 0 is matched
            // exactly once, and storing 0 makes the outer test fail on every later call.
            this.setInvulTime(remaining);
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // This check comes before the source is looked at, so during the countdown even non-entity
        // sources are refused.
        if (this.getInvulTime() > 0)
        {
            return false;
        }
        else
        {
            // Only living, non-player attackers reach this branch. The attacker goes to
            // func_70624_b, and when func_184187_bx is non-null, a nextInt(2) roll sends the full
            // amount to that entity half the time, with the boss taking nothing. Player and
            // non-entity damage go straight to super.
            if(source != null && !(source.func_76346_g() instanceof EntityPlayer) && source.func_76346_g() instanceof EntityLivingBase) {
                this.func_70624_b((EntityLivingBase)source.func_76346_g());
                if(this.func_184187_bx() != null && field_70146_Z.nextInt(2) == 0) {
                    this.func_184187_bx().func_70097_a(source, amount);
                    return false;
                }
            }
            return super.func_70097_a(source, amount);
        }
    }

    @Override
    public boolean func_70104_M() {
        // Uses the same countdown test as func_70097_a: true only once the countdown is zero or
        // below.
        return this.getInvulTime() <= 0;
    }

    @Override
    public void func_184178_b(EntityPlayerMP player)
    {
        super.func_184178_b(player);

        // Corpses are never added to the boss bar; removal in func_184203_c happens either way.
        if (!isCorpse())this.bossInfo.func_186760_a(player);
    }

    @Override
    public void func_184203_c(EntityPlayerMP player)
    {
        super.func_184203_c(player);
        this.bossInfo.func_186761_b(player);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // These bases are set after super so they replace whatever the parent set for the same
        // attributes.
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        // field_111264_e is registered on func_110140_aT first, because func_110148_a is called on
        // it right after.
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4.0D);
        // This 500 base is the divisor behind the bar fraction computed in func_70619_bc.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500F);
    }

    /**
     * The countdown lives in the data manager, not in a plain field; func_70088_a registers it at
     * 0, so a new mob has no countdown until ignite runs or NBT is read.
     */
    private static final DataParameter<Integer> INVULNERABILITY_TIME = EntityDataManager.<Integer>func_187226_a(EntityMorgarath.class, DataSerializers.field_187192_b);

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(INVULNERABILITY_TIME, 0);
    }

    public int getInvulTime()
    {

        return this.field_70180_af.func_187225_a(INVULNERABILITY_TIME);
    }

    public void setInvulTime(int time)
    {

        this.field_70180_af.func_187227_b(INVULNERABILITY_TIME, time);
    }


    /**
     * Only a start above 200 reaches every stage. Starting at 200, the first call yields 199, so
     * the blast and wargals are skipped, while the kalkara, horse and knights still come.
     */
    public void ignite() {
        setInvulTime(300);
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if(this.isCorpse()) return;
        // Server side only: four particles per call, offset up to 3 blocks either way on x and z
        // and by [0, 1) on y.
        if (this.getInvulTime() > 0 && !field_70170_p.field_72995_K)
        {
            ((WorldServer)this.field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL, this.field_70165_t + (this.field_70146_Z.nextFloat() * 6.0F - 3.0F), this.field_70163_u + this.field_70146_Z.nextFloat(), this.field_70161_v + (this.field_70146_Z.nextFloat() * 6.0F - 3.0F), 4, 0.5D, 0.1D, 0.5D, 0.01D, new int[0]);
        }

        // The top-up runs only after the countdown, only on the server, and only when
        // field_70173_aa is a multiple of 200, e.g. 0, 200, 400.
        if(this.getInvulTime() <= 0 && !field_70170_p.field_72995_K && this.field_70173_aa % 200 == 0) {
            List<EntityRAHumanoid> nearbyHumanoids = field_70170_p.func_72872_a(EntityRAHumanoid.class, this.func_174813_aQ().func_186662_g(20.0D));
            int count = 0;
            for(EntityRAHumanoid raHumanoid : nearbyHumanoids) {
                if(raHumanoid.isCorpse()) continue;
                IRpgData rpgData = RpgData.getRpgData(raHumanoid);
                // Counts only humanoids that are not corpses, fail func_70909_n and have the
                // MORGARATH nation; the nation match ignores case.
                if (!raHumanoid.func_70909_n() && rpgData.getNation().equalsIgnoreCase(RARpgManager.NationId.MORGARATH.getId())) {
                    count += 1;
                }
            }
            // The cap decides only whether a batch comes, not its size: with 9 counted, five
            // knights arrive and the total becomes 14.
            if(count < 10) {
                this.spawnKnights(1, true);
                this.spawnKnights(4, false);
            }

            List<EntityWargal> nearby = field_70170_p.func_72872_a(EntityWargal.class, this.func_174813_aQ().func_186662_g(20.0D));
            // Same overshoot for wargals: 19 nearby becomes 23.
            if (nearby.size() < 20) this.spawnWargals(4);
        }
    }


    /**
     * For each knight the nation, class and leader flag are set before func_180482_a and before it
     * joins the world; an amount of zero or less spawns nothing.
     */
    public void spawnKnights(int amount, boolean leader) {
        for(int i = 0; i < amount; i++) {

            EntityRAStandard raHumanoid = new EntityRAStandard(field_70170_p);
            raHumanoid.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
            IRpgData rpgData = RpgData.getRpgData(raHumanoid);
            rpgData.setNation(RARpgManager.NationId.MORGARATH.getId());
            rpgData.setClassId(RARpgManager.ClassId.ARALUEN_KNIGHT.getId());
            raHumanoid.setLeader(leader);

            raHumanoid.func_180482_a(this.field_70170_p.func_175649_E(raHumanoid.func_180425_c()), null);
            raHumanoid.func_110163_bv();
            field_70170_p.func_72838_d(raHumanoid);
            raHumanoid.func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D, field_70146_Z.nextFloat() * 2.0F - 1.0F);
        }
    }

    /**
     * Same steps as spawnKnights, but with the WARGAL class and the leader flag always false.
     */
    public void spawnWargals(int amount) {
        for(int i = 0; i < amount; i++) {

            EntityWargal raHumanoid = new EntityWargal(field_70170_p);
            raHumanoid.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
            IRpgData rpgData = RpgData.getRpgData(raHumanoid);
            rpgData.setNation(RARpgManager.NationId.MORGARATH.getId());
            rpgData.setClassId(RARpgManager.ClassId.WARGAL.getId());
            raHumanoid.setLeader(false);

            raHumanoid.func_180482_a(this.field_70170_p.func_175649_E(raHumanoid.func_180425_c()), null);
            raHumanoid.func_110163_bv();
            field_70170_p.func_72838_d(raHumanoid);
            raHumanoid.func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D, field_70146_Z.nextFloat() * 2.0F - 1.0F);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound)
    {
        super.func_70014_b(compound);
        // func_70037_a reads the same "Invul" key, so a countdown in progress carries its stored
        // value back in on load.
        compound.func_74768_a("Invul", this.getInvulTime());
    }

    @Override
    public void func_70037_a(NBTTagCompound compound)
    {
        super.func_70037_a(compound);
        this.setInvulTime(compound.func_74762_e("Invul"));

        // The bar title is refreshed on load only when func_145818_k_ is true; otherwise it keeps
        // the text from construction.
        if (this.func_145818_k_())
        {
            this.bossInfo.func_186739_a(this.func_145748_c_());
        }
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn)
    {
        // A nextInt(2) roll picks between the two hurt sounds with equal odds.
        return this.field_70146_Z.nextInt(2) == 0 ? RASounds.SKANDIAN_HURT : RASounds.SKANDIAN_HURT_TWO;
    }

    /**
     * Returns the sound this mob makes on death.
     */
    protected SoundEvent func_184615_bR()
    {
        // Passing null is harmless because func_184601_bQ never reads its argument, so death uses
        // the same random pick.
        return this.func_184601_bQ(null);
    }

    @Override
    public void func_96094_a(String name) {
        super.func_96094_a(name);
        // The bar is renamed right after super stores the new name, keeping the two in step.
        this.bossInfo.func_186739_a(this.func_145748_c_());
    }
    @Override
    public double func_70033_W() {
        // The result sits 0.05 below the parent's value.
        return super.func_70033_W()-0.05D;
    }

    /**
     * Per slot: hand slots get chance 5.0, armor index 3 gets 5.0, other armor slots read
     * field_184655_bs at their index, and any other slot type gets 0. A chance above 1 marks the
     * item alwaysLoot.
     */
    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier)
    {
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
        {
            ItemStack stack = this.func_184582_a(slot);
            double chance;
            switch (slot.func_188453_a()) {
                case HAND:
                    chance = 5D;
                    break;
                case ARMOR:
                    if(slot.func_188454_b() == 3) {
                        chance = 5D;
                    } else {
                        chance = this.field_184655_bs[slot.func_188454_b()];
                    }
                    break;
                default:
                    chance = 0D;
                    break;
            }
            boolean alwaysLoot = chance > 1D;

            // With chance 5, nextFloat() in [0, 1) minus the looting term is always below 5, so a
            // non-empty item that fails func_190939_c drops even without wasRecentlyHit. With a
            // chance of 0.085 and looting 0, it drops only when wasRecentlyHit holds and the roll
            // is under 0.085.
            if (!stack.func_190926_b() && !EnchantmentHelper.func_190939_c(stack) && (wasRecentlyHit || alwaysLoot) && this.field_70146_Z.nextFloat() - lootingModifier * 0.01F < chance)
            {
                if (!alwaysLoot && stack.func_77984_f())
                {
                    // Example with func_77958_k at 100: the inner nextInt(97) gives k, the outer
                    // gives 0..k, so the value passed is 4 to 100. The Math.max keeps the bound at
                    // least 1 when func_77958_k is 3 or less.
                    stack.func_77964_b(stack.func_77958_k() - this.field_70146_Z.nextInt(1 + this.field_70146_Z.nextInt(Math.max(stack.func_77958_k() - 3, 1))));
                }

                this.func_70099_a(stack, 0.0F);
            }
        }
        // DROP RECORDS AND MISC
        this.func_70099_a(new ItemStack(RAItemLoader.getItem("record_3stps")), 0.0F);
        this.func_70099_a(new ItemStack(Items.field_151045_i, 1 + field_70146_Z.nextInt(5)), 0.0F);
        this.func_70099_a(new ItemStack(RAItemLoader.getItem("hardened_steel"), 2 + field_70146_Z.nextInt(5)), 0.0F);
    }

    public boolean func_184222_aU()
    {
        // Always false, with no condition.
        return false;
    }

    @Override
    public void func_70645_a(DamageSource source) {
        super.func_70645_a(source);
        // When func_184187_bx is non-null, it takes 100 from the same source, func_184210_p is
        // called, field_70725_aQ is set to 19, and func_70609_aI runs directly, which also clears
        // the bar's players.
        if(this.func_184187_bx() != null) {
            this.func_184187_bx().func_70097_a(source, 100);
            this.func_184210_p();
            this.field_70725_aQ = 19;
            this.func_70609_aI();
        }

        if( !this.field_70170_p.field_72995_K ) {
            // The broadcast runs only on the server; it names the killer through func_70005_c_
            // when the source entity is living, and otherwise uses the plain message.
            if(source.func_76346_g() != null && source.func_76346_g() instanceof EntityLivingBase) {
                FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString(TextFormatting.DARK_RED + "Morgarath has been slain by " + source.func_76346_g().func_70005_c_() ));
            } else {
                FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString(TextFormatting.DARK_RED + "Morgarath has been slain!" ));
            }

        }
    }

    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata)
    {
        // Nation, level 100, the three equipped items and SHIELD_USE_ALWAYS are all set before
        // super runs, and super's result is returned unchanged.
        RpgData.getRpgData(this).setNation(RARpgManager.NationId.MORGARATH.getId());
        RpgData.getRpgData(this).setLevel(100);
        this.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(RAItemLoader.getItem("hero_aura")));
        this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("morgaraths_sword")));
        this.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(RAItemLoader.getItem("morgaraths_shield")));
        shieldUse = SHIELD_USE_ALWAYS;
        return super.func_180482_a(difficulty, livingdata);
    }

}
