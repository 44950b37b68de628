// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockState {
    Block func_177230_c();

    Material func_185904_a();

    int func_185891_c();

    boolean func_185915_l();

    boolean func_189884_a(Entity entity);

    BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing facing);
}
