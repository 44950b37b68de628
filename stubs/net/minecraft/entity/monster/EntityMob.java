// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public abstract class EntityMob extends net.minecraft.entity.EntityCreature {

    public EntityMob(World worldIn) {
        super(worldIn);
    }

    /** Monsters also have an attack damage. */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110140_aT().func_111150_b(net.minecraft.entity.SharedMonsterAttributes.field_111264_e);
    }
}
