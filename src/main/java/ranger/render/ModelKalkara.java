/*
 * Extends ModelBiped with small extra boxes and a fixed crouched pose. The constructor builds
 * twelve 1x2x1 claws, two 1x3x1 fangs and four 1x1x1 nails, all at texture offset 0,0 of a 64x32
 * sheet, mirrored and at zero rotation. It then hands them to func_78792_a of field_78116_c,
 * field_178724_i, field_178723_h, field_178721_j and field_178722_k. On each func_78087_a call a
 * corpse's motion is zeroed, the superclass computes the pose, and fixed angles and offsets are
 * written over it.
 */
package ranger.render;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import ranger.entities.EntityRABase;

public class ModelKalkara extends ModelBiped
{
    /**
     * Claws without a trailing 2 go to field_178724_i; those with one go to field_178723_h.
     */
    ModelRenderer claw;
    ModelRenderer claw2;
    ModelRenderer claw3;
    ModelRenderer claw4;
    ModelRenderer claw5;
    ModelRenderer claw6;
    ModelRenderer claw12;
    ModelRenderer claw22;
    ModelRenderer claw32;
    ModelRenderer claw42;
    ModelRenderer claw52;
    ModelRenderer claw62;
    /**
     * Fangs go to field_78116_c; nails go two each to field_178721_j and field_178722_k.
     */
    ModelRenderer fang1;
    ModelRenderer fang2;
    ModelRenderer nail1;
    ModelRenderer nail2;
    ModelRenderer nail12;
    ModelRenderer nail22;

    public ModelKalkara()
    {
        field_78090_t = 64;
        field_78089_u = 32;


        // The six claws for field_178724_i sit at y 9 in a ring: x -1, 1, 3, 3, 2, 0 against z -3,
        // -3, -2, 0, 2, 2.
        claw = new ModelRenderer(this, 0, 0);
        claw.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw.func_78793_a(-1F, 9F, -3F);
        claw.func_78787_b(64, 32);
        claw.field_78809_i = true;
        setRotation(claw, 0F, 0F, 0F);
        claw2 = new ModelRenderer(this, 0, 0);
        claw2.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw2.func_78793_a(1F, 9F, -3F);
        claw2.func_78787_b(64, 32);
        claw2.field_78809_i = true;
        setRotation(claw2, 0F, 0F, 0F);
        claw3 = new ModelRenderer(this, 0, 0);
        claw3.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw3.func_78793_a(3F, 9F, -2F);
        claw3.func_78787_b(64, 32);
        claw3.field_78809_i = true;
        setRotation(claw3, 0F, 0F, 0F);
        claw4 = new ModelRenderer(this, 0, 0);
        claw4.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw4.func_78793_a(3F, 9F, 0F);
        claw4.func_78787_b(64, 32);
        claw4.field_78809_i = true;
        setRotation(claw4, 0F, 0F, 0F);
        claw5 = new ModelRenderer(this, 0, 0);
        claw5.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw5.func_78793_a(2F, 9F, 2F);
        claw5.func_78787_b(64, 32);
        claw5.field_78809_i = true;
        setRotation(claw5, 0F, 0F, 0F);
        claw6 = new ModelRenderer(this, 0, 0);
        claw6.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw6.func_78793_a(0F, 9F, 2F);
        claw6.func_78787_b(64, 32);
        claw6.field_78809_i = true;
        setRotation(claw6, 0F, 0F, 0F);
        // The second claw set mirrors the first about x = 0: a 1-wide box at x spans x to x+1, so
        // its mirror starts at -x-1, e.g. claw at -1 gives claw12 at 0 and claw3 at 3 gives claw32
        // at -4.
        claw12 = new ModelRenderer(this, 0, 0);
        claw12.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw12.func_78793_a(0F, 9F, -3F);
        claw12.func_78787_b(64, 32);
        claw12.field_78809_i = true;
        setRotation(claw12, 0F, 0F, 0F);
        claw22 = new ModelRenderer(this, 0, 0);
        claw22.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw22.func_78793_a(-2F, 9F, -3F);
        claw22.func_78787_b(64, 32);
        claw22.field_78809_i = true;
        setRotation(claw22, 0F, 0F, 0F);
        claw32 = new ModelRenderer(this, 0, 0);
        claw32.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw32.func_78793_a(-4F, 9F, -2F);
        claw32.func_78787_b(64, 32);
        claw32.field_78809_i = true;
        setRotation(claw32, 0F, 0F, 0F);
        claw42 = new ModelRenderer(this, 0, 0);
        claw42.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw42.func_78793_a(-4F, 9F, 0F);
        claw42.func_78787_b(64, 32);
        claw42.field_78809_i = true;
        setRotation(claw42, 0F, 0F, 0F);
        claw52 = new ModelRenderer(this, 0, 0);
        claw52.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw52.func_78793_a(-3F, 9F, 2F);
        claw52.func_78787_b(64, 32);
        claw52.field_78809_i = true;
        setRotation(claw52, 0F, 0F, 0F);
        claw62 = new ModelRenderer(this, 0, 0);
        claw62.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        claw62.func_78793_a(-1F, 9F, 2F);
        claw62.func_78787_b(64, 32);
        claw62.field_78809_i = true;
        setRotation(claw62, 0F, 0F, 0F);
        // Fangs sit at y -2, z -5; fang1 at x 1 and fang2 at x -2 span 1..2 and -2..-1, a pair
        // mirrored about x = 0.
        fang1 = new ModelRenderer(this, 0, 0);
        fang1.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        fang1.func_78793_a(1F, -2F, -5F);
        fang1.func_78787_b(64, 32);
        fang1.field_78809_i = true;
        setRotation(fang1, 0F, 0F, 0F);
        field_78116_c.func_78792_a(fang1);
        fang2 = new ModelRenderer(this, 0, 0);
        fang2.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        fang2.func_78793_a(-2F, -2F, -5F);
        fang2.func_78787_b(64, 32);
        fang2.field_78809_i = true;
        setRotation(fang2, 0F, 0F, 0F);
        field_78116_c.func_78792_a(fang2);
        // Nails are 1x1x1 cubes at y 11, z -3; field_178721_j gets x -2 and 0 while field_178722_k
        // gets x -1 and 1, so the two pairs are not mirror images.
        nail1 = new ModelRenderer(this, 0, 0);
        nail1.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        nail1.func_78793_a(-2F, 11F, -3F);
        nail1.func_78787_b(64, 32);
        nail1.field_78809_i = true;
        setRotation(nail1, 0F, 0F, 0F);
        nail2 = new ModelRenderer(this, 0, 0);
        nail2.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        nail2.func_78793_a(0F, 11F, -3F);
        nail2.func_78787_b(64, 32);
        nail2.field_78809_i = true;
        setRotation(nail2, 0F, 0F, 0F);
        nail12 = new ModelRenderer(this, 0, 0);
        nail12.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        nail12.func_78793_a(-1F, 11F, -3F);
        nail12.func_78787_b(64, 32);
        nail12.field_78809_i = true;
        setRotation(nail12, 0F, 0F, 0F);
        nail22 = new ModelRenderer(this, 0, 0);
        nail22.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        nail22.func_78793_a(1F, 11F, -3F);
        nail22.func_78787_b(64, 32);
        nail22.field_78809_i = true;
        setRotation(nail22, 0F, 0F, 0F);
        
        field_178724_i.func_78792_a(claw);
        field_178724_i.func_78792_a(claw2);
        field_178724_i.func_78792_a(claw3);
        field_178724_i.func_78792_a(claw4);
        field_178724_i.func_78792_a(claw5);
        field_178724_i.func_78792_a(claw6);
        field_178723_h.func_78792_a(claw12);
        field_178723_h.func_78792_a(claw22);
        field_178723_h.func_78792_a(claw32);
        field_178723_h.func_78792_a(claw42);
        field_178723_h.func_78792_a(claw52);
        field_178723_h.func_78792_a(claw62);
        field_178721_j.func_78792_a(nail1);
        field_178721_j.func_78792_a(nail2);
        field_178722_k.func_78792_a(nail12);
        field_178722_k.func_78792_a(nail22);


    }

