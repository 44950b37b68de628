// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public abstract class EntityAnimal extends net.minecraft.entity.EntityAgeable {

    public EntityAnimal(World worldIn) {
        super(worldIn);
    }
}
