package ranger.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

import ranger.items.RAItemLoader;

/**
 * Rope block, crafted by every class from string.
 */
public class BlockRope extends Block{

	public BlockRope() {
		super(Material.field_151575_d, Material.field_151575_d.func_151565_r());
		this.func_149647_a(RAItemLoader.RANGER_TAB);
	}
}
