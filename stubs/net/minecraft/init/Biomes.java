// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/** Vanilla biomes with their ids and registry names. */
public class Biomes {
    /**
     * Only these sixteen biomes exist in this stub; vanilla also registers others, such as frozen
     * ocean at id 10 and frozen river at 11.
     */
    public static final Biome field_76771_b = reg(0, "ocean", new Biome("Ocean"));
    public static final Biome field_76772_c = reg(1, "plains", new Biome("Plains"));
    public static final Biome field_76769_d = reg(2, "desert", new Biome("Desert").setSurface(Blocks.field_150354_m, Blocks.field_150354_m));
    public static final Biome field_76770_e = reg(3, "extreme_hills", new Biome("Extreme Hills"));
    public static final Biome field_76767_f = reg(4, "forest", new Biome("Forest"));
    public static final Biome field_76768_g = reg(5, "taiga", new Biome("Taiga"));
    public static final Biome field_76780_h = reg(6, "swampland", new Biome("Swampland"));
    public static final Biome field_76781_i = reg(7, "river", new Biome("River"));
    public static final Biome field_76778_j = reg(8, "hell", new Biome("Hell"));
    public static final Biome field_76779_k = reg(9, "sky", new Biome("The End"));
    public static final Biome field_76774_n = reg(12, "ice_flats", new Biome("Ice Plains"));
    public static final Biome field_76787_r = reg(16, "beaches", new Biome("Beach").setSurface(Blocks.field_150354_m, Blocks.field_150354_m));
    public static final Biome field_76782_w = reg(21, "jungle", new Biome("Jungle"));
    public static final Biome field_150584_S = reg(30, "taiga_cold", new Biome("Cold Taiga"));
    public static final Biome field_150588_X = reg(35, "savanna", new Biome("Savanna"));
    public static final Biome field_185440_P = reg(127, "void", new Biome("The Void"));

    private static Biome reg(int id, String name, Biome biome) {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        biome.setRegistryName(key);
        Biome.field_185377_q.func_177775_a(id, key, biome);
        return biome;
    }
}
