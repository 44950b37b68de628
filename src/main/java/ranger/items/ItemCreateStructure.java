package ranger.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import ranger.structures.RAStructure;

/**
 * Places its structure at the block it is used on.
 */
public class ItemCreateStructure extends ItemRA {

    RAStructure structure;

    public ItemCreateStructure(RAStructure structure) {
        this.structure = structure;
    }

    /**
     * Only where field_72995_K is false; SUCCESS on both sides. The structure keeps whatever
     * rotation it last had.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!worldIn.field_72995_K) {
            // Placed in a loaded world, so block updates are sent (renderUpdate true).
            this.structure.generate((WorldServer) worldIn, pos, worldIn.field_73012_v, true);
            ItemStack heldStack = player.func_184586_b(hand);
            if (!player.field_71075_bZ.field_75098_d) {
                heldStack.func_190918_g(1);
            }
        }
        return EnumActionResult.SUCCESS;
    }
}
