// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

/**
 * A biped whose seven parts get no boxes and keep every rotation point at zero, where Minecraft's
 * builds and places each part. func_78088_a skips child scaling.
 */
public class ModelBiped extends ModelBase {
    public ModelRenderer field_78116_c;
    public ModelRenderer field_178720_f;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_178723_h;
    public ModelRenderer field_178724_i;
    public ModelRenderer field_178721_j;
    public ModelRenderer field_178722_k;
    public boolean field_78117_n;
    public final float modelSize;
    public final float yOffset;

    public ModelBiped() {
        this(0.0F);
    }

    public ModelBiped(float modelSize) {
        this(modelSize, 0.0F, 64, 32);
    }

    // The seven parts are held and posed; their boxes are not rebuilt, as nothing is drawn.
    public ModelBiped(float modelSize, float yOffset, int textureWidth, int textureHeight) {
        this.modelSize = modelSize;
        this.yOffset = yOffset;
        this.field_78090_t = textureWidth;
        this.field_78089_u = textureHeight;
        this.field_78116_c = new ModelRenderer(this, 0, 0);
        this.field_178720_f = new ModelRenderer(this, 0, 0);
        this.field_78115_e = new ModelRenderer(this, 0, 0);
        this.field_178723_h = new ModelRenderer(this, 0, 0);
        this.field_178724_i = new ModelRenderer(this, 0, 0);
        this.field_178724_i.field_78809_i = true;
        this.field_178721_j = new ModelRenderer(this, 0, 0);
        this.field_178722_k = new ModelRenderer(this, 0, 0);
        this.field_178722_k.field_78809_i = true;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch, float scale) {
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.field_78116_c.func_78785_a(scale);
        this.field_78115_e.func_78785_a(scale);
        this.field_178723_h.func_78785_a(scale);
        this.field_178724_i.func_78785_a(scale);
        this.field_178721_j.func_78785_a(scale);
        this.field_178722_k.func_78785_a(scale);
        this.field_178720_f.func_78785_a(scale);
    }

    // A plain pose, set afresh on each call: the head follows the look (degrees to radians), arms
    // and legs swing opposite each other with the walk.
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            float scaleFactor, Entity entity) {
        this.field_78116_c.field_78796_g = (float) Math.toRadians(netHeadYaw);
        this.field_78116_c.field_78795_f = (float) Math.toRadians(headPitch);
        this.field_178720_f.field_78796_g = this.field_78116_c.field_78796_g;
        this.field_178720_f.field_78795_f = this.field_78116_c.field_78795_f;
        // Unlike Minecraft's, the limbs swing at cos(limbSwing) times limbSwingAmount with no
        // 0.6662 rate and no 1.4 leg gain. Idle bob, arm poses and field_78117_n are ignored. At
        // limbSwing 0 and amount 1, arms and legs reach 1 radian, where Minecraft's legs reach
        // 1.4.
        float swing = (float) Math.cos(limbSwing) * limbSwingAmount;
        this.field_78115_e.field_78795_f = 0.0F;
        this.field_178723_h.field_78795_f = swing;
        this.field_178724_i.field_78795_f = -swing;
        this.field_178721_j.field_78795_f = -swing;
        this.field_178722_k.field_78795_f = swing;
        ModelRenderer[] limbs = {this.field_78115_e, this.field_178723_h, this.field_178724_i, this.field_178721_j, this.field_178722_k};
        for (ModelRenderer limb : limbs) {
            limb.field_78796_g = 0.0F;
            limb.field_78808_h = 0.0F;
        }
    }
}
