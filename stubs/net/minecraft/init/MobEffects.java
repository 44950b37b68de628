// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class MobEffects {

    public static final Potion field_76424_c = register("speed", false);
    public static final Potion field_76421_d = register("slowness", true);
    public static final Potion field_76422_e = register("haste", false);
    public static final Potion field_76419_f = register("mining_fatigue", true);
    public static final Potion field_76420_g = register("strength", false);
    public static final Potion field_76428_l = register("regeneration", false);
    public static final Potion field_76429_m = register("resistance", false);
    public static final Potion field_76441_p = register("invisibility", false);
    public static final Potion field_76440_q = register("blindness", true);
    public static final Potion field_76439_r = register("night_vision", false);
    public static final Potion field_76438_s = register("hunger", true);
    public static final Potion field_76437_t = register("weakness", true);

    // The vanilla effects are plain here: named and registered, with no per-tick action.
    private static Potion register(String name, boolean bad) {
        Potion potion = new Potion(bad, 0).func_76390_b("effect." + name);
        potion.setRegistryName("minecraft:" + name);
        ForgeRegistries.POTIONS.register(potion);
        return potion;
    }
}
