// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** Vanilla sounds, each with its registry name. */
public class SoundEvents {
    /**
     * Each sound is made and put in SoundEvent's registry as this class loads, whereas the game
     * registers them first and reads them back.
     */
    public static final SoundEvent field_187539_bB = reg("block.anvil.land");
    public static final SoundEvent field_187600_C = reg("entity.blaze.death");
    public static final SoundEvent field_187635_cQ = reg("entity.item.break");
    public static final SoundEvent field_187713_n = reg("item.armor.equip_chain");
    public static final SoundEvent field_187716_o = reg("item.armor.equip_diamond");
    public static final SoundEvent field_187722_q = reg("item.armor.equip_gold");
    public static final SoundEvent field_187725_r = reg("item.armor.equip_iron");
    public static final SoundEvent field_187728_s = reg("item.armor.equip_leather");
    public static final SoundEvent field_187718_dS = reg("entity.player.attack.nodamage");
    public static final SoundEvent field_187730_dW = reg("entity.player.attack.sweep");
    public static final SoundEvent field_187767_eL = reg("item.shield.block");
    public static final SoundEvent field_187797_fA = reg("entity.snowball.throw");
    public static final SoundEvent field_187866_fi = reg("entity.skeleton.shoot");

    private static SoundEvent reg(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent sound = new SoundEvent(id).setRegistryName(id);
        SoundEvent.field_187505_a.func_82595_a(id, sound);
        return sound;
    }
}