    /**
     * Writes the three angle fields directly; every call in this class passes zeros.
     */
    private void setRotation(ModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // Only EntityRABase entities are checked for corpses; any other entity's motion passes
        // through unchanged.
        if (entityIn instanceof EntityRABase)
        {
            EntityRABase entity = (EntityRABase) entityIn;
            // corpses hold still
            if (entity.isCorpse())
            {
                // Zeroing swing and age before the super call makes the superclass pose the limbs
                // as if still and at age zero.
                limbSwing = 0;
                limbSwingAmount = 0;
                ageInTicks = 0;
            }
        }

        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);

        // Everything below runs after super on each call and overwrites the pose super just set;
        // placed before the super call, these values would be replaced.
        float off = -.4f;
        // Assigned, so field_78115_e holds 0.2 whatever super computed.
        this.field_78115_e.field_78795_f = 0.2f;
        
        // Added rather than assigned, so the arms keep super's swing shifted by -0.4; e.g. a super
        // angle of 0.3 becomes -0.1.
        this.field_178723_h.field_78795_f += off;
        this.field_178724_i.field_78795_f += off;

        // Both legs get field_78798_e 2.5 and field_78797_d 11 each call, and field_78116_c gets
        // -1 and 1, whatever super set.
        this.field_178721_j.field_78798_e = 2.5f;
        this.field_178722_k.field_78798_e = 2.5f;
        
        this.field_178721_j.field_78797_d = 11f;
        this.field_178722_k.field_78797_d = 11f;
        
        this.field_78116_c.field_78798_e = -1f;
        this.field_78116_c.field_78797_d = 1f;
    }
}
