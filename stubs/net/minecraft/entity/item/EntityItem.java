// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A dropped stack lying in the world. */
public class EntityItem extends net.minecraft.entity.Entity {

    private ItemStack item = ItemStack.field_190927_a;
    /** Ticks before a player may pick it up. */
    private int pickupDelay;
    private boolean noDespawn;

    public EntityItem(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World worldIn, double x, double y, double z) {
        this(worldIn);
        this.func_70107_b(x, y, z);
    }

    public EntityItem(World worldIn, double x, double y, double z, ItemStack stack) {
        this(worldIn, x, y, z);
        this.item = stack;
    }

    public ItemStack getItem() {
        return item;
    }

    /** The usual short wait before it can be picked up. */
    public void func_174869_p() {
        this.pickupDelay = 10;
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74768_a("PickupDelay", pickupDelay);
        compound.func_74757_a("NoDespawn", noDespawn);
        if (!item.func_190926_b()) {
            compound.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        pickupDelay = compound.func_74762_e("PickupDelay");
        noDespawn = compound.func_74767_n("NoDespawn");
        item = compound.func_74764_b("Item") ? new ItemStack(compound.func_74775_l("Item")) : ItemStack.field_190927_a;
    }

    /** It will never despawn. */
    public void func_174873_u() {
        this.noDespawn = true;
    }
}
