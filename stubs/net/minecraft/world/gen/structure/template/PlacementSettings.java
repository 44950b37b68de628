// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world.gen.structure.template;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.ChunkPos;

public class PlacementSettings {
    private Mirror mirror = Mirror.NONE;
    private Rotation rotation = Rotation.NONE;
    private boolean ignoreEntities;
    @Nullable
    private Block replacedBlock;
    @Nullable
    private ChunkPos chunk;
    private boolean ignoreStructureBlock = true;

    public PlacementSettings func_186214_a(Mirror mirrorIn) {
        this.mirror = mirrorIn;
        return this;
    }

    public PlacementSettings func_186220_a(Rotation rotationIn) {
        this.rotation = rotationIn;
        return this;
    }

    public PlacementSettings func_186222_a(boolean ignoreEntitiesIn) {
        this.ignoreEntities = ignoreEntitiesIn;
        return this;
    }

    /** Blocks of this type in the template are not placed. */
    public PlacementSettings func_186225_a(@Nullable Block replacedBlockIn) {
        this.replacedBlock = replacedBlockIn;
        return this;
    }

    /**
     * Nothing here reads the chunk, so it does not limit placement. In Minecraft it gives the
     * bounding box that clips placement to that chunk.
     */
    public PlacementSettings func_186218_a(@Nullable ChunkPos chunkPosIn) {
        this.chunk = chunkPosIn;
        return this;
    }

    /** When true, structure blocks in the template are not placed. */
    public PlacementSettings func_186226_b(boolean ignoreStructureBlockIn) {
        this.ignoreStructureBlock = ignoreStructureBlockIn;
        return this;
    }

    public Mirror func_186212_b() {
        return mirror;
    }

    public boolean getIgnoreEntities() {
        return ignoreEntities;
    }

    public Rotation func_186215_c() {
        return rotation;
    }

    @Nullable
    public Block func_186219_f() {
        return replacedBlock;
    }

    public boolean func_186227_h() {
        return ignoreStructureBlock;
    }
}
