package ranger.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import ranger.items.RAItemLoader;

/**
 * Barrel that fills an empty ale mug: activated with an "ale_empty" in hand, it gives an "ale".
 */
public class BlockAleBarrel extends Block{

	public BlockAleBarrel() {
		super(Material.field_151575_d, Material.field_151575_d.func_151565_r());
		this.func_149647_a(RAItemLoader.RANGER_TAB);
	}

	@Override
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing,
									   float hitX, float hitY, float hitZ) {
		ItemStack stack = playerIn.func_184586_b(hand);
		// Anything other than an empty mug is not handled here.
		if (stack.func_77973_b() != RAItemLoader.getItem("ale_empty")) {
			return false;
		}
		// The inventory changes only where field_72995_K is false; true is returned on both sides.
		if (!worldIn.field_72995_K) {
			// As with drinking, the mug is kept in creative mode (func_184812_l_).
			if (!playerIn.func_184812_l_()) {
				stack.func_190918_g(1);
			}
			playerIn.field_71071_by.func_70441_a(new ItemStack(RAItemLoader.getItem("ale")));
		}
		return true;
	}
}
