// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCreeper extends EntityMob {

    /** -1 idle, 1 fusing. */
    private int creeperState = -1;

    public EntityCreeper(World worldIn) {
        super(worldIn);
    }

    public void func_70829_a(int state) {
        this.creeperState = state;
    }

    public int getCreeperState() {
        return creeperState;
    }
}
