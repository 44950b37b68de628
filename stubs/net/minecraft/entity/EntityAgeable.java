// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature {

    /** Below 0 a child, 0 an adult. */
    private int growingAge;
    private float scale = 1.0F;

    public EntityAgeable(World worldIn) {
        super(worldIn);
    }

    @Nullable
    public abstract EntityAgeable func_90011_a(EntityAgeable ageable);

    public void func_70873_a(int age) {
        this.growingAge = age;
    }

    protected void func_98055_j(float scaleIn) {
        this.scale = scaleIn;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("Age", growingAge);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        growingAge = compound.func_74762_e("Age");
    }
}
