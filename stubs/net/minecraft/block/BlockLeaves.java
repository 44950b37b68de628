// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLeaves extends Block {

    public BlockLeaves() {
        super(Material.field_151584_j);
        this.field_149786_r = 1;
    }
}
