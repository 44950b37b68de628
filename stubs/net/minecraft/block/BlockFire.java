// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockFire extends Block {

    public BlockFire() {
        super(Material.field_151581_o);
        this.field_149789_z = false;
    }

    /** Fire needs a solid top face below it. */
    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        BlockPos down = pos.func_177977_b();
        return worldIn.func_180495_p(down).func_193401_d(worldIn, down, EnumFacing.UP) == BlockFaceShape.SOLID;
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Items.field_190931_a;
    }
}
