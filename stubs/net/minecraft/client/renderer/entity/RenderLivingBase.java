// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    public ModelBase field_77045_g;
    public final List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public ModelBase func_177087_b() {
        return this.field_77045_g;
    }

    @SuppressWarnings("unchecked")
    public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) {
        return this.field_177097_h.add((LayerRenderer<T>) layer);
    }

    // Nothing is drawn, but the steps that reach the mod's code run: scale callback, model pose,
    // the entity's texture bound (when it has one), model render, then the layers. Limb swing and
    // head yaw are taken as 0.
    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        float scale = 0.0625F;
        float ageInTicks = entity.field_70173_aa + partialTicks;
        float headPitch = entity.field_70125_A;
        this.func_77041_b(entity, partialTicks);
        this.field_77045_g.func_78087_a(0.0F, 0.0F, ageInTicks, 0.0F, headPitch, scale, entity);
        ResourceLocation texture = this.func_110775_a(entity);
        if (texture != null) {
            this.field_76990_c.textureManager.func_110577_a(texture);
        }
        this.field_77045_g.func_78088_a(entity, 0.0F, 0.0F, ageInTicks, 0.0F, headPitch, scale);
        this.func_177093_a(entity, 0.0F, 0.0F, partialTicks, ageInTicks, 0.0F, headPitch, scale);
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    // A living entity's name shows to others, when it always shows or is a custom one.
    @Override
    protected boolean func_177070_b(T entity) {
        return entity != this.field_76990_c.field_78734_h && (entity.func_174833_aM() || entity.func_145818_k_());
    }

    protected void func_77041_b(T entity, float partialTickTime) {
    }

    protected void func_177093_a(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch, float scale) {
        for (LayerRenderer<T> layer : this.field_177097_h) {
            layer.func_177141_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }
}
