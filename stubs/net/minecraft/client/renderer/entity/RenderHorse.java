// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.util.ResourceLocation;

public class RenderHorse extends RenderLiving<EntityHorse> {
    public ResourceLocation defaultTexture = new ResourceLocation("textures/entity/horse/horse_white.png");

    // The horse model's geometry is not rebuilt: nothing is drawn.
    public RenderHorse(RenderManager renderManager) {
        super(renderManager, new ModelBase() { }, 0.75F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityHorse entity) {
        return this.defaultTexture;
    }
}
