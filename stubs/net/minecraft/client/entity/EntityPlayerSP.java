// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class EntityPlayerSP extends net.minecraft.entity.player.EntityPlayer {

    public EntityPlayerSP(World worldIn, String name) {
        super(worldIn, name);
    }

    /** Closes the open screen. */
    @Override
    public void func_71053_j() {
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
