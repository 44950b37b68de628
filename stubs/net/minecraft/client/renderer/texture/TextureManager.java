// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation boundTexture;

    // Nothing is uploaded; the last bound location is kept.
    public void func_110577_a(ResourceLocation resource) {
        this.boundTexture = resource;
    }

    public ResourceLocation getBoundTexture() {
        return this.boundTexture;
    }
}
