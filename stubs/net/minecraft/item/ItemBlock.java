// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.creativetab.CreativeTabs;

/** The item form of a block; building one makes it the block's item. */
public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        Item.putBlockItem(block, this);
    }

    /**
     * Places the block on the clicked face (or in the clicked block's space when that block can be
     * replaced) if the space there can take it; one item is used.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.FAIL;
        BlockPos at = worldIn.func_180495_p(pos).func_177230_c().func_176200_f(worldIn, pos) ? pos : pos.func_177972_a(facing);
        if (!worldIn.func_180495_p(at).func_177230_c().func_176200_f(worldIn, at)) return EnumActionResult.FAIL;
        worldIn.func_180501_a(at, field_150939_a.func_176223_P(), 11);
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }

    /** A block's item shows in the block's creative tab. */
    @Override
    public CreativeTabs func_77640_w() {
        return field_150939_a.func_149708_J();
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return field_150939_a.func_149739_a();
    }

    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }
}
