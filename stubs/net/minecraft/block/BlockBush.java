// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockBush extends Block {

    public BlockBush(Material material) {
        super(material);
        this.field_149789_z = false;
    }

    public BlockBush() {
        this(Material.field_151585_k);
    }
}
