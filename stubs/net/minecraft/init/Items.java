// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.init;

import java.util.Collections;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.util.ResourceLocation;

/** Vanilla items, each with its registry name. */
public class Items {
    /**
     * Each vanilla item is built here and put in Item's vanilla registry as the class loads.
     * Several items have their own classes in the game: flint and steel, the buckets, potion,
     * saddle, golden hoe, seeds, dye and fire charge. Here they are plain Items, so using them
     * just passes.
     */
    public static final Item field_190931_a = reg("air", new Item());
    public static final Item field_151033_d = reg("flint_and_steel", new Item().func_77625_d(1).func_77656_e(64));
    public static final Item field_151031_f = reg("bow", new ItemBow());
    public static final Item field_151032_g = reg("arrow", new ItemArrow());
    public static final Item field_151044_h = reg("coal", new Item().func_77627_a(true));
    public static final Item field_151045_i = reg("diamond", new Item());
    public static final Item field_151042_j = reg("iron_ingot", new Item());
    public static final Item field_151043_k = reg("gold_ingot", new Item());
    public static final Item field_151040_l = reg("iron_sword", new ItemSword(Item.ToolMaterial.IRON));
    public static final Item field_151048_u = reg("diamond_sword", new ItemSword(Item.ToolMaterial.DIAMOND));
    public static final Item field_151056_x = reg("diamond_axe", new ItemTool(8.0F, -3.0F, Item.ToolMaterial.DIAMOND, Collections.emptySet()) {});
    public static final Item field_151055_y = reg("stick", new Item());
    public static final Item field_151005_D = reg("golden_pickaxe", new ItemPickaxe(Item.ToolMaterial.GOLD) {});
    public static final Item field_151007_F = reg("string", new Item());
    public static final Item field_151008_G = reg("feather", new Item());
    public static final Item field_151013_M = reg("golden_hoe", new Item().func_77625_d(1).func_77656_e(32));
    public static final Item field_151014_N = reg("wheat_seeds", new Item());
    public static final Item field_151021_T = reg("leather_boots", new ItemArmor(ItemArmor.ArmorMaterial.LEATHER, 0, EntityEquipmentSlot.FEET));
    public static final Item field_151030_Z = reg("iron_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, EntityEquipmentSlot.CHEST));
    public static final Item field_151147_al = reg("porkchop", new ItemFood(3, 0.3F, true));
    public static final Item field_151153_ao = reg("golden_apple", new ItemFood(4, 1.2F, false));
    public static final Item field_151133_ar = reg("bucket", new Item().func_77625_d(16));
    public static final Item field_151131_as = reg("water_bucket", new Item().func_77625_d(1));
    public static final Item field_151141_av = reg("saddle", new Item().func_77625_d(1));
    public static final Item field_151137_ax = reg("redstone", new Item());
    public static final Item field_151116_aA = reg("leather", new Item());
    public static final Item field_151117_aB = reg("milk_bucket", new Item().func_77625_d(1));
    public static final Item field_151119_aD = reg("clay_ball", new Item());
    public static final Item field_151121_aF = reg("paper", new Item());
    public static final Item field_151115_aP = reg("fish", new ItemFood(2, 0.1F, false).func_77627_a(true));
    public static final Item field_151100_aR = reg("dye", new Item().func_77627_a(true));
    public static final Item field_151102_aT = reg("sugar", new Item());
    public static final Item field_151127_ba = reg("melon", new ItemFood(2, 0.3F, false));
    public static final Item field_151081_bc = reg("melon_seeds", new Item());
    public static final Item field_151082_bd = reg("beef", new ItemFood(3, 0.3F, true));
    public static final Item field_151076_bf = reg("chicken", new ItemFood(2, 0.3F, true));
    public static final Item field_151078_bh = reg("rotten_flesh", new ItemFood(4, 0.1F, true));
    public static final Item field_151074_bl = reg("gold_nugget", new Item());
    public static final Item field_151068_bn = reg("potion", new Item().func_77625_d(1));
    public static final Item field_151059_bz = reg("fire_charge", new Item());
    public static final Item field_151166_bC = reg("emerald", new Item());
    public static final Item field_151172_bF = reg("carrot", new ItemFood(3, 0.6F, false));
    public static final Item field_151138_bX = reg("iron_horse_armor", new Item().func_77625_d(1));
    public static final Item field_179558_bo = reg("rabbit", new ItemFood(3, 0.3F, true));
    public static final Item field_179561_bm = reg("mutton", new ItemFood(2, 0.3F, true));
    public static final Item field_185157_bK = reg("dragon_breath", new Item());
    public static final Item field_185159_cQ = reg("shield", new ItemShield());
    public static final Item field_190929_cY = reg("totem_of_undying", new Item().func_77625_d(1));
    public static final Item field_191525_da = reg("iron_nugget", new Item());

    static {
        // the block items live in the same registry
        Blocks.field_150350_a.getClass();
    }

    private static Item reg(String name, Item item) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        item.setRegistryName(id);
        // The translation key is the registry name, so keys read like item.iron_ingot where the
        // game uses its own keys such as item.ingotIron.
        item.func_77655_b(name);
        Item.field_150901_e.func_82595_a(id, item);
        return item;
    }
}
