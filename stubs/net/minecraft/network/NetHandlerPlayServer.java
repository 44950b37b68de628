// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** A server player's connection; here it only knows its player. */
public class NetHandlerPlayServer {

    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP playerIn) {
        this.field_147369_b = playerIn;
        playerIn.field_71135_a = this;
    }
}
