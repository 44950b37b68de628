// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.item;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Name lookups try the Forge item registry first and then the vanilla registry that Items fills.
 * The hooks the host calls return the defaults that subclasses override, with the differences from
 * the game noted where they occur.
 */
public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** Vanilla items by registry name (put here by Items); mod items are in the Forge item registry. */
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();
    private static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    protected static Random field_77697_d = new Random();

    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;
    private CreativeTabs tabToDisplayOn;
    private String unlocalizedName;

    public Item() {
    }

    // ---- registry ----

    /** By registry name ("minecraft:stick" or "stick"): registered items, then vanilla ones; null when unknown. */
    @Nullable
    public static Item func_111206_d(String id) {
        // Unlike the game, a numeric id string is not read as a number; it is only tried as a
        // registry name such as minecraft:16, so it gives null.
        net.minecraft.init.Bootstrap.func_151354_b();
        ResourceLocation key = new ResourceLocation(id);
        Item item = ForgeRegistries.ITEMS.getValue(key);
        return item != null ? item : field_150901_e.func_82594_a(key);
    }

    /** Every item: the registered ones and the vanilla ones. */
    public static Collection<Item> allItems() {
        Set<Item> all = new LinkedHashSet<>(field_150901_e.values());
        all.addAll(ForgeRegistries.ITEMS.getValues());
        return all;
    }

    /** The item form of a block (its ItemBlock), or air when it has none. */
    public static Item func_150898_a(Block block) {
        Item item = BLOCK_TO_ITEM.get(block);
        return item == null ? Items.field_190931_a : item;
    }

    static void putBlockItem(Block block, Item item) {
        BLOCK_TO_ITEM.put(block, item);
    }

    // ---- properties ----

    public Item func_77625_d(int maxStackSize) {
        this.field_77777_bU = maxStackSize;
        return this;
    }

    public int func_77639_j() {
        return field_77777_bU;
    }

    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    public Item func_77656_e(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    public int func_77612_l() {
        return maxDamage;
    }

    public int getMaxDamage(ItemStack stack) {
        return func_77612_l();
    }

    public boolean func_77645_m() {
        return maxDamage > 0 && (!field_77787_bX || field_77777_bU == 1);
    }

    public boolean isDamageable() {
        return func_77645_m();
    }

    public Item func_77627_a(boolean hasSubtypes) {
        this.field_77787_bX = hasSubtypes;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    @Nullable
    public CreativeTabs func_77640_w() {
        return tabToDisplayOn;
    }

    protected boolean func_194125_a(CreativeTabs tab) {
        CreativeTabs mine = func_77640_w();
        return mine != null && (tab == CreativeTabs.field_78027_g || tab == mine);
    }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab)) {
            items.add(new ItemStack(this));
        }
    }

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    public String func_77667_c(ItemStack stack) {
        return "item." + unlocalizedName;
    }

    public String func_77657_g(ItemStack stack) {
        return func_77667_c(stack);
    }

    public String func_77653_i(ItemStack stack) {
        return I18n.func_74838_a(func_77657_g(stack) + ".name").trim();
    }

    public EnumRarity func_77613_e(ItemStack stack) {
        return stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.COMMON;
    }

    public Item func_185043_a(ResourceLocation key, IItemPropertyGetter getter) {
        properties.put(key, getter);
        return this;
    }

    // ---- hooks the host calls ----

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
        return stack;
    }

    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
    }

    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.NONE;
    }

    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
    }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState state, BlockPos pos, EntityLivingBase entityLiving) {
        return false;
    }

    /** How fast this item digs the block; 1 for an item that is no tool for it. */
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return 1.0F;
    }

    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
    }

    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot equipmentSlot) {
        return HashMultimap.create();
    }

    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        return func_111205_h(slot);
    }

    /**
     * This is always false here, whereas Forge's default gives true for an axe, so an axe does not
     * disable a shield through this hook unless its own class overrides it.
     */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, EntityLivingBase entity, EntityLivingBase attacker) {
        return false;
    }

    public boolean isShield(ItemStack stack, @Nullable EntityLivingBase entity) {
        return stack.func_77973_b() == Items.field_185159_cQ;
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) {
        return null;
    }

    @Nullable
    public ModelBiped getArmorModel(EntityLivingBase entityLiving, ItemStack itemStack, EntityEquipmentSlot armorSlot, ModelBiped _default) {
        return null;
    }

    @Override
    public String toString() {
        return getRegistryName() == null ? super.toString() : getRegistryName().toString();
    }

    /** Tool and weapon tiers; new ones are built at run time by EnumHelper through the constructor. */
    public static final class ToolMaterial {
        /**
         * Unlike the game's enum, these tiers are constants of a plain class, so they have no
         * ordinal, values() or valueOf and cannot be used in a switch.
         */
        public static final ToolMaterial WOOD = new ToolMaterial("WOOD", 0, 59, 2.0F, 0.0F, 15);
        public static final ToolMaterial STONE = new ToolMaterial("STONE", 1, 131, 4.0F, 1.0F, 5);
        public static final ToolMaterial IRON = new ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);
        public static final ToolMaterial DIAMOND = new ToolMaterial("DIAMOND", 3, 1561, 8.0F, 3.0F, 10);
        public static final ToolMaterial GOLD = new ToolMaterial("GOLD", 0, 32, 12.0F, 0.0F, 22);

        private final String name;
        private final int harvestLevel;
        private final int maxUses;
        private final float efficiency;
        private final float attackDamage;
        private final int enchantability;

        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability) {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.attackDamage = attackDamage;
            this.enchantability = enchantability;
        }

        public int func_77997_a() {
            return maxUses;
        }

        public float func_77998_b() {
            return efficiency;
        }

        public float func_78000_c() {
            return attackDamage;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
