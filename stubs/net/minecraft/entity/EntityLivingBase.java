// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.CombatRules;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

/**
 * Keeps a living entity's health, attributes, potion effects, equipment, item use, arm swing and
 * combat state in plain fields, and drives them from func_70071_h_ each tick and from func_70097_a
 * on each hit, posting the Forge living events along the way.
 */
public abstract class EntityLivingBase extends Entity {

    private AbstractAttributeMap attributeMap;
    private final Map<Potion, PotionEffect> activePotionsMap = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    // Modifiers of the equipped stacks, as last applied, per slot.
    private final Map<EntityEquipmentSlot, Multimap<String, AttributeModifier>> equipmentModifiers = new EnumMap<>(EntityEquipmentSlot.class);

    private float health;
    /** Set once onDeath has run. */
    protected boolean field_70729_aU;
    public int field_70725_aQ;
    public int field_70718_bc;
    public EntityPlayer field_70717_bb;
    public int field_70771_an = 20;
    public float field_191988_bg;
    /** Ticks since the last swing; the attack strength derives from it. Found by reflection. */
    protected int field_184617_aD;
    private float lastDamage;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;
    private EntityLivingBase lastAttackedEntity;
    private DamageSource lastDamageSource;
    private int lastDamageTick;

    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand;

    public boolean field_82175_bq;
    public EnumHand field_184622_au;
    public int field_110158_av;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        func_110147_ax();
        func_70606_j(func_110138_aP());
    }

    // ---- attributes ----

    protected void func_110147_ax() {
        AbstractAttributeMap map = func_110140_aT();
        map.func_111150_b(SharedMonsterAttributes.field_111267_a);
        map.func_111150_b(SharedMonsterAttributes.field_111266_c);
        map.func_111150_b(SharedMonsterAttributes.field_111263_d);
        map.func_111150_b(SharedMonsterAttributes.field_188791_g);
        map.func_111150_b(SharedMonsterAttributes.field_189429_h);
    }

    public AbstractAttributeMap func_110140_aT() {
        // built on first use: the Entity constructor runs before this class's field initialisers
        if (attributeMap == null) {
            attributeMap = new AttributeMap();
        }
        return attributeMap;
    }

    @Nullable
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return func_110140_aT().func_111151_a(attribute);
    }

    public int func_70658_aO() {
        return (int) Math.floor(func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
    }

    public EnumCreatureAttribute func_70668_bt() {
        return EnumCreatureAttribute.UNDEFINED;
    }

    // ---- health ----

    public float func_110143_aJ() {
        return health;
    }

    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
    }

    public float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    public void func_70691_i(float healAmount) {
        if (func_110143_aJ() > 0.0F) {
            func_70606_j(func_110143_aJ() + healAmount);
        }
    }

    @Override
    public boolean func_70089_S() {
        return !field_70128_L && func_110143_aJ() > 0.0F;
    }

    @Override
    public boolean func_70067_L() {
        return !field_70128_L;
    }

    @Override
    public boolean func_70104_M() {
        // Here only being alive counts; in Minecraft an entity on a ladder also cannot be pushed.
        return func_70089_S();
    }

    public boolean func_70631_g_() {
        return false;
    }

    public boolean func_70684_aJ() {
        return false;
    }

    public boolean func_146066_aG() {
        return !func_70631_g_();
    }

    public int func_70693_a(EntityPlayer player) {
        return 0;
    }

    public java.util.Random func_70681_au() {
        return field_70146_Z;
    }

    // ---- potion effects ----

    public boolean func_70644_a(Potion potion) {
        return activePotionsMap.containsKey(potion);
    }

    @Nullable
    public PotionEffect func_70660_b(Potion potion) {
        return activePotionsMap.get(potion);
    }

    public Collection<PotionEffect> func_70651_bq() {
        // The effects come back as a copy, so changes to the returned collection never reach the
        // entity, whereas Minecraft returns the map's live values view.
        return new ArrayList<>(activePotionsMap.values());
    }

    /** A second effect of an active potion merges into the active one. */
    public void func_70690_d(PotionEffect effect) {
        // Every effect is accepted here; Minecraft first asks isPotionApplicable and refuses the
        // effect when that fails.
        PotionEffect active = activePotionsMap.get(effect.func_188419_a());
        if (active == null) {
            activePotionsMap.put(effect.func_188419_a(), effect);
            func_70670_a(effect);
        } else {
            active.func_76452_a(effect);
            func_70695_b(active, true);
        }
    }

    public void func_184589_d(Potion potion) {
        PotionEffect removed = activePotionsMap.remove(potion);
        if (removed != null) {
            func_70688_c(removed);
        }
    }

    // Hooks on an effect added, changed, and finished or removed.
    protected void func_70670_a(PotionEffect effect) {
    }

    protected void func_70695_b(PotionEffect effect, boolean reapply) {
    }

    protected void func_70688_c(PotionEffect effect) {
    }

    /** One tick of every active effect; an effect may add or remove effects while it acts. */
    protected void updatePotionEffects() {
        for (Map.Entry<Potion, PotionEffect> entry : new ArrayList<>(activePotionsMap.entrySet())) {
            PotionEffect effect = entry.getValue();
            if (activePotionsMap.get(entry.getKey()) != effect) {
                continue;
            }
            if (!effect.func_76455_a(this) && activePotionsMap.get(entry.getKey()) == effect) {
                func_184589_d(entry.getKey());
            }
        }
    }

    // ---- equipment and held items ----

    public ItemStack func_184582_a(EntityEquipmentSlot slotIn) {
        ItemStack stack = equipment.get(slotIn);
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    public void func_184201_a(EntityEquipmentSlot slotIn, ItemStack stack) {
        equipment.put(slotIn, stack == null ? ItemStack.field_190927_a : stack);
        refreshEquipmentModifiers();
    }

    public ItemStack func_184614_ca() {
        return func_184582_a(EntityEquipmentSlot.MAINHAND);
    }

    public ItemStack func_184592_cb() {
        return func_184582_a(EntityEquipmentSlot.OFFHAND);
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb();
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    /** Keeps the attribute modifiers of every equipped stack applied, and only those. */
    protected void refreshEquipmentModifiers() {
        for (Multimap<String, AttributeModifier> previous : equipmentModifiers.values()) {
            func_110140_aT().func_111148_a(previous);
        }
        equipmentModifiers.clear();
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            ItemStack stack = func_184582_a(slot);
            if (!stack.func_190926_b()) {
                Multimap<String, AttributeModifier> current = HashMultimap.create(stack.func_77973_b().getAttributeModifiers(slot, stack));
                func_110140_aT().func_111147_b(current);
                equipmentModifiers.put(slot, current);
            }
        }
    }

    private boolean isEquipmentModifier(String attributeName, AttributeModifier modifier) {
        for (Multimap<String, AttributeModifier> applied : equipmentModifiers.values()) {
            for (AttributeModifier m : applied.get(attributeName)) {
                if (m.func_111167_a().equals(modifier.func_111167_a())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- using an item over time (eating, drawing a bow, raising a shield) ----

    public void func_184598_c(EnumHand hand) {
        // The use count is the item's full duration here; Minecraft passes it through
        // LivingEntityUseItemEvent.Start, which may change it or cancel the use.
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            field_184627_bm = stack;
            field_184628_bn = stack.func_77988_m();
            activeHand = hand;
        }
    }

    public boolean func_184587_cr() {
        return activeHand != null && !field_184627_bm.func_190926_b();
    }

    public EnumHand func_184600_cs() {
        return activeHand == null ? EnumHand.MAIN_HAND : activeHand;
    }

    public ItemStack func_184607_cu() {
        return field_184627_bm;
    }

    public int func_184605_cv() {
        return field_184628_bn;
    }

    public int func_184612_cw() {
        return func_184587_cr() ? field_184627_bm.func_77988_m() - field_184628_bn : 0;
    }

    public void func_184602_cy() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
        activeHand = null;
    }

    /** Releases the item in use early (a bow shot, say), then clears the use. */
    public void func_184597_cx() {
        // This stub always releases the item; Minecraft posts LivingEntityUseItemEvent.Stop first
        // and skips the release when that event is cancelled.
        if (!field_184627_bm.func_190926_b()) {
            field_184627_bm.func_77973_b().func_77615_a(field_184627_bm, field_70170_p, this, field_184628_bn);
        }
        func_184602_cy();
    }

    /** A shield counts as raised after 5 ticks of use. */
    public boolean func_184585_cz() {
        return func_184587_cr() && field_184627_bm.func_77973_b().func_77661_b(field_184627_bm) == EnumAction.BLOCK
                && field_184627_bm.func_77988_m() - field_184628_bn >= 5;
    }

    protected void updateActiveHand() {
        if (!func_184587_cr()) {
            return;
        }
        if (func_184586_b(activeHand) != field_184627_bm) {
            func_184602_cy();
            return;
        }
        if (--field_184628_bn <= 0) {
            // the server finishes the use; the client only stops
            EnumHand hand = activeHand;
            ItemStack used = field_184627_bm;
            func_184602_cy();
            if (!field_70170_p.field_72995_K) {
                // Finish gets the stack as it was before the item's finish changed it
                ItemStack before = used.func_77946_l();
                ItemStack result = used.func_77973_b().func_77654_b(used, field_70170_p, this);
                func_184611_a(hand, net.minecraftforge.event.ForgeEventFactory.onItemUseFinish(this, before, field_184628_bn, result));
            }
        }
    }

    public void func_184609_a(EnumHand hand) {
        // The 3 here and the 6 in func_82168_bl are fixed; in Minecraft the swing length is 6
        // ticks changed by haste or mining fatigue, a swing restarts past half of it, and the
        // server also sends the swing to clients.
        if (!field_82175_bq || field_110158_av >= 3 || field_110158_av < 0) {
            field_110158_av = -1;
            field_82175_bq = true;
            field_184622_au = hand;
        }
    }

    /** Advances a running arm swing; a swing lasts 6 ticks. Living things that swing call this each tick. */
    public void func_82168_bl() {
        if (field_82175_bq && ++field_110158_av >= 6) {
            field_110158_av = 0;
            field_82175_bq = false;
        }
    }

    // ---- combat ----

    @Nullable
    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    public void func_70604_c(@Nullable EntityLivingBase livingBase) {
        this.revengeTarget = livingBase;
        this.revengeTimer = field_70173_aa;
    }

    public int func_142015_aE() {
        return revengeTimer;
    }

    @Nullable
    public EntityLivingBase func_110144_aD() {
        return lastAttackedEntity;
    }

    public void func_130011_c(Entity entityIn) {
        this.lastAttackedEntity = entityIn instanceof EntityLivingBase ? (EntityLivingBase) entityIn : null;
    }

    /** The last damage taken, forgotten 40 ticks after it was taken. */
    @Nullable
    public DamageSource func_189748_bU() {
        // Age is counted in the entity's own ticks here; Minecraft compares the world's total time
        // with the stamp.
        if (field_70173_aa - lastDamageTick > 40) {
            lastDamageSource = null;
        }
        return lastDamageSource;
    }

    /** A living base makes no attack of its own; it only remembers the target. */
    public boolean func_70652_k(Entity entityIn) {
        func_130011_c(entityIn);
        return false;
    }

    /**
     * LivingAttackEvent first (cancelled: no damage), then, on the server only: a raised shield
     * facing the hit takes it; within the resistance time after a hit only the part above the
     * last damage goes through; the timer is set before func_70665_d posts LivingHurtEvent.
     * At zero health LivingDeathEvent is posted and, unless cancelled, func_70645_a runs.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (field_70170_p.field_72995_K || func_110143_aJ() <= 0.0F) {
            return false;
        }
        if (source.func_76347_k() && field_70178_ae) {
            return false;
        }
        boolean blocked = false;
        if (amount > 0.0F && canBlockDamageSource(source)) {
            func_184590_k(amount);
            amount = 0.0F;
            if (!source.func_76352_a() && source.func_76364_f() instanceof EntityLivingBase) {
                func_190629_c((EntityLivingBase) source.func_76364_f());
            }
            blocked = true;
        }
        boolean fullHit = true;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= lastDamage) {
                return false;
            }
            func_70665_d(source, amount - lastDamage);
            lastDamage = amount;
            fullHit = false;
        } else {
            lastDamage = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
        }
        Entity attacker = source.func_76346_g();
        if (attacker instanceof EntityLivingBase) {
            func_70604_c((EntityLivingBase) attacker);
        }
        if (attacker instanceof EntityPlayer) {
            field_70718_bc = 100;
            field_70717_bb = (EntityPlayer) attacker;
        }
        if (fullHit && attacker != null) {
            // a fresh hit pushes away from the attacker (a shield holder's own knockBack may refuse it)
            func_70653_a(attacker, 0.4F, attacker.field_70165_t - field_70165_t, attacker.field_70161_v - field_70161_v);
        }
        lastDamageSource = source;
        lastDamageTick = field_70173_aa;
        if (func_110143_aJ() <= 0.0F) {
            SoundEvent deathSound = func_184615_bR();
            if (deathSound != null) {
                func_184185_a(deathSound, 1.0F, 1.0F);
            }
            // The death event is posted here by the caller, so a direct call to func_70645_a posts
            // none; Minecraft posts it inside the death method and first lets a held totem save
            // the entity.
            if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
                func_70645_a(source);
            }
        } else if (fullHit) {
            func_184581_c(source);
        }
        return !blocked || amount > 0.0F;
    }

    /** LivingHurtEvent (its amount is what is dealt; cancelled: nothing), armour unless the source bypasses it, then health. */
    protected void func_70665_d(DamageSource source, float amount) {
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (amount <= 0.0F) {
            return;
        }
        // Only armour lowers the damage here; Minecraft also applies the resistance effect,
        // protection enchantments and absorption, and wears the armour.
        if (!source.func_76363_c()) {
            amount = CombatRules.func_189427_a(amount, func_70658_aO(),
                    (float) func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e());
        }
        if (amount != 0.0F) {
            func_70606_j(func_110143_aJ() - amount);
        }
    }

    /** A raised shield blocks a blockable hit whose source lies in front. */
    private boolean canBlockDamageSource(DamageSource source) {
        if (source.func_76363_c() || !func_184585_cz()) {
            return false;
        }
        Vec3d location = source.func_188404_v();
        if (location == null) {
            return false;
        }
        Vec3d look = func_70676_i(1.0F);
        Vec3d toSource = location.func_178788_d(func_174791_d());
        return look.field_72450_a * toSource.field_72450_a + look.field_72449_c * toSource.field_72449_c > 0.0D;
    }

    /** Wear on a shield that took a hit; plain living things have none to wear. */
    protected void func_184590_k(float damage) {
    }

    /** After a shield block: the attacker is pushed back. */
    protected void func_190629_c(EntityLivingBase attacker) {
        attacker.func_70653_a(this, 0.5F, field_70165_t - attacker.field_70165_t, field_70161_v - attacker.field_70161_v);
    }

    /**
     * LivingKnockBackEvent (cancelled: none; its strength and ratios are used), then a push away
     * from (xRatio, zRatio), the direction toward the attacker, unless the knockback resistance
     * roll holds.
     */
    public void func_70653_a(Entity entityIn, float strength, double xRatio, double zRatio) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, entityIn, strength, xRatio, zRatio);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        strength = event.getStrength();
        xRatio = event.getRatioX();
        zRatio = event.getRatioZ();
        if (field_70146_Z.nextDouble() < func_110148_a(SharedMonsterAttributes.field_111266_c).func_111126_e()) {
            return;
        }
        double length = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        if (length == 0.0D) {
            return;
        }
        field_70133_I = true;
        field_70159_w = field_70159_w / 2.0D - xRatio / length * strength;
        field_70179_y = field_70179_y / 2.0D - zRatio / length * strength;
        if (field_70122_E) {
            field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + strength);
        }
    }

    /** Death: on the server, the drops when loot may drop. */
    public void func_70645_a(DamageSource cause) {
        if (field_70729_aU) {
            return;
        }
        field_70729_aU = true;
        // Looting is fixed at 0 and no LivingDropsEvent is posted; Minecraft works out the looting
        // level from the killer and collects the drops for that event, which may cancel them.
        if (!field_70170_p.field_72995_K && func_146066_aG() && field_70170_p.func_82736_K().func_82766_b("doMobLoot")) {
            boolean recentlyHit = field_70718_bc > 0;
            func_70628_a(recentlyHit, 0);
            func_82160_b(recentlyHit, 0);
        }
    }

    protected void func_70628_a(boolean wasRecentlyHit, int lootingModifier) {
    }

    protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {
    }

    /** Runs each tick at zero health: after 20 ticks the experience drops and the body goes. */
    protected void func_70609_aI() {
        ++field_70725_aQ;
        if (field_70725_aQ == 20) {
            if (!field_70170_p.field_72995_K && (func_70684_aJ() || field_70718_bc > 0 && func_146066_aG()
                    && field_70170_p.func_82736_K().func_82766_b("doMobLoot"))) {
                int xp = ForgeEventFactory.getExperienceDrop(this, field_70717_bb, func_70693_a(field_70717_bb));
                while (xp > 0) {
                    int orb = EntityXPOrb.func_70527_a(xp);
                    xp -= orb;
                    field_70170_p.func_72838_d(new EntityXPOrb(field_70170_p, field_70165_t, field_70163_u, field_70161_v, orb));
                }
            }
            func_70106_y();
        }
    }

    protected void func_184581_c(DamageSource source) {
        SoundEvent sound = func_184601_bQ(source);
        if (sound != null) {
            func_184185_a(sound, 1.0F, 1.0F);
        }
    }

    /** No sound unless a subclass names one. */
    @Nullable
    protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
        return null;
    }

    @Nullable
    protected SoundEvent func_184615_bR() {
        return null;
    }

    // ---- senses and position ----

    public boolean func_70685_l(Entity entityIn) {
        Vec3d from = new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v);
        Vec3d to = new Vec3d(entityIn.field_70165_t, entityIn.field_70163_u + entityIn.func_70047_e(), entityIn.field_70161_v);
        return field_70170_p.func_147447_a(from, to, false, true, false) == null;
    }

    public boolean func_70617_f_() {
        // Only a ladder block at the entity's own position counts here; Minecraft goes through
        // Forge's ladder check, so other climbable blocks such as vines count, and spectators
        // never climb.
        return field_70170_p.func_180495_p(func_180425_c()).func_177230_c() == Blocks.field_150468_ap;
    }

    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    // ---- ticking ----

    /**
     * LivingUpdateEvent first (cancelled: the rest of the update is skipped), then the entity's
     * own update, timers, the item in use, equipment modifiers, potion effects, death ticks at
     * zero health, and the living update (AI for mobs, then movement).
     */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) {
            return;
        }
        super.func_70071_h_();
        if (field_70172_ad > 0) {
            --field_70172_ad;
        }
        if (field_70718_bc > 0) {
            --field_70718_bc;
        } else {
            field_70717_bb = null;
        }
        // a revenge target is forgotten when it dies or 100 ticks after it was set
        if (revengeTarget != null && (!revengeTarget.func_70089_S() || field_70173_aa - revengeTimer > 100)) {
            func_70604_c(null);
        }
        ++field_184617_aD;
        updateActiveHand();
        refreshEquipmentModifiers();
        updatePotionEffects();
        if (func_110143_aJ() <= 0.0F) {
            func_70609_aI();
        }
        func_70636_d();
    }

    /** Plain movement: motion is added to the position and then halves; riders go with their mount. */
    public void func_70636_d() {
        // Minecraft's living update runs jumping, AI and travel with gravity, friction and block
        // collision; this stub only sets the position from the motion, with no collision, and
        // halves it.
        if (func_184218_aH()) {
            return;
        }
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        field_70159_w *= 0.5D;
        field_70181_x *= 0.5D;
        field_70179_y *= 0.5D;
    }

    // ---- NBT ----

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        // Equipment is saved here under an Equipment tag; Minecraft's living base saves none, as
        // subclasses such as EntityLiving store their own slots.
        compound.func_74776_a("Health", health);
        compound.func_74768_a("DeathTime", field_70725_aQ);
        compound.func_74768_a("HurtTime", field_70172_ad);
        NBTTagList effects = new NBTTagList();
        for (PotionEffect effect : activePotionsMap.values()) {
            effects.func_74742_a(effect.func_82719_a(new NBTTagCompound()));
        }
        compound.func_74782_a("ActiveEffects", effects);
        NBTTagCompound gear = new NBTTagCompound();
        for (Map.Entry<EntityEquipmentSlot, ItemStack> entry : equipment.entrySet()) {
            if (!entry.getValue().func_190926_b()) {
                gear.func_74782_a(entry.getKey().name(), entry.getValue().func_77955_b(new NBTTagCompound()));
            }
        }
        compound.func_74782_a("Equipment", gear);
        NBTTagList attributes = new NBTTagList();
        for (IAttributeInstance instance : func_110140_aT().func_111146_a()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("Name", instance.func_111123_a().func_111108_a());
            tag.func_74780_a("Base", instance.func_111125_b());
            NBTTagList modifiers = new NBTTagList();
            for (AttributeModifier modifier : instance.func_111122_c()) {
                if (isEquipmentModifier(instance.func_111123_a().func_111108_a(), modifier)) {
                    continue; // the equipment puts its own back when loaded
                }
                NBTTagCompound mod = new NBTTagCompound();
                mod.func_186854_a("UUID", modifier.func_111167_a());
                mod.func_74778_a("Name", modifier.func_111166_b());
                mod.func_74780_a("Amount", modifier.func_111164_d());
                mod.func_74768_a("Operation", modifier.func_111169_c());
                modifiers.func_74742_a(mod);
            }
            tag.func_74782_a("Modifiers", modifiers);
            attributes.func_74742_a(tag);
        }
        compound.func_74782_a("Attributes", attributes);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        NBTTagList attributes = compound.func_150295_c("Attributes", 10);
        for (int i = 0; i < attributes.func_74745_c(); i++) {
            NBTTagCompound tag = attributes.func_150305_b(i);
            IAttributeInstance instance = func_110140_aT().func_111152_a(tag.func_74779_i("Name"));
            if (instance == null) {
                continue;
            }
            instance.func_111128_a(tag.func_74769_h("Base"));
            NBTTagList modifiers = tag.func_150295_c("Modifiers", 10);
            for (int j = 0; j < modifiers.func_74745_c(); j++) {
                NBTTagCompound mod = modifiers.func_150305_b(j);
                UUID id = mod.func_186857_a("UUID");
                instance.func_188479_b(id);
                instance.func_111121_a(new AttributeModifier(id, mod.func_74779_i("Name"), mod.func_74769_h("Amount"), mod.func_74762_e("Operation")));
            }
        }
        NBTTagCompound gear = compound.func_74775_l("Equipment");
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            equipment.put(slot, gear.func_74764_b(slot.name()) ? new ItemStack(gear.func_74775_l(slot.name())) : ItemStack.field_190927_a);
        }
        activePotionsMap.clear();
        NBTTagList effects = compound.func_150295_c("ActiveEffects", 10);
        for (int i = 0; i < effects.func_74745_c(); i++) {
            PotionEffect effect = PotionEffect.func_82722_b(effects.func_150305_b(i));
            if (effect != null) {
                activePotionsMap.put(effect.func_188419_a(), effect);
            }
        }
        if (compound.func_74764_b("Health")) {
            func_70606_j(compound.func_74760_g("Health"));
        }
        field_70725_aQ = compound.func_74762_e("DeathTime");
        field_70172_ad = compound.func_74762_e("HurtTime");
    }
}
