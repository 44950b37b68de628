// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.model;

public class ModelBox {
    public final ModelRenderer owner;
    public final int textureX;
    public final int textureY;
    // corners, grown by delta on every side
    public final float posX1;
    public final float posY1;
    public final float posZ1;
    public final float posX2;
    public final float posY2;
    public final float posZ2;
    public final boolean mirror;

    public ModelBox(ModelRenderer renderer, int textureX, int textureY, float x, float y, float z, int width, int height,
            int depth, float delta, boolean mirror) {
        this.owner = renderer;
        this.textureX = textureX;
        this.textureY = textureY;
        this.posX1 = x - delta;
        this.posY1 = y - delta;
        this.posZ1 = z - delta;
        this.posX2 = x + width + delta;
        this.posY2 = y + height + delta;
        this.posZ2 = z + depth + delta;
        this.mirror = mirror;
    }
}
