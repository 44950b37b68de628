// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /** The locations bound, oldest first (nothing is uploaded). */
    public final List<ResourceLocation> boundTextures = new ArrayList<>();

    public void func_110577_a(ResourceLocation resource) {
        this.boundTextures.add(resource);
    }
}
