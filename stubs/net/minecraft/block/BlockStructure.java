// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityStructure;
import net.minecraft.world.World;

public class BlockStructure extends Block implements ITileEntityProvider {

    public BlockStructure() {
        super(Material.field_151573_f);
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityStructure();
    }
}
