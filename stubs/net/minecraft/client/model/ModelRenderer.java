// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A part that holds boxes and children as Minecraft's does, but func_78785_a draws nothing and
 * skips its children. childModels starts as an empty list, where Minecraft's starts null.
 */
public class ModelRenderer {
    public final ModelBase baseModel;
    public float textureWidth;
    public float textureHeight;
    public int textureOffsetX;
    public int textureOffsetY;
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    public List<ModelBox> field_78804_l = new ArrayList<>();
    public List<ModelRenderer> childModels = new ArrayList<>();

    public ModelRenderer(ModelBase model, int textureOffsetX, int textureOffsetY) {
        this.baseModel = model;
        model.boxList.add(this);
        this.textureWidth = model.field_78090_t;
        this.textureHeight = model.field_78089_u;
        this.textureOffsetX = textureOffsetX;
        this.textureOffsetY = textureOffsetY;
    }

    public ModelRenderer func_78787_b(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        return this;
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
        this.field_78804_l.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, this.field_78809_i));
        return this;
    }

    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float delta) {
        this.field_78804_l.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, delta, this.field_78809_i));
    }

    public void func_78793_a(float x, float y, float z) {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public void func_78792_a(ModelRenderer child) {
        this.childModels.add(child);
    }

    // Nothing is drawn.
    public void func_78785_a(float scale) {
    }
}
