// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.world.World;

public class EntityBoat extends net.minecraft.entity.Entity {

    public EntityBoat(World worldIn) {
        super(worldIn);
        this.func_70105_a(1.4F, 0.6F);
    }
}
