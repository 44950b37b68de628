/*
 * A humanoid soldier mob that takes its gear, level, skills and behaviour from its RPG class and
 * nation data. Players of the same or an allied nation can hire it, feed it and re-equip it. Spawn
 * setup in func_180482_a picks the held item, armour, level, throwables, ammo, horse and shield,
 * then applyLevelModifiers spends skill points and sets max health. Each update while alive picks
 * targets, swaps the main-hand item between bow, thrown and close-combat weapons, rolls skill use
 * and refills throwables and ammo. setCombatTask then installs the melee or ranged attack AI to
 * match the held item. Action, squad, defend position, flags, throwables and ammo live in synced
 * data parameters that are saved to NBT under fixed keys, and prevMainStack remembers the weapon
 * to restore after a temporary switch.
 */
package ranger.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIOpenDoor;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntitySelectors;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

import ranger.RASounds;
import ranger.Ranger;
import ranger.effects.EffectRegistry;
import ranger.items.ItemThrowableWeapon;
import ranger.items.ItemWeapon;
import ranger.items.RAItemLoader;
import ranger.packet.PacketOpenRAGui;
import ranger.rpg.IRpgData;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RARpgManager.ClassId;
import ranger.rpg.RARpgManager.NationId;
import ranger.rpg.RARpgManager.SkillId;
import ranger.rpg.RpgData;
import ranger.rpg.Skill;
import ranger.util.RAWorldData;

/**
 * Implements IRangedAttackMob, whose ranged attack entry point func_82196_d fires the arrows
 * below; melee and thrown attacks are driven from the update method instead.
 */
public class EntityRAHumanoid extends EntityRABase implements IRangedAttackMob {

