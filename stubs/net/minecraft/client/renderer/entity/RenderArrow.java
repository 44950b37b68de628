// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

public abstract class RenderArrow<T extends net.minecraft.entity.projectile.EntityArrow> extends Render<T> {

    public RenderArrow(RenderManager renderManager) {
        super(renderManager);
    }
}
