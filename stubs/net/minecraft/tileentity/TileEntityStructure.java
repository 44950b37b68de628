// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

/** A structure block: the name of a template and where it goes relative to the block. */
public class TileEntityStructure extends TileEntity {
    private String name = "";
    private BlockPos position = new BlockPos(0, 1, 0);

    public String func_189715_d() {
        return name;
    }

    public BlockPos func_189711_e() {
        return position;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        this.name = compound.func_74779_i("name");
        this.position = new BlockPos(compound.func_74762_e("posX"), compound.func_74762_e("posY"), compound.func_74762_e("posZ"));
    }
}
