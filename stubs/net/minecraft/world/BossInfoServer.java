// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** A boss bar: its state and the players who see it. */
public class BossInfoServer extends BossInfo {

    private final Set<EntityPlayerMP> players = new LinkedHashSet<>();
    private final Collection<EntityPlayerMP> readOnlyPlayers = Collections.unmodifiableCollection(players);
    private boolean visible = true;

    public BossInfoServer(ITextComponent nameIn, BossInfo.Color colorIn, BossInfo.Overlay overlayIn) {
        super(UUID.randomUUID(), nameIn, colorIn, overlayIn);
    }

    public void func_186760_a(EntityPlayerMP player) {
        players.add(player);
    }

    public void func_186761_b(EntityPlayerMP player) {
        players.remove(player);
    }

    public Collection<EntityPlayerMP> func_186757_c() {
        return readOnlyPlayers;
    }

    public void func_186758_d(boolean visibleIn) {
        this.visible = visibleIn;
    }
}
