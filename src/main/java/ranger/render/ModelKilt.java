/*
 * Kilt model on ModelRAHumanoid that replaces both leg parts with 4x12x4 boxes at texture offset
 * 0,16, grown 0.2 beyond the size given to super.
 */
package ranger.render;

import net.minecraft.client.model.ModelRenderer;

public class ModelKilt extends ModelRAHumanoid
{
    public ModelKilt(float size)
    {
        super(size, 0, 64, 32);

        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Applied after super, so only the legs get it; e.g. size 0.5 passes 0.5 to super and 0.7
        // to the leg boxes.
        size = size + 0.2F;
        
        //right leg
        this.field_178721_j = new ModelRenderer(this, 0, 16);
        this.field_178721_j.func_78790_a(-2.0F, 0.0F, -2.1F, 4, 12, 4, size);
        this.field_178721_j.func_78793_a(-1.9F, 12.0F, 0.5F);
        //left leg
        this.field_178722_k = new ModelRenderer(this, 0, 16);
        this.field_178722_k.field_78809_i = true;
        this.field_178722_k.func_78790_a(-2.0F, 0.0F, -2.1F, 4, 12, 4, size);
        this.field_178722_k.func_78793_a(1.9F, 12.0F, 0.5F);
    }
}
