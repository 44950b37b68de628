// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** Reads enchantment levels from an item's "ench" tag list. */
public class EnchantmentHelper {

    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            if (Enchantment.func_185262_c(entry.func_74765_d("id")) == enchantment) {
                return entry.func_74765_d("lvl");
            }
        }
        return 0;
    }

    /** The level of the enchantment on the entity's main-hand item (where the weapon enchantments act). */
    public static int func_185284_a(Enchantment enchantment, EntityLivingBase entity) {
        return func_77506_a(enchantment, entity.func_184614_ca());
    }

    /** Extra melee damage from Sharpness on the weapon. */
    public static float func_152377_a(ItemStack stack, EnumCreatureAttribute creatureAttribute) {
        int sharpness = func_77506_a(Enchantments.field_185302_k, stack);
        return sharpness > 0 ? 1.0F + 0.5F * (sharpness - 1) : 0.0F;
    }

    public static int func_77501_a(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_180313_o, entity);
    }

    public static int func_90036_a(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_77334_n, entity);
    }

    public static int func_185293_e(EntityLivingBase entity) {
        return func_185284_a(Enchantments.field_185305_q, entity);
    }

    public static boolean func_190939_c(ItemStack stack) {
        return func_77506_a(Enchantments.field_190940_C, stack) > 0;
    }
}
