// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/** The players online and the operators with their permission levels. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> playerEntityList = new ArrayList<>();
    private final Map<String, Integer> opLevels = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public void addPlayer(EntityPlayerMP player) {
        if (!playerEntityList.contains(player)) playerEntityList.add(player);
    }

    @Nullable
    public EntityPlayerMP func_152612_a(String username) {
        for (EntityPlayerMP p : playerEntityList) {
            if (p.func_70005_c_().equalsIgnoreCase(username)) return p;
        }
        return null;
    }

    /**
     * Respawn (after death, or the return from the End): a new player entity with the same name,
     * entity id and connection replaces the old one in the world and in this list, where the old
     * one stood (the stand-in has no spawn point). It takes over from the old one (copyFrom posts
     * PlayerEvent.Clone), joins the world, then PlayerRespawnEvent is posted.
     */
    public EntityPlayerMP recreatePlayerEntity(EntityPlayerMP playerIn, int dimension, boolean conqueredEnd) {
        WorldServer oldWorld = playerIn.func_71121_q();
        oldWorld.func_72900_e(playerIn);
        oldWorld.field_72996_f.remove(playerIn);
        WorldServer world = server.func_71218_a(dimension);
        EntityPlayerMP player = new EntityPlayerMP(server, world, playerIn.func_70005_c_());
        player.func_145769_d(playerIn.func_145782_y());
        player.field_71135_a = playerIn.field_71135_a;
        player.field_71135_a.field_147369_b = player;
        player.func_70012_b(playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, playerIn.field_70177_z, playerIn.field_70125_A);
        player.copyFrom(playerIn, !conqueredEnd);
        int index = playerEntityList.indexOf(playerIn);
        if (index >= 0) {
            playerEntityList.set(index, player);
        } else {
            playerEntityList.add(player);
        }
        world.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, conqueredEnd));
        return player;
    }

    /** Tells every player. */
    public void func_148539_a(ITextComponent component) {
        server.func_145747_a(component);
        for (EntityPlayerMP p : playerEntityList) {
            p.func_145747_a(component);
        }
    }

    /** Makes the named player an operator of the given permission level (0 removes it). */
    public void setOpLevel(String username, int level) {
        if (level <= 0) opLevels.remove(username.toLowerCase(Locale.ROOT));
        else opLevels.put(username.toLowerCase(Locale.ROOT), level);
    }

    public int getOpLevel(String username) {
        Integer level = opLevels.get(username.toLowerCase(Locale.ROOT));
        return level == null ? 0 : level;
    }
}
