// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.CooldownTracker;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {

    public InventoryPlayer field_71071_by;
    public PlayerCapabilities field_71075_bZ;
    protected FoodStats field_71100_bB;
    private CooldownTracker cooldownTracker;
    private net.minecraft.item.Item lastHeldItem;
    private final String playerName;
    /** Whether the player only watches (spectator mode). */
    public boolean spectator;
    /** Every chat message sent to this player, oldest first. */
    public final List<ITextComponent> receivedMessages = new ArrayList<>();

    public EntityPlayer(World worldIn, String name) {
        super(worldIn);
        this.playerName = name;
        this.field_71071_by = new InventoryPlayer(this);
        this.field_71075_bZ = new PlayerCapabilities();
        this.field_71100_bB = new FoodStats();
        this.cooldownTracker = new CooldownTracker();
        func_184221_a(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        func_70105_a(0.6F, 1.8F);
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
    }

    @Override
    public String func_70005_c_() {
        return playerName;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        receivedMessages.add(component);
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    @Override
    public SoundCategory func_184176_by() {
        return SoundCategory.PLAYERS;
    }

    @Override
    public boolean func_70684_aJ() {
        return true;
    }

    public boolean func_184812_l_() {
        return field_71075_bZ.field_75098_d;
    }

    public boolean func_175149_v() {
        return spectator;
    }

    public FoodStats func_71024_bL() {
        return field_71100_bB;
    }

    public CooldownTracker func_184811_cZ() {
        return cooldownTracker;
    }

    /** Closes whatever container or screen is open; nothing is open on this side. */
    public void func_71053_j() {
    }

    // ---- inventory-backed equipment ----

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slotIn) {
        switch (slotIn) {
            case MAINHAND:
                return field_71071_by.func_70448_g();
            case OFFHAND:
                return field_71071_by.field_184439_c.get(0);
            default:
                return field_71071_by.field_70460_b.get(slotIn.func_188454_b());
        }
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slotIn, ItemStack stack) {
        ItemStack value = stack == null ? ItemStack.field_190927_a : stack;
        switch (slotIn) {
            case MAINHAND:
                field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, value);
                break;
            case OFFHAND:
                field_71071_by.field_184439_c.set(0, value);
                break;
            default:
                field_71071_by.field_70460_b.set(slotIn.func_188454_b(), value);
                break;
        }
        refreshEquipmentModifiers();
    }

    @Nullable
    public EntityItem func_71019_a(ItemStack droppedItem, boolean traceItem) {
        if (droppedItem.func_190926_b()) {
            return null;
        }
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, droppedItem);
        item.func_174869_p();
        Vec3d look = func_70040_Z();
        item.field_70159_w = look.field_72450_a * 0.3D;
        item.field_70181_x = look.field_72448_b * 0.3D + 0.1D;
        item.field_70179_y = look.field_72449_c * 0.3D;
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** How fast the player digs the block: the main-hand item's speed on it, then BreakSpeed (-1: cannot dig). */
    public float getDigSpeed(net.minecraft.block.state.IBlockState state, net.minecraft.util.math.BlockPos pos) {
        ItemStack held = func_184614_ca();
        float speed = held.func_190926_b() ? 1.0F : held.func_77973_b().func_150893_a(held, state);
        return net.minecraftforge.event.ForgeEventFactory.getBreakSpeed(this, state, speed, pos);
    }

    // ---- attacking ----

    /** Ticks a full swing takes at the current attack speed. */
    public float func_184818_cX() {
        return (float) (1.0D / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e() * 20.0D);
    }

    /** Swing charge from 0 to 1: ticks since the last swing (plus adjustTicks) over the swing time. */
    public float func_184825_o(float adjustTicks) {
        return Math.max(0.0F, Math.min(1.0F, (field_184617_aD + adjustTicks) / func_184818_cX()));
    }

    public void func_184821_cY() {
        field_184617_aD = 0;
    }

    /** Particles of a critical hit: nothing is drawn here. */
    public void func_71009_b(Entity entityHit) {
    }

    /**
     * A melee hit with the main hand: attack damage scaled by the swing charge, which then
     * restarts; a landed hit counts as this player's last attack and reaches the held item.
     */
    public void func_71059_n(Entity targetEntity) {
        float damage = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        float charge = func_184825_o(0.5F);
        damage *= 0.2F + charge * charge * 0.8F;
        func_184821_cY();
        if (damage > 0.0F && targetEntity.func_70097_a(DamageSource.func_76365_a(this), damage)) {
            func_130011_c(targetEntity);
            ItemStack held = func_184614_ca();
            if (!held.func_190926_b() && targetEntity instanceof EntityLivingBase) {
                held.func_77973_b().func_77644_a(held, (EntityLivingBase) targetEntity, this);
            }
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // creative players and those with damage disabled take only what may harm in creative mode
        if ((field_71075_bZ.field_75102_a || field_71075_bZ.field_75098_d) && !source.func_76357_e()) {
            return false;
        }
        return super.func_70097_a(source, amount);
    }

    /** A blocked hit of 3 or more wears the raised shield. */
    @Override
    protected void func_184590_k(float damage) {
        if (damage >= 3.0F && !field_184627_bm.func_190926_b()) {
            EnumHand hand = func_184600_cs();
            field_184627_bm.func_77972_a(1 + (int) Math.floor(damage), this);
            if (field_184627_bm.func_190926_b()) {
                func_184611_a(hand, ItemStack.field_190927_a);
                func_184602_cy();
            }
        }
    }

    /** After a shield block: a shield-disabling weapon puts the shield on a 100-tick cooldown. */
    @Override
    protected void func_190629_c(EntityLivingBase attacker) {
        super.func_190629_c(attacker);
        ItemStack weapon = attacker.func_184614_ca();
        if (!weapon.func_190926_b() && weapon.func_77973_b().canDisableShield(weapon, field_184627_bm, this, attacker)) {
            cooldownTracker.func_185145_a(field_184627_bm.func_77973_b(), 100);
            func_184602_cy();
        }
    }

    @Override
    public void func_70071_h_() {
        cooldownTracker.func_185144_a();
        func_82168_bl();
        field_71071_by.func_70429_k();
        // taking another item into the main hand restarts the attack charge
        ItemStack held = func_184614_ca();
        if (held.func_77973_b() != lastHeldItem) {
            lastHeldItem = held.func_77973_b();
            func_184821_cY();
        }
        super.func_70071_h_();
    }

    /** On the server, without keepInventory, everything carried drops where the player died. */
    @Override
    public void func_70645_a(DamageSource cause) {
        boolean wasDead = field_70729_aU;
        super.func_70645_a(cause);
        if (wasDead || field_70170_p.field_72995_K || field_70170_p.func_82736_K().func_82766_b("keepInventory")) {
            return;
        }
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                func_71019_a(stack, true);
            }
        }
    }

    // ---- NBT ----

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74782_a("Inventory", field_71071_by.func_70442_a(new NBTTagList()));
        compound.func_74768_a("SelectedItemSlot", field_71071_by.field_70461_c);
        compound.func_74768_a("foodLevel", field_71100_bB.func_75116_a());
        compound.func_74776_a("foodSaturationLevel", field_71100_bB.func_75115_e());
        compound.func_74757_a("creative", field_71075_bZ.field_75098_d);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        field_71071_by.func_70443_b(compound.func_150295_c("Inventory", 10));
        field_71071_by.field_70461_c = compound.func_74762_e("SelectedItemSlot");
        if (compound.func_74764_b("foodLevel")) {
            field_71100_bB.func_75114_a(compound.func_74762_e("foodLevel"));
            field_71100_bB.func_75119_b(compound.func_74760_g("foodSaturationLevel"));
        }
        field_71075_bZ.field_75098_d = compound.func_74767_n("creative");
    }
}
