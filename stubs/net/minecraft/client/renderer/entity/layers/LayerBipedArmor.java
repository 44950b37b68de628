// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;

public class LayerBipedArmor implements LayerRenderer<EntityLivingBase> {
    protected final RenderLivingBase<?> renderer;
    protected ModelBiped field_177189_c;
    protected ModelBiped field_177186_d;

    // The armour models are made by func_177177_a, which subclasses override.
    public LayerBipedArmor(RenderLivingBase<?> renderer) {
        this.renderer = renderer;
        this.func_177177_a();
    }

    protected void func_177177_a() {
        this.field_177189_c = new ModelBiped(0.5F);
        this.field_177186_d = new ModelBiped(1.0F);
    }

    // Draws nothing.
    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}
