// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world.biome;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    /** Vanilla biomes by name and id (mod ones are in the Forge registry). */
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>();

    private final String biomeName;
    public IBlockState field_76752_A = Blocks.field_150349_c.func_176223_P();
    public IBlockState field_76753_B = Blocks.field_150346_d.func_176223_P();

    public Biome(String biomeName) {
        this.biomeName = biomeName;
    }

    /** Sets the top and filler blocks of the biome's ground. */
    public Biome setSurface(Block top, Block filler) {
        this.field_76752_A = top.func_176223_P();
        this.field_76753_B = filler.func_176223_P();
        return this;
    }

    @Override
    public String toString() {
        return biomeName;
    }
}
