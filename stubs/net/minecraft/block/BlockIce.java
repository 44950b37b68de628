// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockIce extends Block {

    public BlockIce() {
        super(Material.field_151588_w);
        this.field_149786_r = 3;
    }
}
