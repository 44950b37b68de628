// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

public class WorldProvider {
    private int dimension;
    protected World field_76579_a;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public final void func_76558_a(World worldIn) {
        this.field_76579_a = worldIn;
    }

    public int getDimension() {
        return dimension;
    }
}
