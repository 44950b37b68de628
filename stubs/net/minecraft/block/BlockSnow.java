// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockSnow extends Block {

    public BlockSnow() {
        super(Material.field_151597_y);
        this.field_149789_z = false;
    }
}
