/*
 * A mounted boss mob driven by two countdowns: a synced invulnerability counter and the spawnTime
 * field. Each countdown pulls nearby Temujai humanoids back to the general, releases them, and
 * then calls spawnSoldier to add new EntityRAStandard troops. ignite sets the invulnerability
 * counter to 400. While that counter is above zero, func_70619_bc counts it down and fires waves
 * at fixed points, func_70097_a refuses every hit and func_70636_d emits particles. Once it
 * reaches zero, func_70636_d checks every 300 calls and starts a 300-call wave if fewer than 20
 * Temujai allies are near.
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
import ranger.rpg.RARpgManager.ClassId;
import ranger.rpg.RARpgManager.NationId;
import ranger.rpg.RARpgManager.SkillId;
import ranger.rpg.RpgData;

public class EntityTemujaiGeneral extends EntityCapedMob {
    /**
     * Built from the display name at construction. func_96094_a and func_70037_a push the current
     * name again, so the bar follows renames. The func_186741_a(true) flag set here is turned off,
     * together with func_186758_d, in func_70609_aI.
     */
    private final BossInfoServer bossInfo = (BossInfoServer) new BossInfoServer(this.func_145748_c_(),
            BossInfo.Color.PURPLE, BossInfo.Overlay.PROGRESS)
            .func_186741_a(true);

    public EntityTemujaiGeneral(final World worldIn) {
        super(worldIn);
        func_70105_a(0.6F, 2.2F);
    }

    /**
     * Lower numbers take precedence in the task list, so swimming (0) and door breaking (1) come
     * before the melee attack (2), which comes before wandering (6) and the two looking tasks that
     * share slot 7. EntityAIHurtByTarget goes into the separate list field_70715_bh.
     */
    protected void func_184651_r() {
        super.func_184651_r();
        ((PathNavigateGround) func_70661_as()).func_179688_b(true);
        field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(1, new EntityAIBreakDoor(this));
        field_70714_bg.func_75776_a(6, new EntityAIWander(this, 1.0D));
        field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
        field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, false));
    }

    /**
     * Acts only when bossInfo still holds players. Each one is passed to func_186761_b, the same
     * call func_184203_c makes for a single player, and then both bar flags are cleared. The loop
     * walks a copy of the list, not the collection that func_186761_b is applied against.
     * func_70645_a also calls this method directly when the general dies with a non-null
     * func_184187_bx.
     */
    protected void func_70609_aI() {
        super.func_70609_aI();
        if (!this.bossInfo.func_186757_c().isEmpty()) {
            List<EntityPlayerMP> players = new ArrayList<>(this.bossInfo.func_186757_c());

            for (EntityPlayerMP playerMP : players) {
                this.bossInfo.func_186761_b(playerMP);
            }

            this.bossInfo.func_186741_a(false);
            this.bossInfo.func_186758_d(false);
        }
    }

    /**
     * Countdown for the periodic wave run by func_70636_d: 300 when a wave starts, 100 is the
     * pull-back point and 0 is the spawn point. func_70014_b doesn't write it, so a reloaded
     * general starts at 0 and waits for the next check.
     */
    public int spawnTime = 0;

    /**
     * Runs the wave that ignite starts; a corpse returns before the bar is touched. ticksLeft is
     * the counter minus one and is stored back at the end. Starting from 400, the checks fire on
     * the 50th call (350: func_72885_a at eye height and five warriors), the 300th (100: Temujai
     * within 40 blocks pulled back) and the 400th (0: those allies released and thirteen more
     * soldiers spawned).
     */
    protected void func_70619_bc() {
        super.func_70619_bc();
        if (isCorpse()) {
            return;
        }
        // Progress is func_110143_aJ() over func_110138_aP(); for example, 250 over 500 gives 0.5.
        this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
        if (getInvulTime() > 0) {
            int ticksLeft = getInvulTime() - 1;
            if (ticksLeft == 350) {
                field_70170_p.func_72885_a(this, field_70165_t, field_70163_u + this.func_70047_e(),
                        field_70161_v, 7.0F, false, false);
                // getInvulTime() still reads 351 here because setInvulTime runs only at the end of
                // this method. spawnSoldier's over-100 check therefore passes, and any
                // EntityCustomHorse mount of these five gets a base of 100 on field_111267_a.
                spawnSoldier(5, false, ClassId.TEMUJAI_WARRIOR.getId());
            }
            if (ticksLeft == 100) {
                List<EntityRAHumanoid> nearby = field_70170_p.func_72872_a(EntityRAHumanoid.class,
                        func_174813_aQ().func_186662_g(40.0D));
                for (EntityRAHumanoid humanoid : nearby) {
                    IRpgData rpgData = RpgData.getRpgData(humanoid);
                    // Only allies whose nation equals TEMUJAI ignoring case and whose
                    // func_70909_n() is false are moved. Corpses aren't filtered out here, unlike
                    // in the count in func_70636_d.
                    if (!humanoid.func_70909_n() && rpgData.getNation().equalsIgnoreCase(NationId.TEMUJAI.getId())) {
                        pullBack(humanoid);
                    }
                }
            }
            if (ticksLeft == 0) {
                List<EntityRAHumanoid> nearby = field_70170_p.func_72872_a(EntityRAHumanoid.class,
                        func_174813_aQ().func_186662_g(40.0D));
                for (EntityRAHumanoid humanoid : nearby) {
                    IRpgData rpgData = RpgData.getRpgData(humanoid);
                    if (!humanoid.func_70909_n() && rpgData.getNation().equalsIgnoreCase(NationId.TEMUJAI.getId())) {
                        // Undoes pullBack: the ally is set to ACTION_WANDER, and it and any entity
                        // from its func_184187_bx get a random horizontal push, with x and z each
                        // in [-1, 1).
                        humanoid.setAction(EntityRAHumanoid.ACTION_WANDER);
                        humanoid.func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D,
                                field_70146_Z.nextFloat() * 2.0F - 1.0F);
                        if (humanoid.func_184187_bx() != null) {
                            humanoid.func_184187_bx().func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F,
                                    0.0D, field_70146_Z.nextFloat() * 2.0F - 1.0F);
                        }
                    }
                }
                // The last wave: four warriors, then four leader warriors and five leader archers.
                // getInvulTime() reads 1 at this point, so spawnSoldier leaves the mounts'
                // attributes alone.
                spawnSoldier(4, false, ClassId.TEMUJAI_WARRIOR.getId());

                spawnSoldier(4, true, ClassId.TEMUJAI_WARRIOR.getId());
                spawnSoldier(5, true, ClassId.TEMUJAI_ARCHER.getId());
            }
            // Storing ticksLeft is what advances the countdown. Once it reaches 0 the outer check
            // fails on later calls, and func_70636_d takes over with its periodic waves.
            setInvulTime(ticksLeft);
        }

    }

    /**
     * Pins the ally's defend position to the general's current coordinates, clears func_70624_b
     * and func_70604_c to null and sets ACTION_FLEE. In both wave paths, the release at 0 follows
     * 100 calls later and switches the same allies to ACTION_WANDER.
     */
    private void pullBack(EntityRAHumanoid humanoid) {
        humanoid.setDefendPosX((float) field_70165_t);
        humanoid.setDefendPosY((float) field_70163_u);
        humanoid.setDefendPosZ((float) field_70161_v);
        humanoid.func_70624_b(null);
        humanoid.func_70604_c(null);
        humanoid.setAction(EntityRAHumanoid.ACTION_FLEE);
    }

    /**
     * While the countdown runs, every hit is refused without reaching the superclass. Otherwise a
     * living non-player func_76346_g becomes the general's func_70624_b target. If
     * func_184187_bx() is non-null, there is then a one-in-two chance that the full amount goes to
     * that entity instead and false is returned. Hits whose func_76346_g is a player, null or not
     * living always reach the superclass.
     */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (getInvulTime() > 0) {
            return false;
        } else {
            if (source != null) {
                if (!(source.func_76346_g() instanceof EntityPlayer) && source.func_76346_g() instanceof EntityLivingBase) {
                    this.func_70624_b((EntityLivingBase) source.func_76346_g());
                    if (func_184187_bx() != null && field_70146_Z.nextInt(2) == 0) {
                        func_184187_bx().func_70097_a(source, amount);
                        return false;
                    }
                }
            }
            return super.func_70097_a(source, amount);
        }
    }

    /**
     * True only when the invulnerability counter is zero or below, the same condition under which
     * damage is accepted.
     */
    public boolean func_70104_M() {
        return getInvulTime() <= 0;
    }

    /**
     * Hands the player to bossInfo's func_186760_a unless the general is a corpse. func_184203_c
     * passes the player to func_186761_b without that check.
     */
    public void func_184178_b(EntityPlayerMP player) {
        super.func_184178_b(player);
        if (!isCorpse()) {
            this.bossInfo.func_186760_a(player);
        }
    }

    public void func_184203_c(EntityPlayerMP player) {
        super.func_184203_c(player);
        this.bossInfo.func_186761_b(player);
    }

    /**
     * Base values are 40.0 for field_111265_b, 0.3 for field_111263_d, 4.0 for field_111264_e and
     * 500.0 for field_111267_a. field_111264_e is registered on the func_110140_aT map before its
     * base is set on the next line.
     */
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4.0D);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500.0D);
    }

    /**
     * A synced integer keyed to this class. It starts at 0 in func_70088_a, so a new general
     * accepts damage until ignite or a saved "Invul" value raises it.
     */
    private static final DataParameter<Integer> INVULNERABILITY_TIME = EntityDataManager
            .func_187226_a(EntityTemujaiGeneral.class, DataSerializers.field_187192_b);

    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(INVULNERABILITY_TIME, 0);
    }

    public int getInvulTime() {
        return field_70180_af.func_187225_a(INVULNERABILITY_TIME);
    }

    public void setInvulTime(int time) {
        field_70180_af.func_187227_b(INVULNERABILITY_TIME, time);
    }

    /**
     * 400 places the milestones in func_70619_bc at 350, 100 and 0 remaining. Calling this during
     * a wave restarts the count from the top.
     */
    public void ignite() {
        setInvulTime(400);
    }

    /**
     * A corpse returns at once. Both branches below require field_72995_K to be false, which is
     * also what the cast to WorldServer relies on. While the counter is positive, EXPLOSION_NORMAL
     * particles are sent at a random point up to three blocks away on x and z and up to one block
     * up. Once the counter is zero or less, the periodic wave logic runs instead.
     */
    public void func_70636_d() {
        super.func_70636_d();
        if (isCorpse()) {
            return;
        }
        if (this.getInvulTime() > 0 && !field_70170_p.field_72995_K) {
            ((WorldServer) field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL,
                    field_70165_t + (field_70146_Z.nextFloat() * 6.0F - 3.0F),
                    field_70163_u + field_70146_Z.nextFloat(),
                    field_70161_v + (field_70146_Z.nextFloat() * 6.0F - 3.0F), 4, 0.5D, 0.1D, 0.5D, 0.01D,
                    new int[0]);
        }
        if (this.getInvulTime() <= 0 && !field_70170_p.field_72995_K) {

            // A wave can start only when field_70173_aa is a multiple of 300 and spawnTime has run
            // out. The count covers non-corpse Temujai within 20 blocks whose func_70909_n() is
            // false, and a count below 20 starts a wave. Because 300 is set and then decremented
            // in the same call, the spawn at 0 comes 299 calls later.
            if (field_70173_aa % 300 == 0 && this.spawnTime <= 0) {
                List<EntityRAHumanoid> nearbyHumanoids = field_70170_p.func_72872_a(EntityRAHumanoid.class,
                        func_174813_aQ().func_186662_g(20.0D));
                int count = 0;
                for (EntityRAHumanoid raHumanoid : nearbyHumanoids) {
                    if (!raHumanoid.isCorpse()) {
                        IRpgData rpgData = RpgData.getRpgData(raHumanoid);
                        if (!raHumanoid.func_70909_n() && rpgData.getNation().equalsIgnoreCase(NationId.TEMUJAI.getId())) {
                            count++;
                        }
                    }
                }
                if (count < 20) {
                    spawnTime = 300;
                }
            }
            if (spawnTime > 0) {
                spawnTime--;
                // 200 calls into the wave, allies within 40 blocks are pulled back to the general,
                // the same step func_70619_bc takes at 100.
                if (spawnTime == 100) {
                    List<EntityRAHumanoid> nearby = field_70170_p.func_72872_a(EntityRAHumanoid.class,
                            func_174813_aQ().func_186662_g(40.0D));
                    for (EntityRAHumanoid humanoid : nearby) {
                        IRpgData rpgData = RpgData.getRpgData(humanoid);
                        if (!humanoid.func_70909_n() && rpgData.getNation().equalsIgnoreCase(NationId.TEMUJAI.getId())) {
                            pullBack(humanoid);
                        }
                    }
                }
                if (spawnTime == 0) {
                    List<EntityRAHumanoid> nearby = field_70170_p.func_72872_a(EntityRAHumanoid.class,
                            func_174813_aQ().func_186662_g(40.0D));
                    for (EntityRAHumanoid humanoid : nearby) {
                        IRpgData rpgData = RpgData.getRpgData(humanoid);
                        if (!humanoid.func_70909_n() && rpgData.getNation().equalsIgnoreCase(NationId.TEMUJAI.getId())) {
                            humanoid.setAction(EntityRAHumanoid.ACTION_WANDER);
                            humanoid.func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D,
                                    field_70146_Z.nextFloat() * 2.0F - 1.0F);
                            if (humanoid.func_184187_bx() != null) {
                                humanoid.func_184187_bx().func_70024_g(
                                        field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D,
                                        field_70146_Z.nextFloat() * 2.0F - 1.0F);
                            }
                        }
                    }
                    // The warrior value set here is always replaced below. If func_184142_a(this,
                    // 20, 10) finds a player whose func_70032_d distance is under 5, the wave is
                    // all warriors. Otherwise one coin flip picks warriors or archers for the
                    // whole wave, which is always four soldiers plus one leader.
                    String classId = ClassId.TEMUJAI_WARRIOR.getId();
                    EntityPlayer nearestPlayer = field_70170_p.func_184142_a(this, 20, 10);

                    if (nearestPlayer != null && nearestPlayer.func_70032_d(this) < 5) {
                        classId = ClassId.TEMUJAI_WARRIOR.getId();
                    } else {
                        classId = field_70146_Z.nextInt(2) == 0 ? ClassId.TEMUJAI_WARRIOR.getId()
                                : ClassId.TEMUJAI_ARCHER.getId();
                    }
                    spawnSoldier(4, false, classId);
                    spawnSoldier(1, true, classId);
                }
            }

        }

    }

    /**
     * Creates amount EntityRAStandard soldiers at the general's position, each with a yaw from
     * nextFloat * 360 passed through MathHelper.func_76142_g. Nation and class are written before
     * the soldier's func_180482_a runs, so that call sees them. An amount of zero or less spawns
     * nothing.
     */
    public void spawnSoldier(int amount, boolean leader, String classId) {
        for (int i = 0; i < amount; i++) {
            EntityRAStandard raHumanoid = new EntityRAStandard(field_70170_p);
            raHumanoid.func_70012_b(field_70165_t, field_70163_u, field_70161_v,
                    MathHelper.func_76142_g(field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
            IRpgData rpgData = RpgData.getRpgData(raHumanoid);
            rpgData.setNation(NationId.TEMUJAI.getId());
            rpgData.setClassId(classId);
            raHumanoid.setLeader(leader);
            raHumanoid.func_180482_a(field_70170_p.func_175649_E(raHumanoid.func_180425_c()), null);
            raHumanoid.func_110163_bv();

            field_70170_p.func_72838_d(raHumanoid);
            // Random horizontal push with x and z each in [-1, 1); a nextFloat of 0.75 gives 0.5.
            // Any entity from func_184187_bx gets its own push.
            raHumanoid.func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D,
                    field_70146_Z.nextFloat() * 2.0F - 1.0F);
            if (raHumanoid.func_184187_bx() != null) {
                raHumanoid.func_184187_bx().func_70024_g(field_70146_Z.nextFloat() * 2.0F - 1.0F, 0.0D,
                        field_70146_Z.nextFloat() * 2.0F - 1.0F);
                // Passes only in the wave at 350 remaining, where the counter reads 351. The waves
                // at 0 and those from func_70636_d read 1 or less and skip it.
                if (this.getInvulTime() > 100 && raHumanoid.func_184187_bx() instanceof EntityCustomHorse) {
                    EntityCustomHorse horse = (EntityCustomHorse) raHumanoid.func_184187_bx();
                    horse.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(100.0D);
                    horse.func_70691_i(100.0F);
                }
            }
        }
    }

    /**
     * Only the invulnerability counter is stored, under "Invul", the key func_70037_a reads back.
     */
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("Invul", this.getInvulTime());

    }

    /**
     * Restores the countdown. When func_145818_k_() is true, it also gives bossInfo the display
     * name, as func_96094_a does on rename.
     */
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        this.setInvulTime(compound.func_74762_e("Invul"));

        if (this.func_145818_k_()) {
            this.bossInfo.func_186739_a(this.func_145748_c_());
        }
    }

    /**
     * Picks one of the two hurt sounds with even odds. func_184615_bR reuses this with a null
     * source, so both hooks draw from the same pair.
     */
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return this.field_70146_Z.nextInt(2) == 0 ? RASounds.SKANDIAN_HURT : RASounds.SKANDIAN_HURT_TWO;
    }

    protected SoundEvent func_184615_bR() {
        return this.func_184601_bQ(null);
    }

    public void func_96094_a(String name) {
        super.func_96094_a(name);
        this.bossInfo.func_186739_a(this.func_145748_c_());
    }

    /**
     * Lowers the superclass value by 0.05.
     */
    public double func_70033_W() {
        return super.func_70033_W() - 0.05D;
    }

    /**
     * Per slot, chance is 5.0 for hand slots and for the armor slot with index 3, field_184655_bs
     * at that index for other armor, and 0.0 otherwise. Above 1.0 means alwaysDrop: no recent hit
     * is needed, and since nextFloat() is below 1 the roll passes for any lootingModifier of zero
     * or more. Other stacks need wasRecentlyHit and a roll below chance, with each looting level
     * adding 0.01. Empty stacks and those for which EnchantmentHelper.func_190939_c is true never
     * drop.
     */
    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {

        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack stack = this.func_184582_a(slot);
            double chance;

            switch (slot.func_188453_a()) {
            case HAND:
                chance = 5.0D;
                break;
            case ARMOR:
                if (slot.func_188454_b() == 3) {
                    chance = 5.0D;
                } else {
                    chance = field_184655_bs[slot.func_188454_b()];
                }
                break;
            default:
                chance = 0.0D;
            }

            boolean alwaysDrop = chance > 1.0D;

            if (!stack.func_190926_b() && !EnchantmentHelper.func_190939_c(stack)
                    && (wasRecentlyHit || alwaysDrop)
                    && field_70146_Z.nextFloat() - lootingModifier * 0.01F < chance) {
                // Only stacks outside alwaysDrop slots whose func_77984_f() is true are changed,
                // so hand items and armor index 3 drop as they are.
                if (!alwaysDrop && stack.func_77984_f()) {
                    // The value set is the maximum minus a doubly random amount below maxRoll. With
                    // a maximum of 250, maxRoll is 247, so the value falls between 4 and 250.
                    int maxRoll = Math.max(stack.func_77958_k() - 3, 1);
                    stack.func_77964_b(
                            stack.func_77958_k() - field_70146_Z.nextInt(1 + field_70146_Z.nextInt(maxRoll)));
                }

                func_70099_a(stack, 0.0F);
            }
        }
        // Fixed drops after the equipment loop, regardless of hits or looting: 3 to 10 of
        // Items.field_151043_k, since nextInt(8) gives 0 to 7, and 2 to 6 hardened_steel, since
        // nextInt(5) gives 0 to 4.
        func_70099_a(new ItemStack(Items.field_151043_k, 3 + field_70146_Z.nextInt(8)), 0.0F);
        func_70099_a(
                new ItemStack(RAItemLoader.getItem("hardened_steel"), 2 + field_70146_Z.nextInt(5)), 0.0F);
    }

    public boolean func_184222_aU() {
        return false;
    }

    /**
     * After the superclass call, a non-null func_184187_bx() gets func_70097_a with the killing
     * source and 100. The general then calls func_184210_p, sets field_70725_aQ to 19 and runs
     * func_70609_aI. When field_72995_K is false, a text naming the source's func_76346_g goes
     * through func_148539_a if that is an EntityLivingBase; otherwise the generic line is sent.
     */
    public void func_70645_a(DamageSource damageSource) {
        super.func_70645_a(damageSource);

        if (func_184187_bx() != null) {
            func_184187_bx().func_70097_a(damageSource, 100);
            func_184210_p();
            field_70725_aQ = 19;
            this.func_70609_aI();
        }

        if (!this.field_70170_p.field_72995_K) {

            if (damageSource.func_76346_g() != null && damageSource.func_76346_g() instanceof EntityLivingBase) {
                FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al()
                        .func_148539_a(new TextComponentString(TextFormatting.DARK_RED
                                + "Temujai Shan has been slain by " + damageSource.func_76346_g().func_70005_c_()));
            } else {
                FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al()
                        .func_148539_a(new TextComponentString(TextFormatting.DARK_RED + "Temujai Shan has been slain!"));
            }
        }
    }

    /**
     * Sets the RPG data (Temujai nation, level 100, riding skill 10) and five equipment slots,
     * then builds an EntityCustomHorse at the same position with a random yaw. The horse gets its
     * own func_180482_a, func_110234_j(true), items in slots 400 and 401, a field_111263_d base of
     * 0.22 and func_70873_a(0). It is passed to func_72838_d before func_184220_m. The superclass
     * call comes last, and its result is returned.
     */
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty,
            @Nullable IEntityLivingData livingdata) {

        RpgData.getRpgData(this).setNation(NationId.TEMUJAI.getId());
        RpgData.getRpgData(this).setLevel(100);
        RpgData.getRpgData(this).setSkillLevel(SkillId.RIDING.getId(), 10);
        func_184201_a(EntityEquipmentSlot.FEET,
                new ItemStack(RAItemLoader.getItem("temujai_general_boots")));
        func_184201_a(EntityEquipmentSlot.LEGS,
                new ItemStack(RAItemLoader.getItem("temujai_general_pants")));
        func_184201_a(EntityEquipmentSlot.CHEST,
                new ItemStack(RAItemLoader.getItem("temujai_general_tunic")));
        func_184201_a(EntityEquipmentSlot.HEAD,
                new ItemStack(RAItemLoader.getItem("temujai_general_helm")));
        func_184201_a(EntityEquipmentSlot.MAINHAND,
                new ItemStack(RAItemLoader.getItem("temujai_saber")));
        EntityCustomHorse horse = new EntityCustomHorse(field_70170_p);
        horse.func_70012_b(field_70165_t, field_70163_u, field_70161_v,
                MathHelper.func_76142_g(field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
        horse.func_180482_a(field_70170_p.func_175649_E(this.func_180425_c()), null);
        horse.func_110234_j(true);
        horse.func_174820_d(400, new ItemStack(Items.field_151141_av));
        horse.func_174820_d(401, new ItemStack(Items.field_151138_bX));
        horse.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.22F);

        horse.func_70873_a(0);

        field_70170_p.func_72838_d(horse);
        func_184220_m(horse);

        return super.func_180482_a(difficulty, livingdata);
    }
}
