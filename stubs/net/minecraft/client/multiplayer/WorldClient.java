// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

/** The client's copy of a world (isRemote): the entities the server sent, under their server ids. */
public class WorldClient extends World {

    public WorldClient(int dimension) {
        super(new WorldProvider(dimension), true);
    }
}
