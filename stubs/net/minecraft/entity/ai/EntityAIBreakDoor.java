// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/**
 * Breaks doors met on a path. The stand-in's navigator walks straight lines, with no path
 * points to meet a door on, so this task never starts.
 */
public class EntityAIBreakDoor extends EntityAIBase {

    private final EntityLiving entity;

    public EntityAIBreakDoor(EntityLiving entityIn) {
        this.entity = entityIn;
    }

    @Override
    public boolean func_75250_a() {
        return false;
    }
}
