// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {

    public final MinecraftServer field_71133_b;
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(MinecraftServer server, WorldServer worldIn, String name) {
        super(worldIn, name);
        this.field_71133_b = server;
        new NetHandlerPlayServer(this);
    }

    @Override
    public MinecraftServer func_184102_h() {
        return field_71133_b;
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }
}
