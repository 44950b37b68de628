// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

/** Per-item cooldowns of a player, counted in the tracker's own ticks. */
public class CooldownTracker {

    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start tick, end tick}
    private int ticks;

    public boolean func_185141_a(Item itemIn) {
        return func_185143_a(itemIn, 0.0F) > 0.0F;
    }

    /** Fraction of the item's cooldown still to run, from 1 down to 0. */
    public float func_185143_a(Item itemIn, float partialTicks) {
        int[] cooldown = cooldowns.get(itemIn);
        if (cooldown == null) {
            return 0.0F;
        }
        float total = cooldown[1] - cooldown[0];
        float left = cooldown[1] - (ticks + partialTicks);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public void func_185144_a() {
        ++ticks;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= ticks);
    }

    public void func_185145_a(Item itemIn, int ticksIn) {
        if (ticksIn <= 0) {
            cooldowns.remove(itemIn);
        } else {
            cooldowns.put(itemIn, new int[] {ticks, ticks + ticksIn});
        }
    }
}
