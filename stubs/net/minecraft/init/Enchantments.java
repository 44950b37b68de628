// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.util.ResourceLocation;

/** Vanilla enchantments with their numeric ids (as stored in an item's "ench" tag). */
public class Enchantments {
    public static final Enchantment field_185302_k = reg(16, "sharpness");
    public static final Enchantment field_180313_o = reg(19, "knockback");
    public static final Enchantment field_77334_n = reg(20, "fire_aspect");
    public static final Enchantment field_185305_q = reg(32, "efficiency");
    public static final Enchantment field_185309_u = reg(48, "power");
    public static final Enchantment field_185310_v = reg(49, "punch");
    public static final Enchantment field_185311_w = reg(50, "flame");
    public static final Enchantment field_190940_C = reg(71, "vanishing_curse");

    private static Enchantment reg(int id, String name) {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        Enchantment e = new Enchantment();
        e.setRegistryName(key);
        Enchantment.field_185264_b.func_177775_a(id, key, e);
        return e;
    }
}
