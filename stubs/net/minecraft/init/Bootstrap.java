// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.init;

/** Makes sure the vanilla blocks, items, biomes, enchantments and sounds exist (and are in their registries). */
public class Bootstrap {
    private static boolean alreadyRegistered;

    public static synchronized void func_151354_b() {
        if (alreadyRegistered) return;
        alreadyRegistered = true;
        Blocks.field_150350_a.getClass();
        Items.field_190931_a.getClass();
        Biomes.field_76772_c.getClass();
        Enchantments.field_185302_k.getClass();
        SoundEvents.field_187728_s.getClass();
    }
}
