// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.enchantment;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    /** Enchantments by name and numeric id (the id is what an item's "ench" tag stores). */
    public static final RegistryNamespaced<ResourceLocation, Enchantment> field_185264_b = new RegistryNamespaced<>();

    @Nullable
    public static Enchantment func_185262_c(int id) {
        return field_185264_b.func_148754_a(id);
    }

    public static int func_185258_b(Enchantment enchantment) {
        return field_185264_b.func_148757_b(enchantment);
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }
}
