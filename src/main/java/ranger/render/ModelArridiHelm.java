/*
 * Helmet model on ModelRAHumanoid with a 64x32 texture that stacks three centred, ever narrower
 * boxes on field_78116_c.
 */
package ranger.render;

import net.minecraft.client.model.ModelBox;

public class ModelArridiHelm extends ModelRAHumanoid
{
    public ModelArridiHelm(float size)
    {
        super(size, 0, 64, 32);

        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // draw headDome
        this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 0, 2, -3, -10.5f, -3, 6, 2, 6, 0, false));
        // Each box ends where the next begins: y -10.5 to -8.5, then -11.5 to -10.5, then -13.5 to
        // -11.5.
        this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 1, 4, -2, -11.5f, -2, 4, 1, 4, 0, false));
        this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 0, 0, -0.5f, -13.5f, -0.5f, 1, 2, 1, 0, false));
    }
}