    public boolean setCombatTask = true;//Delay this to the first update to make sure the world is not null
    /**
     * Has 27 entries: index 0 is "None" and indices 1 to 26 hold their own number as text.
     */
    public static final String[] squadNames = new String[]{"None", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26"};
    /**
     * Six colours; squadColorsHex below has the same length and order, so one index selects both
     * the formatting colour and its hex string.
     */
    public static final TextFormatting[] squadColors = new TextFormatting[]{TextFormatting.WHITE, TextFormatting.AQUA, TextFormatting.BLUE, TextFormatting.YELLOW, TextFormatting.GREEN, TextFormatting.GRAY};
    public static final String[] squadColorsHex = new String[]{"ffffff", "55FFFF", "5555FF", "FFFF55", "55FF55", "AAAAAA"};

    /**
     * Action codes stored in the synced ACTION parameter, where 0 (ACTION_DEFEND) is also the
     * default. In this class HOLD_POSITION turns on proximity targeting and blocks the charge
     * skill, FLEE stops retaliation on damage, and FOLLOW_AND_ATTACK is given to newly hired
     * soldiers.
     */
    public static final int ACTION_DEFEND = 0;
    public static final int ACTION_HOLD_POSITION = 1;
    public static final int ACTION_GUARD_PLAYER = 2;
    public static final int ACTION_FOLLOW_AND_ATTACK = 3;
    public static final int ACTION_WANDER = 4;
    public static final int ACTION_FLEE = 5;

    /**
     * The last main-hand weapon, kept so the update can switch back to a polearm, throwable or bow
     * after useCloseCombatWeapon replaced it. It stays null until the main hand is first set, and
     * every null check on it below guards that case.
     */
    public ItemStack prevMainStack;
    /**
     * Upper bound for the general throwable refill in the update method; unlike the current count
     * it is not a synced parameter, but it is saved under the "MaxThrowables" key.
     */
    public int maxThrowables = 1;

    public EntityRAHumanoid(World worldIn) {
        super(worldIn);
        // Sets the hitbox to 0.6 wide and 1.8 tall.
        this.func_70105_a(0.6F, 1.8F);
        this.setCombatTask = true;
        ((PathNavigateGround) this.func_70661_as()).func_179688_b(true);
    }

    @Override
    protected void func_184651_r() {
        // field_70714_bg holds movement and behaviour tasks and field_70715_bh holds targeting
        // tasks; a lower priority number is checked first. The melee and ranged attack tasks are
        // not added here, because setCombatTask adds one of them at priority 4 depending on the
        // held item.
        this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(6, new RAAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));

        this.field_70715_bh.func_75776_a(1, new RAEntityAIHurtByTarget(this, false));
        // Players and any EntityRABase are candidate targets at the same priority; which of them
        // are really attacked is decided inside EntityAINearestAttackableRATarget.
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget(this, EntityPlayer.class, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget(this, EntityRABase.class, true));

        this.field_70714_bg.func_75776_a(4, new EntityAIOpenDoor(this, true));
        this.field_70714_bg.func_75776_a(6, new RAAIFollowOwner(this, 1.0D, 3.0F, 5.0F));
        this.field_70714_bg.func_75776_a(8, new RAAIWanderAvoidWater(this, 1.0D));

        // Owner-protection targeting sits at priorities 1 and 2 next to the hurt-by-target and
        // nearest-target tasks, so a hired soldier answers attacks on itself or its owner as
        // readily as it picks new targets.
        this.field_70715_bh.func_75776_a(1, new RAAIOwnerHurtByTarget(this));
        this.field_70715_bh.func_75776_a(2, new RAAIOwnerHurtTarget(this));

        // At priority 2 this move task outranks following the owner (6) and wandering (8).
        this.field_70714_bg.func_75776_a(2, new RAAIMoveTowardsPos(this, 1.1F));
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slotIn, ItemStack stack) {
        // Records the outgoing main-hand stack before super replaces it, which is how
        // useCloseCombatWeapon and the bow logic leave the previous weapon in prevMainStack for
        // later restoring.
        if (slotIn == EntityEquipmentSlot.MAINHAND)
            this.prevMainStack = this.func_184614_ca();

        super.func_184201_a(slotIn, stack);

        // On the server, any main-hand change marks the attack AI for rebuilding on the next
        // update, so a bow swapped for a sword gets the melee task.
        if (!this.field_70170_p.field_72995_K && slotIn == EntityEquipmentSlot.MAINHAND) {
            this.setCombatTask = true;
        }
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // The attribute field_111264_e is registered on the map before its base value is set to 1;
        // the other two attributes only get new base values (0.28 and 70).
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.28D);
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
        this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1D);
        this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(70D);
    }
    //Synced entity data: defend position, flags, current action, throwables, ammo and squad

    private static final DataParameter<Float> DEFEND_POS_X = EntityDataManager.<Float>func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> DEFEND_POS_Y = EntityDataManager.<Float>func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187193_c);
    private static final DataParameter<Float> DEFEND_POS_Z = EntityDataManager.<Float>func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187193_c);
    /**
     * LOCKED starts true, so by default only a player who has both creative-style capability flags
     * checked in the interact method can change this mob's equipment.
     */
    private static final DataParameter<Boolean> LOCKED = EntityDataManager.func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> TEMPORARY = EntityDataManager.func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187198_h);
    private static final DataParameter<Boolean> LEADER = EntityDataManager.func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187198_h);
    /**
     * The plain integers ACTION, THROWABLES, AMMO and SQUAD are synced to clients, so rendering or
     * GUI code can read them without extra packets.
     */
    private static final DataParameter<Integer> ACTION = EntityDataManager.<Integer>func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> THROWABLES = EntityDataManager.<Integer>func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> AMMO = EntityDataManager.<Integer>func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187192_b);
    private static final DataParameter<Integer> SQUAD = EntityDataManager.<Integer>func_187226_a(EntityRAHumanoid.class, DataSerializers.field_187192_b);

    @Override
    public void func_70106_y() {
        super.func_70106_y();
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        this.field_70180_af.func_187214_a(DEFEND_POS_X, 0F);
        this.field_70180_af.func_187214_a(DEFEND_POS_Y, 0F);
        this.field_70180_af.func_187214_a(DEFEND_POS_Z, 0F);
        this.field_70180_af.func_187214_a(LOCKED, true);
        this.field_70180_af.func_187214_a(TEMPORARY, false);
        this.field_70180_af.func_187214_a(LEADER, true);
        this.field_70180_af.func_187214_a(ACTION, 0);
        this.field_70180_af.func_187214_a(THROWABLES, 0);
        this.field_70180_af.func_187214_a(AMMO, 16);
        this.field_70180_af.func_187214_a(SQUAD, 0);
    }

    /**
     * The defend position is stored as three boxed Float values, one per axis, each synced and
     * saved on its own.
     */
    public Float getDefendPosX() {
        return this.field_70180_af.func_187225_a(DEFEND_POS_X);
    }

    public void setDefendPosX(Float x) {
        this.field_70180_af.func_187227_b(DEFEND_POS_X, x);
    }

    public Float getDefendPosY() {
        return this.field_70180_af.func_187225_a(DEFEND_POS_Y);
    }

    public void setDefendPosY(Float y) {
        this.field_70180_af.func_187227_b(DEFEND_POS_Y, y);
    }

    public Float getDefendPosZ() {
        return this.field_70180_af.func_187225_a(DEFEND_POS_Z);
    }

    public void setDefendPosZ(Float z) {
        this.field_70180_af.func_187227_b(DEFEND_POS_Z, z);
    }

    public boolean isLocked() {
        return this.field_70180_af.func_187225_a(LOCKED);
    }

    public void setLocked(boolean locked) {
        this.field_70180_af.func_187227_b(LOCKED, locked);
    }

    public boolean isTemporary() {
        return this.field_70180_af.func_187225_a(TEMPORARY);
    }

    public void setTemporary(boolean temporary) {
        this.field_70180_af.func_187227_b(TEMPORARY, temporary);
    }

    public boolean isLeader() {
        return this.field_70180_af.func_187225_a(LEADER);
    }

    public void setLeader(boolean leader) {
        this.field_70180_af.func_187227_b(LEADER, leader);
    }

    public int getAction() {
        return this.field_70180_af.func_187225_a(ACTION);
    }

    public void setAction(int action) {
        this.field_70180_af.func_187227_b(ACTION, action);
    }

    public int getThrowables() {
        return this.field_70180_af.func_187225_a(THROWABLES);
    }

    /**
     * Sets the cap and fills the current count to it in one call; for example setMaxThrowables(5)
     * leaves the mob holding 5 throwables right away.
     */
    public void setMaxThrowables(int amount) {
        this.maxThrowables = amount;
        setThrowables(amount);
    }

    public void setThrowables(int throwables) {
        this.field_70180_af.func_187227_b(THROWABLES, throwables);
    }

    public int getAmmo() {
        return this.field_70180_af.func_187225_a(AMMO);
    }

    public void setAmmo(int ammo) {
        this.field_70180_af.func_187227_b(AMMO, ammo);
    }

    public int getSquad() {
        return this.field_70180_af.func_187225_a(SQUAD);
    }

    public void setSquad(int squad) {
        this.field_70180_af.func_187227_b(SQUAD, squad);
    }

    @Override
    public String func_70005_c_() {
        if (!this.func_145818_k_()) {
            IRpgData rpgData = RpgData.getRpgData(this);
            if (rpgData.getNation().equalsIgnoreCase(NationId.MORGARATH.getId()) && rpgData.getClassId().equalsIgnoreCase(ClassId.ARALUEN_KNIGHT.getId())) {
                return "Renegade Knight";
            }
            return RARpgManager.getRAClass(rpgData.getClassId()) != null ? RARpgManager.getRAClass(rpgData.getClassId()).name : super.func_70005_c_();
        }
        return super.func_70005_c_();
    }

    /**
     * Called when the mob's health reaches 0.
     */
    @Override
    public void func_70645_a(DamageSource cause) {
        super.func_70645_a(cause);
        if (this.func_70902_q() instanceof EntityPlayer) {
            IRpgData data = RpgData.getRpgData(this.func_70902_q());
            data.getHiredEntityUUIDs().remove(this.func_110124_au());
        }

        // When the mob is riding, its mount takes 100 damage from the same cause and the mob is
        // dismounted. field_70725_aQ is then set to 19 before func_70609_aI is called.
        if (this.func_184187_bx() != null) {
            this.func_184187_bx().func_70097_a(cause, 100);
            this.func_184210_p();
            this.field_70725_aQ = 19;
            this.func_70609_aI();
        }
    }

    @Override
    public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        // Interaction only does something special for a player of the same nation, an allied
        // nation, or one with the field_75098_d capability, and only on the server with the main
        // hand. Every other case falls through to super at the end.
        ItemStack heldItem = player.func_184586_b(hand);
        IRpgData rpgData = RpgData.getRpgData(this);
        IRpgData playerRpgData = RpgData.getRpgData(player);
        String nation = rpgData.getNation(); //This mob's nation
        String playerNation = playerRpgData.getNation();//Player's nation

        if (nation.equalsIgnoreCase(playerNation) || RAWorldData.get(this.field_70170_p).areNationsAllied(nation, playerNation) || player.field_71075_bZ.field_75098_d) {
            if (!field_70170_p.field_72995_K && hand == EnumHand.MAIN_HAND) {
                if (heldItem.func_190926_b()) {
                    // With an empty hand the GUI packet goes only to the owner or a player with
                    // the capability flag, but the method returns true either way, so other
                    // players get no default interaction.
                    if (this.func_152114_e(player) || player.field_71075_bZ.field_75098_d) {
                        //Open gui
                        Ranger.RANGER_CHANNEL.sendTo(new PacketOpenRAGui(PacketOpenRAGui.PACKET_SOLDIER, this.func_145782_y()), (EntityPlayerMP) player);

                    }
                    return true;
                } else {
                    Item item = heldItem.func_77973_b();
                    // Giving item field_151141_av to a tamed soldier (or as a flagged player)
                    // spawns a horse for it, but only when it is not already riding; the item is
                    // used up only for non-flagged players.
                    if (item == Items.field_151141_av && (this.func_70909_n() || player.field_71075_bZ.field_75098_d)) {
                        if (this.func_184187_bx() == null) {
                            this.createHorseMount();
                            if (!player.field_71075_bZ.field_75098_d)
                                heldItem.func_190918_g(1);
                        }
                    } else if (item == Items.field_151043_k && this.isLeader()) {
                        Skill.SkillUpgrade lsUpgrade = RARpgManager.getSkill(SkillId.LEADERSHIP.getId()).getCurrentUpgrade(playerRpgData);
                        int maxHires = lsUpgrade != null ? (int) lsUpgrade.value : 0;
                        Skill.SkillUpgrade hsUpgrade = RARpgManager.getSkill(SkillId.HUMAN_SPEECH.getId()).getCurrentUpgrade(playerRpgData);
                        if (hsUpgrade != null)
                            maxHires += hsUpgrade.value;
                        Skill.SkillUpgrade laUpgrade = RARpgManager.getSkill(SkillId.LEAD_ARCHER.getId()).getCurrentUpgrade(playerRpgData);
                        if (laUpgrade != null)
                            maxHires += laUpgrade.value;
                        // A Ranger player may only hire Rangers, needs level 25 or more, and is
                        // capped at exactly 1 hire no matter what the skill values gave.
                        if (playerRpgData.getClassId().equalsIgnoreCase(ClassId.RANGER.getId())) {
                            if (!rpgData.getClassId().equalsIgnoreCase(ClassId.RANGER.getId())) {
                                player.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "Rangers can only hire other rangers!"));
                                return true;
                            } else if (playerRpgData.getLevel() < 25) {
                                player.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "You must be a full Ranger to take an Apprentice"));
                                return true;
                            }
                            maxHires = 1;
                        }
                        if (maxHires == 0) {
                            player.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "You can't hire any soldiers, level up your leadership skill!"));
                            return true;
                        }
                        // At the limit the oldest UUID (index 0) is dropped from the list. That
                        // soldier then removes itself at its next 100-tick check in the update
                        // method, once it no longer finds its UUID. With maxHires 3: 2 hired gives
                        // the warning below, and 3 hired evicts the oldest.
                        if (playerRpgData.getHiredEntityUUIDs().size() >= maxHires) {
                            playerRpgData.getHiredEntityUUIDs().remove(0);
                            player.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "You have reached your hiring limit! One of your existing soldiers has been deleted."));
                        } else if (playerRpgData.getHiredEntityUUIDs().size() + 1 >= maxHires) {
                            player.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "Warning: You have reached your limit of " + maxHires + " " + RARpgManager.getRAClass(rpgData.getClassId()).name + "s"));
                            player.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "Hiring more will delete one of your existing soldiers!"));
                        }

                        // Nation and class are copied before func_180482_a runs, and leader is set
                        // to false before it too, because that setup reads the class to choose
                        // gear (and removes the entity if the class is unknown) and reads the
                        // leader flag for armour, level and health.
                        EntityRAStandard raHumanoid = new EntityRAStandard(this.field_70170_p);
                        raHumanoid.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(this.field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);

                        IRpgData rpgDataNew = RpgData.getRpgData(raHumanoid);
                        rpgDataNew.setNation(rpgData.getNation());
                        rpgDataNew.setClassId(rpgData.getClassId());

                        raHumanoid.setLeader(false);
                        raHumanoid.func_193101_c(player);
                        raHumanoid.func_110163_bv();
                        raHumanoid.func_180482_a(this.field_70170_p.func_175649_E(raHumanoid.func_180425_c()), null);
                        // Hired soldiers start in follow-and-attack mode, after spawn setup has
                        // already set their action.
                        raHumanoid.setAction(EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK);
                        this.field_70170_p.func_72838_d(raHumanoid);
                        // nextFloat() * 2 - 2 lies in [-2, 0), so the new soldier, and its horse
                        // if setup gave it one, gets a random push toward negative x and z.
                        raHumanoid.func_70024_g((this.field_70146_Z.nextFloat() * 2) - 2, 0, (this.field_70146_Z.nextFloat() * 2) - 2);
                        if (raHumanoid.func_184187_bx() != null) {
                            raHumanoid.func_184187_bx().func_70024_g((this.field_70146_Z.nextFloat() * 2) - 2, 0, (this.field_70146_Z.nextFloat() * 2) - 2);
                        }

                        // The UUID is recorded only after the entity is spawned; the hire-limit
                        // check above counted the list before this addition.
                        playerRpgData.getHiredEntityUUIDs().add(raHumanoid.func_110124_au());
                        if (!player.field_71075_bZ.field_75098_d)
                            player.func_184586_b(hand).func_190918_g(1);
                    } else if ((item instanceof ItemFood) && !player.func_184587_cr()) {

                        ItemFood food = (ItemFood) item;
                        if (this.func_110143_aJ() < this.func_110138_aP()) {
                            this.func_70691_i(food.func_150905_g(heldItem));
                            if (!player.field_71075_bZ.field_75098_d)
                                heldItem.func_190918_g(1);

                            player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Healed to " + (int) this.func_110143_aJ() + " health!"));
                        } else {
                            player.func_145747_a(new TextComponentString(TextFormatting.AQUA + "Full health!"));
                        }
                    } else if (!this.isLocked() || (player.field_71075_bZ.field_75098_d && player.field_71075_bZ.field_75100_b)) {
                        EntityEquipmentSlot slot = func_184640_d(heldItem);

                        // Item field_190929_cY and any shield always go to the off hand, whatever
                        // slot func_184640_d picked.
                        if (item == Items.field_190929_cY || item instanceof ItemShield) {
                            slot = EntityEquipmentSlot.OFFHAND;
                        }

                        // The item already in the slot is dropped unless the player passes
                        // func_184812_l_ and is giving an identical stack, so a matching item is
                        // not duplicated in that case.
                        if (!this.func_184582_a(slot).func_190926_b() && (!player.func_184812_l_() || !this.func_184582_a(slot).func_77969_a(heldItem))) {
                            this.func_70099_a(this.func_184582_a(slot), 1.0F);
                        }

                        this.func_184642_a(slot, 2.0F);
                        // A copy of the whole held stack is equipped, and the player loses only
                        // one item.
                        this.func_184201_a(slot, heldItem.func_77946_l());

                        if (slot == EntityEquipmentSlot.MAINHAND) {
                            // func_184201_a has just stored the old main-hand item in
                            // prevMainStack; this line replaces it with the given item, so the
                            // player's choice is the weapon the update logic restores later.
                            this.prevMainStack = heldItem.func_77946_l();
                        }

                        if (!player.field_71075_bZ.field_75098_d)
                            heldItem.func_190918_g(1);

                    }
                    // On the server any held item ends here with true, even one that matched no
                    // branch, so super never sees it.
                    return true;
                }
            }
        }
        return super.func_184645_a(player, hand);
    }

    @Override
    public void func_70604_c(@Nullable EntityLivingBase livingBase) {
        // The check uses the current attack target from func_70638_az, not the argument: while
        // that target is a player or EntityRABase of this mob's own nation, the call is ignored.
        if (this.func_70638_az() instanceof EntityPlayer || this.func_70638_az() instanceof EntityRABase) {
            IRpgData rpgData = RpgData.getRpgData(this);
            IRpgData targetData = RpgData.getRpgData(this.func_70638_az());
            if (!rpgData.getNation().equalsIgnoreCase(targetData.getNation()))
                super.func_70604_c(livingBase);
        } else {
            super.func_70604_c(livingBase);
        }
    }

    public void useCloseCombatWeapon() {
        IRpgData rpgData = RpgData.getRpgData(this);
        // Desert, steppe and Nihon-Ja classes get their fixed sidearm. Every choice goes through
        // func_184201_a, so the weapon being replaced is saved in prevMainStack and the attack AI
        // is rebuilt.
        if (rpgData.getClassId().equalsIgnoreCase(ClassId.ARRIDI_WARRIOR.getId()) || rpgData.getClassId().equalsIgnoreCase(ClassId.BEDULLIN.getId()) || rpgData.getClassId().equalsIgnoreCase(ClassId.TUALAGHI.getId())) {
            this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(RAItemLoader.getItem("arridi_scimitar")));
        } else if (rpgData.getClassId().equalsIgnoreCase(ClassId.TEMUJAI_WARRIOR.getId()) || rpgData.getClassId().equalsIgnoreCase(ClassId.TEMUJAI_ARCHER.getId())) {
            this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(RAItemLoader.getItem("temujai_saber")));
        } else if (rpgData.getClassId().equalsIgnoreCase(ClassId.SENSHI.getId())) {
            this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(RAItemLoader.getItem("senshi_wakizashi")));
        } else {
            // Only an Araluen Knight holding a pike gets the broad sword; everyone else, including
            // a knight with another weapon, gets the short sword.
            boolean isPike = this.func_184614_ca().func_77973_b() instanceof ItemWeapon && ((ItemWeapon) this.func_184614_ca().func_77973_b()).isPike;
            if (isPike && rpgData.getClassId().equalsIgnoreCase(ClassId.ARALUEN_KNIGHT.getId())) {
                this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(RAItemLoader.getItem("broad_sword")));
            } else {
                this.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(RAItemLoader.getItem("short_sword")));
            }
        }
    }

    @Override
    public void func_70636_d() {
        if (this.func_70089_S()) {
            //Target nearby entities
            if (this.getAction() == ACTION_HOLD_POSITION && !this.field_70170_p.field_72995_K && (this.func_70638_az() == null || this.func_70032_d(this.func_70638_az()) > 3)) {
                List<EntityLivingBase> nearby = this.field_70170_p.func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_186662_g(20D));
                for (EntityLivingBase entity : nearby) {
                    if (!RARpgManager.isAllied(this, entity) && ((entity instanceof EntityRABase || entity instanceof EntityPlayer) && (!(entity instanceof EntityRABase) || !((EntityRABase) entity).isCorpse() && entity.func_70089_S() && !entity.field_70128_L)) && (this.func_70638_az() == null || this.func_70032_d(entity) < this.func_70032_d(this.func_70638_az()))) {
                        this.func_70624_b(entity);
                    }
                }
            }

            this.func_82168_bl();

            // attackTime counts down once per update and gates the thrown attacks; the throw
            // methods set it to 40, 60 or 80.
            if (attackTime > 0)
                attackTime--;

            //Regenerate health
            if (!this.field_70170_p.field_72995_K && this.field_70173_aa % 100 == 0)
                this.func_70691_i(0.5F);

            // A temporary soldier removes itself once field_70173_aa passes 1200 and it has no
            // target.
            if (!this.field_70170_p.field_72995_K && this.isTemporary() && this.field_70173_aa > 1200 && this.func_70638_az() == null)
                this.func_70106_y();

            IRpgData rpgData = RpgData.getRpgData(this);
            //If the class isn't set, something is wrong and this entity should be dealt with.
            if (!this.field_70170_p.field_72995_K && this.field_70173_aa > 20) {
                if (rpgData.getClassId().isEmpty()) {
                    this.func_70106_y();
                }
                //Remove hired entities that are no longer valid
                if (this.field_70173_aa % 100 == 0 && this.func_70902_q() instanceof EntityPlayer) {
                    IRpgData ownerRpgData = RpgData.getRpgData(this.func_70902_q());
                    boolean found = false;
                    for (UUID uuid : ownerRpgData.getHiredEntityUUIDs())
                        if (uuid.equals(this.func_110124_au())) {
                            found = true;
                            break;
                        }
                    if (!found)
                        this.func_70106_y();
                }
            }

            // Targets for which func_82150_aj is true, and corpse targets below, are dropped,
            // clearing both the attack target and the func_70604_c target.
            if (this.func_70638_az() != null && this.func_70638_az().func_82150_aj()) {
                this.func_70624_b(null);
                this.func_70604_c(null);
            }

            if (this.func_70638_az() instanceof EntityRABase && ((EntityRABase) this.func_70638_az()).isCorpse()) {
                this.func_70624_b(null);
                this.func_70604_c(null);
            }

            ItemStack heldStack = this.func_184586_b(EnumHand.MAIN_HAND);
            // Both flags are false while prevMainStack is null, even when the held item is a
            // polearm.
            boolean curPolearm = prevMainStack != null && heldStack.func_77973_b() instanceof ItemWeapon && ((ItemWeapon) heldStack.func_77973_b()).polearm;
            boolean prevPolearm = prevMainStack != null && prevMainStack.func_77973_b() instanceof ItemWeapon && ((ItemWeapon) prevMainStack.func_77973_b()).polearm;
            if (this.func_70638_az() != null && !this.field_70170_p.field_72995_K) {
                // Beyond 3 blocks the mob counts as being at range, which the thrown-weapon
                // branches below use.
                boolean useRanged = this.func_70032_d(this.func_70638_az()) > 3;
                boolean mainlyThrowing = heldStack.func_77973_b() instanceof ItemThrowableWeapon && ((ItemThrowableWeapon) heldStack.func_77973_b()).isMainlyThrowing();
                boolean prevPike = prevPolearm && ((ItemWeapon) prevMainStack.func_77973_b()).isPike;
                // The stored polearm is taken back when the target is 7 or more away, or when the
                // stored weapon is a pike and the target is riding. Either way the mob must be
                // mounted, or the weapon must have a thrustDist of 5 or less, or be a pike. For
                // example, a soldier on foot with a non-pike polearm of thrustDist 6 never gets it
                // back this way.
                if ((prevPolearm && (this.func_70032_d(this.func_70638_az()) >= 7 || (prevPike && this.func_70638_az().func_184187_bx() != null))) && (this.func_184187_bx() != null || ((ItemWeapon) prevMainStack.func_77973_b()).thrustDist <= 5 || prevPike)) {
                    this.func_184611_a(EnumHand.MAIN_HAND, prevMainStack);
                }
                // Throwing-axe holders refill up to 5 on every 2400th value of field_70173_aa. The
                // general refill further down uses the same counter, so both can add one on the
                // same update.
                if (heldStack.func_77973_b() == RAItemLoader.getItem("skandian_throwing_axe")) {
                    //Handle throwing axe logic

                    if (this.getThrowables() < 5 && this.field_70173_aa % 2400 == 0)
                        this.setThrowables(this.getThrowables() + 1);

                    if (this.getThrowables() > 0 && this.attackTime <= 0 && field_70146_Z.nextInt(50) == 0 && useRanged) {

                        this.setThrowables(this.getThrowables() - 1); //Update throwable amount before adding delay to the attack...
                        this.attackTime = 20; //1 second delay
                        this.throwWeaponAt(this.func_70638_az());

                    }
                } else if (heldStack.func_77973_b() instanceof ItemThrowableWeapon) {
                    if (useRanged) {
                        // Weapons that are mainly for throwing are thrown whenever attackTime has
                        // run out; others only on a 1-in-50 roll. The mob turns to face the target
                        // first, and when the last one is thrown it switches to its close-combat
                        // weapon.
                        if (this.getThrowables() > 0 && (this.field_70146_Z.nextInt(50) == 0 || mainlyThrowing) && this.attackTime <= 0) {
                            this.func_70625_a(this.func_70638_az(), 300.0F, 25.0F);
                            this.setThrowables(this.getThrowables() - 1);
                            this.throwWeaponAt(this.func_70638_az());
                            if (this.getThrowables() == 0)
                                this.useCloseCombatWeapon();
                        }
                    } else if (mainlyThrowing) {
                        this.useCloseCombatWeapon();
                    }
                }

                //Use skills here
                this.useSkillConditionally(SkillId.CHARGE.getId(), rpgData, 100, this.func_70032_d(this.func_70638_az()) > 4 && !mainlyThrowing && this.getAction() != ACTION_HOLD_POSITION);
                this.useSkillConditionally(SkillId.CLOSE_COMBAT.getId(), rpgData, 50, this.func_70032_d(this.func_70638_az()) < 4);
                this.useSkill(SkillId.VANISH.getId(), rpgData, 250);
                // Misdirection is never used by Temujai-nation soldiers, and only when
                // func_70643_av returns an entity.
                if (!rpgData.getNation().equalsIgnoreCase(NationId.TEMUJAI.getId()))
                    this.useSkillConditionally(SkillId.MISDIRECTION.getId(), rpgData, 20, this.func_70643_av() != null);
                if (rpgData.getClassId().equalsIgnoreCase(ClassId.RANGER.getId())) {
                    // A Ranger without the ESCAPE skill throws knives on a 1-in-50 roll within 7
                    // blocks. With ESCAPE, a successful escape halves its cooldown (300 becomes
                    // 150) and is followed at once by a knife throw if any knives are left.
                    if (rpgData.getSkillLevel(SkillId.ESCAPE.getId()) <= 0) {
                        //The Ranger automatically throws daggers
                        if (this.getThrowables() > 0 && this.field_70146_Z.nextInt(50) == 0 && this.func_70032_d(this.func_70638_az()) < 7) {
                            this.throwKnifeAt(this.func_70638_az());
                            this.setThrowables(this.getThrowables() - 1);
                        }
                    } else if (this.useSkill(SkillId.ESCAPE.getId(), rpgData, 50)) {
                        rpgData.setSkillCooldown(SkillId.ESCAPE.getId(), (int) (rpgData.getSkillCooldown(SkillId.ESCAPE.getId()) / 2F));
                        if (this.getThrowables() > 0) {
                            //Do a throw attack immediately
                            this.throwKnifeAt(this.func_70638_az());
                            this.setThrowables(this.getThrowables() - 1);
                        }
                    }

                } else {
                    this.useSkillConditionally(SkillId.ESCAPE.getId(), rpgData, 150, this.func_70032_d(this.func_70638_az()) < 7);
                }
                // Agility is never used by an EntityWargal or while mounted.
                this.useSkillConditionally(SkillId.AGILITY.getId(), rpgData, 200, !(this instanceof EntityWargal) && this.func_184187_bx() == null);
                this.useSkillConditionally(SkillId.SHIELD_BASH.getId(), rpgData, 120, this.func_70032_d(this.func_70638_az()) < 3 && this.func_184592_cb().func_77973_b() instanceof ItemShield);
                this.useSkill(SkillId.RAPID_FIRE.getId(), rpgData, 2);
                this.useSkillConditionally(SkillId.GROUND_POUND.getId(), rpgData, 120, this.func_70032_d(this.func_70638_az()) < 3);
                this.useSkill(SkillId.BERSERKER.getId(), rpgData, 400);
                this.useSkill(SkillId.BASH.getId(), rpgData, 1000);
                this.useSkillConditionally(SkillId.SANDSTORM_SLASH.getId(), rpgData, 100, this.func_70032_d(this.func_70638_az()) < 4);
                this.useSkill(SkillId.UNBREAKABLE.getId(), rpgData, 400);
                this.useSkill(SkillId.FURY_SLICE.getId(), rpgData, 200);
                this.useSkill(SkillId.FATAL_SHOT.getId(), rpgData, 150);

                //Heal self
                if (rpgData.getSkillLevel(SkillId.HEAL.getId()) > 0 && rpgData.getSkillCooldown(SkillId.HEAL.getId()) <= 0 && field_70146_Z.nextInt(200) == 0) {
                    Skill.SkillUpgrade healUpgrade = RARpgManager.getSkill(SkillId.HEAL.getId()).getCurrentUpgrade(rpgData);
                    if (healUpgrade != null) {
                        this.func_70690_d(new PotionEffect(MobEffects.field_76428_l, healUpgrade.duration * 20, healUpgrade.modifier));
                        rpgData.setSkillCooldown(SkillId.HEAL.getId(), healUpgrade.cooldown / 2);
                    }
                }
            } else if (!this.field_70170_p.field_72995_K && field_70173_aa % 60 == 0 && prevPolearm && !curPolearm && (this.func_184187_bx() != null || ((ItemWeapon) prevMainStack.func_77973_b()).thrustDist <= 5 || ((ItemWeapon) prevMainStack.func_77973_b()).isPike)) {
                this.func_184611_a(EnumHand.MAIN_HAND, prevMainStack);
            }


            //Add throwables
            if (!this.field_70170_p.field_72995_K && this.field_70173_aa % 2400 == 0 && this.getThrowables() < maxThrowables)
                this.setThrowables(this.getThrowables() + 1);

            if (rpgData.getClassId().equalsIgnoreCase(ClassId.RANGER.getId())) {
                if (!this.field_70170_p.field_72995_K) {
                    //Add throwables
                    if (this.getThrowables() < 3 && this.field_70173_aa % 2400 == 0)
                        this.setThrowables(this.getThrowables() + 1);
                    if (this.field_70173_aa % 2400 == 0 && this.getAmmo() < 32)
                        this.setAmmo(this.getAmmo() + 1);
                    //Pickup knife
                    if (field_70146_Z.nextInt(250) == 0 && this.attackTime <= 0) {
                        List<EntityThrowingKnife> nearbyKnives = field_70170_p.func_72872_a(EntityThrowingKnife.class, this.func_174813_aQ().func_186662_g(3D));
                        if (!nearbyKnives.isEmpty()) {
                            EntityThrowingKnife knife = nearbyKnives.get(0);
                            if (!(knife.field_70250_c instanceof EntityPlayer)) {
                                knife.func_70106_y();
                                this.setThrowables(this.getThrowables() + 1);
                            }
                        }
                    }
                    // Rangers choose their weapon by distance each update: the saxe within 5
                    // blocks or when out of ammo, otherwise the longbow for leaders and the
                    // recurve bow for others. The item is only replaced when it differs, so there
                    // is no churn.
                    if (this.func_70638_az() != null && (this.func_70032_d(this.func_70638_az()) <= 5 || this.getAmmo() <= 0)) {
                        if (this.func_184614_ca().func_77973_b() != RAItemLoader.getItem("ranger_saxe"))
                            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("ranger_saxe")));
                    } else {
                        Item bow = this.isLeader() ? RAItemLoader.getItem("longbow") : RAItemLoader.getItem("recurve_bow");
                        if (this.func_184614_ca().func_77973_b() != bow)
                            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(bow));
                    }
                }
            } else {
                if (!this.field_70170_p.field_72995_K) {
                    //Handle throwing weapon logic
                    if (this.prevMainStack != null && this.prevMainStack.func_77973_b() instanceof ItemThrowableWeapon) {
                        // The stored throwable comes back only while throwables remain and the
                        // held stack is a different object (a reference comparison). With no
                        // target this happens on every 120th counter value; with a target, only
                        // when it is more than 5 away.
                        if (!this.field_70170_p.field_72995_K && this.func_184614_ca() != this.prevMainStack && this.getThrowables() > 0) {
                            if (this.func_70638_az() == null ? this.field_70173_aa % 120 == 0 : this.func_70032_d(this.func_70638_az()) > 5)
                                this.func_184201_a(EntityEquipmentSlot.MAINHAND, this.prevMainStack);
                        }
                    }

                    //Handle ammunation for bow
                    int maxAmmo = rpgData.getClassId().equalsIgnoreCase(ClassId.TEMUJAI_ARCHER.getId()) ? 8 : 16;
                    if (this.field_70173_aa % 2400 == 0 && this.getAmmo() < maxAmmo) {
                        this.setAmmo(this.getAmmo() + 1);
                    }

                    if (this.func_184614_ca().func_77973_b() instanceof ItemBow) {
                        // A held bow with no ammo is swapped for the close-combat weapon. The
                        // stored bow then returns under the same timing and distance rule once
                        // ammo has been refilled above 0.
                        if (this.getAmmo() <= 0) {
                            this.useCloseCombatWeapon();
                        }
                    } else if (this.prevMainStack != null && this.prevMainStack.func_77973_b() instanceof ItemBow) {
                        if (!this.field_70170_p.field_72995_K && this.func_184614_ca() != this.prevMainStack && this.getAmmo() > 0) {
                            if (this.func_70638_az() == null ? this.field_70173_aa % 120 == 0 : this.func_70032_d(this.func_70638_az()) > 5)
                                this.func_184201_a(EntityEquipmentSlot.MAINHAND, this.prevMainStack);
                        }
                    }
                }
            }

            // super's update only runs once field_70173_aa passes 3, in both the living and dead
            // branches.
            if (this.field_70173_aa > 3)
                super.func_70636_d();
        } else {//Dead
            if (this.field_70173_aa > 3)
                super.func_70636_d();
            // The dead branch returns early, so a pending combat-task rebuild is never run on a
            // dead mob.
            return;
        }

        // The attack AI is rebuilt only after everything above, so weapon swaps made during this
        // update are already in the held slot that setCombatTask inspects.
        if (setCombatTask) {
            this.setCombatTask();
            setCombatTask = false;
        }
    }

    /**
     * Same as useSkillConditionally with the condition always true; returns whether the skill was
     * triggered.
     */
    public boolean useSkill(String skillId, IRpgData rpgData, int useChance) {
        return useSkillConditionally(skillId, rpgData, useChance, true);
    }

    public boolean useSkillConditionally(String skillId, IRpgData rpgData, int useChance, boolean condition) {
        // The level and cooldown are checked before the random roll, so no random number is drawn
        // for unlearned or cooling skills; useChance must be positive, because Random.nextInt
        // rejects zero or negative bounds.
        if (rpgData.getSkillLevel(skillId) > 0 && rpgData.getSkillCooldown(skillId) <= 0 && field_70146_Z.nextInt(useChance) == 0 && condition) {
            RARpgManager.useSkillNew(rpgData, skillId);
            return true;
        }
        return false;
    }

    /**
     * Returns the opposite of isCorpse, so a corpse answers false.
     */
    public boolean func_174833_aM() {
        return !this.isCorpse();
    }

    @Override
    public boolean func_145818_k_() {
        return super.func_145818_k_();
    }

    @Override
    public String func_95999_t() {
        return super.func_95999_t();
    }

    @Nullable
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        // Spawn setup always returns null. An unknown class removes the entity before any gear is
        // chosen.
        IRpgData rpgData = RpgData.getRpgData(this);
        String classID = rpgData.getClassId();
        RAClass raClass = RARpgManager.getRAClass(classID);

        if (raClass == null) {
            this.func_70106_y();
            return null;
        }
        //Equip weapon and armor
        boolean isElite = field_70146_Z.nextInt(10) == 0;
        if (!raClass.heldItems.isEmpty()) {
            // The held item is picked with a new java.util.Random, while every other roll here
            // uses field_70146_Z; an elite pick from heldItemsElite replaces the normal pick.
            Random random = new Random();
            String itemName = raClass.heldItems.get(random.nextInt(raClass.heldItems.size()));
            if (isElite && raClass.heldItemsElite != null && !raClass.heldItemsElite.isEmpty()) {
                itemName = raClass.heldItemsElite.get(random.nextInt(raClass.heldItemsElite.size()));
            }
            this.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem(itemName)));
        }

        List<String> armorItems = this.isLeader() ? raClass.armorItemsLeader : raClass.armorItems;
        if (armorItems != null)
            armorItems = new ArrayList<String>(armorItems);
        if (isElite && raClass.armorItemsElite != null && !raClass.armorItemsElite.isEmpty()) {
            List<List<String>> eliteArmors = this.isLeader() && (raClass.armorItemsLeaderElite != null && !raClass.armorItemsLeaderElite.isEmpty()) ? raClass.armorItemsLeaderElite : raClass.armorItemsElite;
            List<String> eliteArmorItems = eliteArmors.get(field_70146_Z.nextInt(eliteArmors.size()));
            // Empty strings in an elite set keep the base piece: base [a, b, c, d] with elite ["",
            // "x", "", ""] gives [a, x, c, d].
            for (int i = 0; i < eliteArmorItems.size(); i++) {
                if (!eliteArmorItems.get(i).isEmpty()) {
                    armorItems.set(i, eliteArmorItems.get(i));
                }
            }
        }
        //Classes
        if (rpgData.getNation().equalsIgnoreCase(NationId.MORGARATH.getId()) && classID.equalsIgnoreCase(ClassId.ARALUEN_KNIGHT.getId()))
            armorItems = this.isLeader() ? RARpgManager.morgarathKnightArmorLeader : RARpgManager.morgarathKnightArmor;
        // The current legwear is copied before the armour loop overwrites it, so a Scotti warrior
        // keeps pants it already had.
        ItemStack prevPants = this.func_184582_a(EntityEquipmentSlot.LEGS).func_77946_l();

        if (armorItems != null && !armorItems.isEmpty()) {
            for (int i = 0; i < armorItems.size(); i++)
                this.func_184201_a(EntityEquipmentSlot.values()[i + 2], new ItemStack(RAItemLoader.getItem(armorItems.get(i))));
        }

        //Scotti
        if (rpgData.getClassId().equalsIgnoreCase(ClassId.SCOTTI_WARRIOR.getId())) {
            if (!prevPants.func_190926_b())
                this.func_184201_a(EntityEquipmentSlot.LEGS, prevPants);
            else {
                // A Scotti-nation warrior gets one of two pants at random, and a warrior of any
                // other nation gets one of three.
                Item[] pants = rpgData.getNation().equalsIgnoreCase(NationId.SCOTTI.getId()) ? new Item[]{RAItemLoader.getItem("scotti_mcduig_pants"), RAItemLoader.getItem("scotti_mcforn_pants")} : new Item[]{RAItemLoader.getItem("scotti_pants_wrap"), RAItemLoader.getItem("scotti_macfrewin_pants"), RAItemLoader.getItem("scotti_mackentick_pants")};
                this.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(pants[field_70146_Z.nextInt(pants.length)]));
            }
        }

        //Scale level to players!
        double distCheck = 200D;
        double nearestDistSq = -1D;
        int totalLevel = 0;
        int count = 0;
        // Only players passing EntitySelectors.field_188444_d or func_184812_l_ within 200 blocks
        // are checked, and only one nearer than every player counted before it is added. Players
        // at 50 (level 30) then 20 (level 40) in list order give an average of 35; in the reverse
        // order only the first counts, giving 40.
        for (int playerIndex = 0; playerIndex < this.field_70170_p.field_73010_i.size(); ++playerIndex) {
            EntityPlayer nearPlayer = this.field_70170_p.field_73010_i.get(playerIndex);

            if (EntitySelectors.field_188444_d.apply(nearPlayer) || nearPlayer.func_184812_l_()) {
                double distSq = nearPlayer.func_70092_e(this.field_70165_t, this.field_70163_u, this.field_70161_v);

                if (distSq < distCheck * distCheck && (nearestDistSq == -1.0D || distSq < nearestDistSq)) {
                    nearestDistSq = distSq;
                    totalLevel += RpgData.getRpgData(nearPlayer).getLevel();
                    count++;
                }
            }
        }

        // With no counted player, 0f / 0 is NaN and the int cast gives 0. A non-leader then drops
        // to -10 and max() raises the base to 1. With an average of 35, a non-leader's base is 25
        // and its level falls between 25 and 44, never above 100.
        int avgPlayerLevels = (int) ((float) totalLevel / count);
        if (!this.isLeader())
            avgPlayerLevels -= 10;
        int baseLevel = Math.max(avgPlayerLevels, 1);

        int level = baseLevel + field_70146_Z.nextInt(20);
        level = Math.min(level, 100);
        rpgData.setLevel(level);//Initial level of RA NPCs

        //Additional mechanics and items
        if (rpgData.getClassId().equalsIgnoreCase(ClassId.RANGER.getId())) {
            // Rangers get 3 throwables and 32 ammo; the item checks below come after, so a Ranger
            // holding one of those items gets their count instead.
            this.setMaxThrowables(3);
            this.setAmmo(32);
        } else if (rpgData.getClassId().equalsIgnoreCase(ClassId.TEMUJAI_ARCHER.getId())) {
            this.setAmmo(16);
        }

        Item heldItem = this.func_184586_b(EnumHand.MAIN_HAND).func_77973_b();
        // Throwing axes allow 5 and the three javelin types 8; setMaxThrowables also fills the mob
        // up to that count.
        if (heldItem == RAItemLoader.getItem("skandian_throwing_axe"))
            this.setMaxThrowables(5);
        if (heldItem == RAItemLoader.getItem("senshi_javelin"))
            this.setMaxThrowables(8);
        if (heldItem == RAItemLoader.getItem("arridi_jarid"))
            this.setMaxThrowables(8);
        if (heldItem == RAItemLoader.getItem("scotti_javelin"))
            this.setMaxThrowables(8);

        // A horse is used by every Temujai-nation soldier, by Arridi warriors with a lance or
        // jarid (who also get cavalry pants and chestplate) and by Araluen Knights with a lance,
        // but only while createHorse is true.
        boolean useHorse = rpgData.getNation().equalsIgnoreCase(NationId.TEMUJAI.getId());

        if (rpgData.getClassId().equalsIgnoreCase(ClassId.ARRIDI_WARRIOR.getId()) && (heldItem == RAItemLoader.getItem("arridi_lance") || heldItem == RAItemLoader.getItem("arridi_jarid"))) {
            useHorse = true;
            this.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(RAItemLoader.getItem("arridi_cavalry_pants")));
            if (this.isLeader())
                this.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(RAItemLoader.getItem("arridi_cavalry_captain_chestplate")));
            else
                this.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(RAItemLoader.getItem("arridi_cavalry_chestplate")));
        }

        if (rpgData.getClassId().equalsIgnoreCase(ClassId.ARALUEN_KNIGHT.getId()) && heldItem == RAItemLoader.getItem("araluen_lance"))
            useHorse = true;

        if (useHorse && createHorse)
            createHorseMount();

        // shieldUse gets a random value from 0 to 3.
        this.shieldUse = field_70146_Z.nextInt(4);
        // Arridi warriors always get a shield unless holding a bow. Knights, Skandians and Scotti
        // get one on a 1-in-2 roll, and never with the listed two-handed weapons.
        if (rpgData.getClassId().equalsIgnoreCase(ClassId.ARRIDI_WARRIOR.getId())) {
            if (!(this.func_184614_ca().func_77973_b() instanceof ItemBow)) {
                this.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(RAItemLoader.getItem("arridi_shield")));
            }
        } else if (rpgData.getClassId().equalsIgnoreCase(ClassId.ARALUEN_KNIGHT.getId())) {
            if (field_70146_Z.nextInt(2) == 0 && heldItem != RAItemLoader.getItem("araluen_pike") && heldItem != RAItemLoader.getItem("long_sword") && heldItem != RAItemLoader.getItem("great_sword") && heldItem != RAItemLoader.getItem("war_hammer") && heldItem != RAItemLoader.getItem("halberd")) {
                this.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(RAItemLoader.getItem("araluen_shield")));
            }
        } else if (rpgData.getClassId().equalsIgnoreCase(ClassId.SKANDIAN_WARRIOR.getId())) {
            if (field_70146_Z.nextInt(2) == 0 && heldItem != RAItemLoader.getItem("voulge") && heldItem != RAItemLoader.getItem("skandian_great_axe") && heldItem != RAItemLoader.getItem("ategir")) {
                this.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(RAItemLoader.getItem("skandian_shield")));
            }
        } else if (rpgData.getClassId().equalsIgnoreCase(ClassId.SCOTTI_WARRIOR.getId())) {
            if (field_70146_Z.nextInt(2) == 0 && heldItem != RAItemLoader.getItem("scotti_claymore") && heldItem != RAItemLoader.getItem("jeddart_stave") && heldItem != RAItemLoader.getItem("lochaber_axe")) {
                this.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(RAItemLoader.getItem("scotti_targe")));
            }
        }

        // Level modifiers need the level set above, and the combat-task flag makes the attack AI
        // match the chosen weapon on the next update.
        this.applyLevelModifiers(rpgData);
        this.setCombatTask = true;
        return null;
    }

    public void createHorseMount() {
        // The horse is placed at the rider's position with a random yaw, set up, and given items
        // in slots 400 and 401 and a field_111263_d base of 0.22. It is spawned into the world
        // before func_184220_m mounts the rider on it.
        EntityCustomHorse horse = new EntityCustomHorse(this.field_70170_p);
        horse.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(this.field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
        horse.func_180482_a(this.field_70170_p.func_175649_E(this.func_180425_c()), null);
        horse.func_110234_j(true);
        horse.func_174820_d(400, new ItemStack(Items.field_151141_av));
        horse.func_174820_d(401, new ItemStack(Items.field_151138_bX));
        horse.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.2199999988079071D);
        horse.func_70873_a(0);
        this.field_70170_p.func_72838_d(horse);
        this.func_184220_m(horse);
    }

    public void applyLevelModifiers(IRpgData rpgData) {
        // Returns early for an unknown class, leaving skills and health untouched.
        int level = rpgData.getLevel();
        RAClass raClass = RARpgManager.getRAClass(rpgData.getClassId());
        if (raClass == null)
            return;
        //Add random skill points
        int tries = 0;
        int skillPoints = rpgData.getAvailableSkillPoints();
        // Random class skills are upgraded while points remain and an upgrade is affordable. The
        // 150-try limit ends the loop even when the points left cannot buy any upgrade. Only the
        // local copy of the points is reduced.
        while (skillPoints > 0 && tries++ < 150) {
            Skill skill = RARpgManager.getSkill(raClass.skills.get(field_70146_Z.nextInt(raClass.skills.size())));
            int skillLevel = rpgData.getSkillLevel(skill.id);
            Skill.SkillUpgrade nextUpgrade = skill.getNextUpgrade(rpgData);
            if (skillLevel < skill.upgrades.size() && skillPoints >= nextUpgrade.cost) {
                rpgData.setSkillLevel(skill.id, skillLevel + 1);
                skillPoints -= nextUpgrade.cost;
            }
        }

        //Scale max health with level
        float balancedMobHealth = raClass.mobHealth * (level / 100F);
        if (this.isLeader())
            balancedMobHealth += balancedMobHealth / 2F;
        else if (this.func_70909_n())
            balancedMobHealth += 20F;
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20 + balancedMobHealth);
        // Current health is raised to the new maximum, so a freshly set-up soldier starts at full
        // health.
        this.func_70606_j(this.func_110138_aP());
    }

    protected SoundEvent func_184639_G() {
        // Returns null, so this mob has no sound from this method.
        return null;
    }

    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        // Picks one of two hurt sounds at random; the method below reuses it with a null source.
        return this.field_70146_Z.nextInt(2) == 0 ? RASounds.SKANDIAN_HURT : RASounds.SKANDIAN_HURT_TWO;
    }

    protected SoundEvent func_184615_bR() {
        return this.func_184601_bQ(null);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        // Keys missing from the compound read as 0 or false, unlike the data defaults of true for
        // Locked and Leader. The combat-task flag is set so the attack AI matches the loaded
        // equipment.
        super.func_70037_a(compound);
        this.setDefendPosX(compound.func_74760_g("DefendPosX"));
        this.setDefendPosY(compound.func_74760_g("DefendPosY"));
        this.setDefendPosZ(compound.func_74760_g("DefendPosZ"));
        this.setLocked(compound.func_74767_n("Locked"));
        this.setTemporary(compound.func_74767_n("Temporary"));
        this.setLeader(compound.func_74767_n("Leader"));
        this.setAction(compound.func_74762_e("Action"));
        this.setThrowables(compound.func_74762_e("Throwables"));
        this.maxThrowables = compound.func_74762_e("MaxThrowables");
        this.setAmmo(compound.func_74762_e("Ammo"));
        this.setSquad(compound.func_74762_e("Squad"));
        this.setCombatTask = true;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Writes the same keys that func_70037_a reads, including MaxThrowables, which is not a
        // synced parameter.
        super.func_70014_b(compound);
        compound.func_74776_a("DefendPosX", this.getDefendPosX());
        compound.func_74776_a("DefendPosY", this.getDefendPosY());
        compound.func_74776_a("DefendPosZ", this.getDefendPosZ());
        compound.func_74757_a("Locked", this.isLocked());
        compound.func_74757_a("Temporary", this.isTemporary());
        compound.func_74757_a("Leader", this.isLeader());
        compound.func_74768_a("Action", this.getAction());
        compound.func_74768_a("Throwables", this.getThrowables());
        compound.func_74768_a("MaxThrowables", this.maxThrowables);
        compound.func_74768_a("Ammo", this.getAmmo());
        compound.func_74768_a("Squad", this.getSquad());
    }

    @Override
    protected void func_70619_bc() {
        super.func_70619_bc();
    }

    public void setCombatTask() {
        // Both attack tasks are removed before one is added, so repeated calls never leave two
        // attack tasks registered; on a client or before the world exists, nothing happens.
        if (this.field_70170_p != null && !this.field_70170_p.field_72995_K) {
            this.field_70714_bg.func_85156_a(this.aiAttackOnCollide);
            this.field_70714_bg.func_85156_a(this.aiArrowAttack);
            ItemStack heldStack = this.func_184614_ca();
            boolean mainlyThrowing = this.func_184586_b(EnumHand.MAIN_HAND).func_77973_b() instanceof ItemThrowableWeapon && ((ItemThrowableWeapon) this.func_184586_b(EnumHand.MAIN_HAND).func_77973_b()).isMainlyThrowing();

            // Melee is used unless the mob holds a bow or a mainly-throwing weapon.
            if (!(heldStack.func_77973_b() instanceof ItemBow) && !mainlyThrowing) {
                this.field_70714_bg.func_75776_a(4, this.aiAttackOnCollide);
            } else {
                IRpgData rpgData = RpgData.getRpgData(this);
                Skill.SkillUpgrade powerDrawUpgrade = RARpgManager.getSkill(SkillId.POWER_DRAW.getId()).getCurrentUpgrade(rpgData);
                // The interval is 20 on HARD and 40 otherwise. A POWER_DRAW value scales it by the
                // value on HARD and by half the value otherwise, truncated to int: value 0.5 gives
                // 10 in both cases, and 0.75 gives 15 on HARD and 15 otherwise. Thrown weapons
                // ignore POWER_DRAW.
                int attackInterval = 20;
                if (this.field_70170_p.func_175659_aa() != EnumDifficulty.HARD) {
                    attackInterval = 40;
                    if (!mainlyThrowing && powerDrawUpgrade != null)
                        attackInterval *= powerDrawUpgrade.value / 2F;
                } else {
                    if (!mainlyThrowing && powerDrawUpgrade != null)
                        attackInterval *= powerDrawUpgrade.value;
                }
                this.aiArrowAttack.setAttackCooldown(attackInterval);
                this.field_70714_bg.func_75776_a(4, this.aiArrowAttack);
            }
        }
    }

    /**
     * Instance field initializers run only after the superclass constructor returns, so these
     * tasks do not exist during it; the overrides here only call super.
     */
    private final RAAIAttackMelee aiAttackOnCollide = new RAAIAttackMelee(this, 1.2D, false) {
        @Override
        public void func_75251_c() {
            super.func_75251_c();
        }

        @Override
        public void func_75249_e() {
            super.func_75249_e();
        }
    };
    private final RAAIAttackRanged<EntityRAHumanoid> aiArrowAttack = new RAAIAttackRanged<>(this, 1.0D, 20, 20.0F);
    /**
     * Counts down in the update method and blocks thrown attacks while positive; it is separate
     * from the cooldown of the ranged AI task.
     */
    public int attackTime = 0;
    /**
     * When false, spawn setup never creates a horse, even for classes that would ride one.
     */
    public boolean createHorse = true;

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Only damage from a non-player living attacker is handled specially: that attacker
        // becomes the target unless the mob is fleeing.
        if (source != null && !(source.func_76346_g() instanceof EntityPlayer) && source.func_76346_g() instanceof EntityLivingBase) {
            EntityLivingBase attacker = (EntityLivingBase) source.func_76346_g();
            if (this.getAction() != ACTION_FLEE)
                this.func_70624_b(attacker);
            boolean isPike = attacker.func_184614_ca().func_77973_b() instanceof ItemWeapon && ((ItemWeapon) attacker.func_184614_ca().func_77973_b()).isPike;
            // While mounted, the mount takes the hit on a 1-in-2 roll, or always from a pike. A
            // non-pike hit that goes to the mount spares the rider completely; a pike hit damages
            // both.
            if (this.func_184187_bx() != null && (this.field_70146_Z.nextInt(2) == 0 || isPike)) {
                this.func_184187_bx().func_70097_a(source, amount);
                if (!isPike)
                    return false;
            }
        }
        return super.func_70097_a(source, amount);
    }

    public void throwKnifeAt(EntityLivingBase target) {
        EntityThrowingKnife knife = new EntityThrowingKnife(this.field_70170_p, this);
        // Knife damage is its base plus 10.
        knife.func_70239_b(knife.func_70242_d() + 5D + 5D);
        double dx = target.field_70165_t - this.field_70165_t;
        // Aims at one third of the target's height above its bottom and adds 10 percent of the
        // horizontal distance as lift; a target 20 blocks away gets 2 extra on y. Speed is 2 and
        // inaccuracy 2, and the pitch varies between 1/1.2 and 1/0.8.
        double dy = (target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F) - knife.field_70163_u;
        double dz = target.field_70161_v - this.field_70161_v;
        double horizontalDist = MathHelper.func_76133_a(dx * dx + dz * dz);
        knife.func_70186_c(dx, dy + horizontalDist * 0.1D, dz, 2F, 2.0F);
        this.func_184185_a(SoundEvents.field_187797_fA, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
        this.field_70170_p.func_72838_d(knife);
        this.attackTime = 40;
    }

    public void throwWeaponAt(EntityLivingBase target) {
        // Throws a copy of nothing new: the currently held main-hand stack is passed as the
        // projectile's item.
        this.throwWeaponAt(target, this.func_184614_ca());
    }

    public void throwWeaponAt(EntityLivingBase target, ItemStack thrownItem) {
        EntityThrowingWeapon thrown = new EntityThrowingWeapon(this.field_70170_p, this, thrownItem);
        // An ItemThrowableWeapon adds its own attack damage to the projectile's base damage.
        if (thrownItem.func_77973_b() instanceof ItemThrowableWeapon)
            thrown.func_70239_b(thrown.func_70242_d() + ((ItemThrowableWeapon) thrownItem.func_77973_b()).getAttackDamage());
        double dx = target.field_70165_t - this.field_70165_t;
        double dy = (target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F) - thrown.field_70163_u;
        double dz = target.field_70161_v - this.field_70161_v;
        double horizontalDist = MathHelper.func_76133_a(dx * dx + dz * dz);
        // Same aiming as the knife, but with speed 1.5 and inaccuracy 5. The cooldown is 60 on
        // HARD and 80 otherwise, and it replaces any attackTime the caller set before calling.
        thrown.func_70186_c(dx, dy + horizontalDist * 0.1D, dz, 1.5F, 5F);
        this.func_184185_a(SoundEvents.field_187797_fA, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
        this.field_70170_p.func_72838_d(thrown);
        this.attackTime = 60;
        if (this.field_70170_p.func_175659_aa() != EnumDifficulty.HARD) {
            this.attackTime = 80;
        }
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        EntityArrow arrow = this.getArrow(distanceFactor);
        ItemStack stack = this.func_184614_ca();
        int powerLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);

        // Power level n on the held stack adds 0.5 * n + 0.5 damage, so level 2 adds 1.5.
        if (powerLevel > 0) {
            arrow.func_70239_b(arrow.func_70242_d() + powerLevel * 0.5D + 0.5D);
        }

        // The levels of the other two enchantments are read from the same held stack: one is
        // passed to func_70240_a and the other, when present, leads to func_70015_d(100).
        int punchLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);

        if (punchLevel > 0) {
            arrow.func_70240_a(punchLevel);
        }

        if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack) > 0) {
            arrow.func_70015_d(100);
        }

        Item bow = stack.func_77973_b();
        // The longbow bonus is added before the Ranger doubling, so a Ranger longbow arrow with
        // base 2 becomes 4 and then 8.
        if (bow == RAItemLoader.getItem("longbow") || bow == RAItemLoader.getItem("ranger_longbow"))
            arrow.func_70239_b(arrow.func_70242_d() + 2D);

        if (RpgData.getRpgData(this).getClassId().equalsIgnoreCase(ClassId.RANGER.getId()))
            arrow.func_70239_b(arrow.func_70242_d() * 2D);

        // Uses the same aim as the thrown weapons, with speed 3 and inaccuracy 2.
        double dx = target.field_70165_t - this.field_70165_t;
        double dy = (target.func_174813_aQ().field_72338_b + target.field_70131_O / 3.0F) - arrow.field_70163_u;
        double dz = target.field_70161_v - this.field_70161_v;
        double horizontalDist = MathHelper.func_76133_a(dx * dx + dz * dz);
        arrow.func_70186_c(dx, dy + horizontalDist * 0.1D, dz, 3F, 2.0F);
        this.func_184185_a(SoundEvents.field_187866_fi, 1.0F, 1.0F / (this.func_70681_au().nextFloat() * 0.4F + 0.8F));
        this.field_70170_p.func_72838_d(arrow);

        // Ammo is only spent after the arrow is spawned, so at 0 ammo the arrow still fires and
        // the count stays 0. Under the RAPID_FIRE effect no ammo is spent, except by Rangers.
        if (this.getAmmo() > 0) {
            IRpgData rpgData = RpgData.getRpgData(this);
            if (!this.func_70644_a(EffectRegistry.RAPID_FIRE) || rpgData.getClassId().equalsIgnoreCase(ClassId.RANGER.getId()))
                this.setAmmo(this.getAmmo() - 1);
        }
    }

    /**
     * Set whether this entity is swinging its arms.
     */
    @Override
    public void func_184724_a(boolean swingingArms) {
        //Intentionally left empty; the arm swinging animation is not used
    }

    protected EntityArrow getArrow(float distanceFactor) {
        // Creates a tipped arrow owned by this mob and passes it the shooter and distanceFactor
        // through func_190547_a.
        EntityTippedArrow arrow = new EntityTippedArrow(this.field_70170_p, this);
        arrow.func_190547_a(this, distanceFactor);
        return arrow;
    }
}
