// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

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

    public void removePlayer(EntityPlayerMP player) {
        playerEntityList.remove(player);
    }

    public List<EntityPlayerMP> func_181057_v() {
        return Collections.unmodifiableList(playerEntityList);
    }

    @Nullable
    public EntityPlayerMP func_152612_a(String username) {
        for (EntityPlayerMP p : playerEntityList) {
            if (p.func_70005_c_().equalsIgnoreCase(username)) return p;
        }
        return null;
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
