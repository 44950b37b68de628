// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.util.ResourceLocation;

public abstract class RenderArrow<T extends net.minecraft.entity.projectile.EntityArrow> extends Render<T> {

    public RenderArrow(RenderManager renderManager) {
        super(renderManager);
    }

    // Draws nothing; the arrow's texture is bound (when it has one).
    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        ResourceLocation texture = this.func_110775_a(entity);
        if (texture != null) {
            this.field_76990_c.textureManager.func_110577_a(texture);
        }
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }
}
