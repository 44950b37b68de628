// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityXPOrb extends net.minecraft.entity.Entity {

    private int xpValue;

    public EntityXPOrb(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityXPOrb(World worldIn, double x, double y, double z, int expValue) {
        this(worldIn);
        this.func_70107_b(x, y, z);
        this.xpValue = expValue;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("Value", xpValue);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        xpValue = compound.func_74762_e("Value");
    }

    /** The size of the next orb to split off an amount: a single orb carries it all. */
    public static int func_70527_a(int expValue) {
        return expValue;
    }
}
