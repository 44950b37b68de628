package ranger.render;

import net.minecraft.client.model.ModelBox;

public class ModelSkandianHelm extends ModelRAHumanoid
{
    public ModelSkandianHelm(float size)
    {
        super(size, 0, 64, 32);

        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // The three boxes take texture patches from the free corner at x 56..64, y 16..32.
        // Nose guard: hangs from the brow (y -8) down to y -3, just in front of the face.
        this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 56, 16, -0.5f, -8.0f, -5.0f, 1, 5, 1, 0, false));
        // Horns: one on each side of the head, x 4..5 and -5..-4, rising from y -7 to -11.
        this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 56, 22, 4.0f, -11.0f, -1.0f, 1, 4, 2, 0, false));
        this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 56, 22, -5.0f, -11.0f, -1.0f, 1, 4, 2, 0, true));
    }
}
