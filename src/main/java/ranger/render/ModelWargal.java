/*
 * Extends the humanoid model with two 2 by 2 by 1 boxes and two 1 by 3 by 1 boxes attached to
 * field_78116_c, each pair mirrored about x. All three constructors end in the four-argument one,
 * which builds and attaches the four parts. The render override switches five inherited pieces'
 * field_78806_j back to true when the entity is a player, then hands off to the parent's render.
 */
package ranger.render;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class ModelWargal extends ModelRAHumanoid {
	/**
	 * Created in a field initialiser, which runs after the parent constructor returns and before
	 * the constructor body, so ear1 already exists when it is shaped below.
	 */
	ModelRenderer ear1 = new ModelRenderer(this, 9, 0);
	ModelRenderer ear2;
	ModelRenderer fang1;
	ModelRenderer fang2;

	public ModelWargal() {
		this(0.0F);
	}

	public ModelWargal(float modelSize) {
		this(modelSize, 0.0F, 64, 32);
	}

	/**
	 * The shorter constructors arrive here with a size of 0, a y offset of 0 and a 64 by 32
	 * texture.
	 */
	public ModelWargal(float modelSize, float yOffset, int textureWidthIn, int textureHeightIn) {
		super(modelSize, yOffset, textureWidthIn, textureHeightIn);

		this.ear1.func_78789_a(0.0F, 0.0F, 0.0F, 2, 2, 1);
		this.ear1.func_78793_a(1.0F, -10.0F, -1.0F);
		this.ear1.func_78787_b(64, 32);
		this.ear1.field_78809_i = true;
		this.field_78116_c.func_78792_a(this.ear1);

		this.ear2 = new ModelRenderer(this, 9, 0);
		this.ear2.func_78789_a(0.0F, 0.0F, 0.0F, 2, 2, 1);
		// Mirrors ear1: ear1's box spans x 1 to 3, and this one spans -3 to -1.
		this.ear2.func_78793_a(-3.0F, -10.0F, -1.0F);
		this.ear2.func_78787_b(64, 32);
		this.ear2.field_78809_i = true;
		this.field_78116_c.func_78792_a(this.ear2);

		this.fang1 = new ModelRenderer(this, 0, 0);
		this.fang1.func_78789_a(0.0F, 0.0F, 0.0F, 1, 3, 1);
		// The pivot at z -5 puts both fangs in front of the other parts. fang2 at x -2 mirrors
		// this box, which spans x 1 to 2.
		this.fang1.func_78793_a(1.0F, -2.0F, -5.0F);
		this.fang1.func_78787_b(64, 32);
		this.fang1.field_78809_i = true;
		this.field_78116_c.func_78792_a(this.fang1);

		this.fang2 = new ModelRenderer(this, 0, 0);
		this.fang2.func_78789_a(0.0F, 0.0F, 0.0F, 1, 3, 1);
		this.fang2.func_78793_a(-2.0F, -2.0F, -5.0F);
		this.fang2.func_78787_b(64, 32);
		this.fang2.field_78809_i = true;
		this.field_78116_c.func_78792_a(this.fang2);
	}

	@Override
	public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scale) {

		boolean isPlayer = false;

		// For any other entity the flags are left as they were set before this call.
		if (entityIn instanceof EntityPlayer)
			isPlayer = true;

		if (isPlayer) {
			field_178720_f.field_78806_j = true;
			field_78116_c.field_78806_j = true;
			field_78115_e.field_78806_j = true;
			field_178723_h.field_78806_j = true;
			field_178724_i.field_78806_j = true;
		}

		super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
	}

	@Override
	public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch, float scaleFactor, Entity entityIn) {
		super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
	}
}
