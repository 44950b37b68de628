// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

import com.google.common.base.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class EntitySelectors {

    /** Entities an AI may target: anything but spectating or creative players. */
    public static final Predicate<Entity> field_188444_d = entity -> !(entity instanceof EntityPlayer)
            || !((EntityPlayer) entity).func_175149_v() && !((EntityPlayer) entity).func_184812_l_();
}
