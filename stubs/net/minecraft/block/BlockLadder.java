// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLadder extends Block {

    public BlockLadder() {
        super(Material.field_151594_q);
        this.field_149789_z = false;
    }
}
