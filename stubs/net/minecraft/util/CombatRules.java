// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

public class CombatRules {

    /**
     * Damage left after armour. Plain rule here: each armour point takes 4% off, at most 80%;
     * toughness is not modelled.
     */
    public static float func_189427_a(float damage, float totalArmor, float toughnessAttribute) {
        float armor = Math.max(0.0F, Math.min(20.0F, totalArmor));
        return damage * (1.0F - armor / 25.0F);
    }
}
