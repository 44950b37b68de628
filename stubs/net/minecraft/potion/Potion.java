// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Potion extends net.minecraftforge.registries.IForgeRegistryEntry.Impl<Potion> {

    // Loads MobEffects so that the vanilla potions are in the potion registry before any lookup.
    @SuppressWarnings("unused")
    private static final Potion VANILLA_LOADED = net.minecraft.init.MobEffects.field_76424_c;

    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";
    private int statusIconIndex = -1;

    public Potion(boolean isBadEffectIn, int liquidColorIn) {
        this.isBadEffect = isBadEffectIn;
        this.liquidColor = liquidColorIn;
    }

    /** Looks a potion up in the potion registry by name; null when unknown. */
    public static Potion func_180142_b(String location) {
        return ForgeRegistries.POTIONS.getValue(new ResourceLocation(location));
    }

    public Potion func_76390_b(String nameIn) {
        this.name = nameIn;
        return this;
    }

    public String func_76393_a() {
        return name;
    }

    public Potion func_76399_b(int iconX, int iconY) {
        this.statusIconIndex = iconX + iconY * 8;
        return this;
    }

    public boolean func_76400_d() {
        return statusIconIndex >= 0;
    }

    /** Whether func_76394_a acts on this tick, given the remaining duration. */
    public boolean func_76397_a(int duration, int amplifier) {
        return false;
    }

    /** What the effect does on a tick when func_76397_a is true; plain potions do nothing here. */
    public void func_76394_a(EntityLivingBase entityLivingBaseIn, int amplifier) {
    }

    @Override
    public String toString() {
        return "Potion{" + getRegistryName() + "}";
    }
}
