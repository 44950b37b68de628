// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    public final RenderManager field_76990_c;
    public float field_76989_e;

    protected Render(RenderManager renderManager) {
        this.field_76990_c = renderManager;
    }

    protected abstract ResourceLocation func_110775_a(T entity);

    // Draws nothing; the name label is asked for where it shows.
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.func_177067_a(entity, x, y, z);
    }

    protected void func_177067_a(T entity, double x, double y, double z) {
        if (this.func_177070_b(entity)) {
            this.func_147906_a(entity, entity.func_145748_c_().func_150254_d(), x, y, z, 64);
        }
    }

    // Shown when the entity always shows its name and has a custom one.
    protected boolean func_177070_b(T entity) {
        return entity.func_174833_aM() && entity.func_145818_k_();
    }

    protected void func_147906_a(T entity, String name, double x, double y, double z, int maxDistance) {
    }

    public FontRenderer func_76983_a() {
        return this.field_76990_c.fontRenderer;
    }
}
