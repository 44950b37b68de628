// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;

public class BlockOre extends Block {

    public BlockOre() {
        super(Material.field_151576_e);
    }

    /** Coal, diamond, lapis, emerald and quartz ores drop their gem; the others drop themselves. */
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        if (this == Blocks.field_150365_q) return Items.field_151044_h;
        if (this == Blocks.field_150482_ag) return Items.field_151045_i;
        if (this == Blocks.field_150369_x) return Items.field_151100_aR;
        if (this == Blocks.field_150412_bA) return Items.field_151166_bC;
        return Item.func_150898_a(this);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return this == Blocks.field_150369_x ? 4 : 0;
    }
}
