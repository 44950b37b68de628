// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world.gen;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * A server world's chunks. Terrain is not generated here (the blocks are what was set); populating
 * a chunk runs the registered world generators on it once.
 */
public class ChunkProviderServer implements IChunkProvider {
    private final WorldServer world;
    private final IChunkGenerator chunkGenerator;
    private final Set<ChunkPos> populated = new HashSet<>();

    public ChunkProviderServer(WorldServer world, IChunkGenerator chunkGenerator) {
        this.world = world;
        this.chunkGenerator = chunkGenerator;
    }

    /** Runs each world generator (GameRegistry) on the chunk, seeded from the world seed; once a chunk. */
    public void populate(int chunkX, int chunkZ) {
        if (populated.add(new ChunkPos(chunkX, chunkZ))) {
            GameRegistry.generateWorld(world.getSeed(), chunkX, chunkZ, world, chunkGenerator, this);
        }
    }
}
