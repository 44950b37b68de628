// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class PathNavigateGround extends PathNavigate {

    private boolean breakDoors;

    public PathNavigateGround(EntityLiving entityIn, World worldIn) {
        super(entityIn, worldIn);
    }

    public void func_179688_b(boolean canBreakDoors) {
        this.breakDoors = canBreakDoors;
    }
}
