/*
 * Adds three ModelBox objects straight to field_78116_c, all centred on x and z: a 6 by 1 by 6
 * plate, a 2 by 1 by 2 block, and a 1 by 3 by 1 spike that reaches from the plate's top at y -9.5
 * up to -12.5.
 */
package ranger.render;

import net.minecraft.client.model.ModelBox;

public class ModelTemujaiHelm extends ModelRAHumanoid {
	public ModelTemujaiHelm(float size) {
		super(size, 0.0F, 64, 32);
		this.field_78090_t = 64;
		this.field_78089_u = 32;

		this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 4, 2, -3.0F, -9.5F, -3.0F, 6, 1, 6, 0.0F, false));
		this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 10, 5, -0.5F, -12.5F, -0.5F, 1, 3, 1, 0.0F, false));
		this.field_78116_c.field_78804_l.add(new ModelBox(this.field_78116_c, 8, 2, -1.0F, -11.5F, -1.0F, 2, 1, 2, 0.0F, false));
	}
}
