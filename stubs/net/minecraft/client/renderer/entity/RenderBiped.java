// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.util.ResourceLocation;

public class RenderBiped<T extends net.minecraft.entity.EntityLiving> extends RenderLiving<T> {
    public ResourceLocation defaultTexture = new ResourceLocation("textures/entity/steve.png");

    public RenderBiped(RenderManager renderManager, ModelBiped model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected ResourceLocation func_110775_a(T entity) {
        return this.defaultTexture;
    }
}
