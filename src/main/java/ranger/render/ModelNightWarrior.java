/*
 * Builds a humanoid model that carries thirty-three extra small boxes on top of the pieces it
 * inherits from ModelRAHumanoid. All the work happens once, in the constructor. Each Shape field
 * gets its own texture offset, a box, a pivot, the 64 by 32 texture size, mirroring and a zero
 * rotation. It is then attached to one of three inherited pieces, field_178724_i, field_178723_h
 * or field_78116_c, so its pivot is a position relative to that piece and it moves with it. The
 * parts come in mirrored pairs, so most changes have to be made twice.
 */
package ranger.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

public class ModelNightWarrior extends ModelRAHumanoid {
    /**
     * Shape1 to Shape8 end up on field_178724_i, Shape9 to Shape16 on field_178723_h and Shape17
     * to Shape33 on field_78116_c. The numbers only set the order in which the parts are built and
     * attached.
     */
    ModelRenderer Shape1;
    ModelRenderer Shape2;
    ModelRenderer Shape3;
    ModelRenderer Shape4;
    ModelRenderer Shape5;
    ModelRenderer Shape6;
    ModelRenderer Shape7;
    ModelRenderer Shape8;
    ModelRenderer Shape9;
    ModelRenderer Shape10;
    ModelRenderer Shape11;
    ModelRenderer Shape12;
    ModelRenderer Shape13;
    ModelRenderer Shape14;
    ModelRenderer Shape15;
    ModelRenderer Shape16;
    ModelRenderer Shape17;
    ModelRenderer Shape18;
    ModelRenderer Shape19;
    ModelRenderer Shape20;
    ModelRenderer Shape21;
    ModelRenderer Shape22;
    ModelRenderer Shape23;
    ModelRenderer Shape24;
    ModelRenderer Shape25;
    ModelRenderer Shape26;
    ModelRenderer Shape27;
    ModelRenderer Shape28;
    ModelRenderer Shape29;
    ModelRenderer Shape30;
    ModelRenderer Shape31;
    ModelRenderer Shape32;
    ModelRenderer Shape33;
    /**
     * Read from the client instance once, when this model object is constructed, so that instance
     * has to exist before the model is built.
     */
    public TextureManager renderengine = Minecraft.func_71410_x().field_71446_o;

    public ModelNightWarrior() {
        // The three inherited pieces used at the end of this constructor must already exist once
        // this call returns, because the parts are attached to them with no null check.
        super(0.0F);
        // These 64 by 32 values match the func_78787_b(64, 32) call on every part; change them all
        // together, or the parts will map onto the wrong area of the texture.
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Every part follows the same steps: a renderer with its own texture offset, then a box
        // whose corner is at 0,0,0, so the pivot alone places the part. Next come the pivot, the
        // texture size, mirroring switched on, and a zero rotation through setRotation.
        this.Shape1 = new ModelRenderer(this, 59, 0);
        this.Shape1.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape1.func_78793_a(2F, -3F, -2F);
        this.Shape1.func_78787_b(64, 32);
        this.Shape1.field_78809_i = true;
        this.setRotation(this.Shape1, 0F, 0F, 0F);
        this.Shape2 = new ModelRenderer(this, 60, 3);
        this.Shape2.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape2.func_78793_a(0F, -3F, 1F);
        this.Shape2.func_78787_b(64, 32);
        this.Shape2.field_78809_i = true;
        this.setRotation(this.Shape2, 0F, 0F, 0F);
        // The 2-tall parts have their pivot at y -5 and span y -5 to -3. The 1-tall parts at y -3
        // span -3 to -2, so each tall part sits directly on top of the short layer.
        this.Shape3 = new ModelRenderer(this, 60, 29);
        this.Shape3.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape3.func_78793_a(3F, -5F, -2F);
        this.Shape3.func_78787_b(64, 32);
        this.Shape3.field_78809_i = true;
        this.setRotation(this.Shape3, 0F, 0F, 0F);
        this.Shape4 = new ModelRenderer(this, 24, 0);
        this.Shape4.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape4.func_78793_a(3F, -5F, 0F);
        this.Shape4.func_78787_b(64, 32);
        this.Shape4.field_78809_i = true;
        this.setRotation(this.Shape4, 0F, 0F, 0F);
        this.Shape5 = new ModelRenderer(this, 28, 0);
        this.Shape5.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape5.func_78793_a(1F, -5F, -1F);
        this.Shape5.func_78787_b(64, 32);
        this.Shape5.field_78809_i = true;
        this.setRotation(this.Shape5, 0F, 0F, 0F);
        this.Shape6 = new ModelRenderer(this, 24, 4);
        this.Shape6.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape6.func_78793_a(1F, -5F, 1F);
        this.Shape6.func_78787_b(64, 32);
        this.Shape6.field_78809_i = true;
        this.setRotation(this.Shape6, 0F, 0F, 0F);
        this.Shape7 = new ModelRenderer(this, 28, 5);
        this.Shape7.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape7.func_78793_a(2F, -3F, 0F);
        this.Shape7.func_78787_b(64, 32);
        this.Shape7.field_78809_i = true;
        this.setRotation(this.Shape7, 0F, 0F, 0F);
        this.Shape8 = new ModelRenderer(this, 60, 27);
        this.Shape8.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape8.func_78793_a(0F, -3F, -1F);
        this.Shape8.func_78787_b(64, 32);
        this.Shape8.field_78809_i = true;
        this.setRotation(this.Shape8, 0F, 0F, 0F);
        this.Shape9 = new ModelRenderer(this, 32, 0);
        this.Shape9.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape9.func_78793_a(-3F, -3F, -2F);
        this.Shape9.func_78787_b(64, 32);
        this.Shape9.field_78809_i = true;
        this.setRotation(this.Shape9, 0F, 0F, 0F);
        this.Shape10 = new ModelRenderer(this, 36, 0);
        this.Shape10.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape10.func_78793_a(-3F, -3F, 0F);
        this.Shape10.func_78787_b(64, 32);
        this.Shape10.field_78809_i = true;
        this.setRotation(this.Shape10, 0F, 0F, 0F);
        this.Shape11 = new ModelRenderer(this, 32, 3);
        this.Shape11.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape11.func_78793_a(-4F, -5F, 0F);
        this.Shape11.func_78787_b(64, 32);
        this.Shape11.field_78809_i = true;
        this.setRotation(this.Shape11, 0F, 0F, 0F);
        this.Shape12 = new ModelRenderer(this, 36, 3);
        this.Shape12.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape12.func_78793_a(-4F, -5F, -2F);
        this.Shape12.func_78787_b(64, 32);
        this.Shape12.field_78809_i = true;
        this.setRotation(this.Shape12, 0F, 0F, 0F);
        this.Shape13 = new ModelRenderer(this, 52, 16);
        this.Shape13.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape13.func_78793_a(-2F, -5F, 1F);
        this.Shape13.func_78787_b(64, 32);
        this.Shape13.field_78809_i = true;
        this.setRotation(this.Shape13, 0F, 0F, 0F);
        this.Shape14 = new ModelRenderer(this, 0, 17);
        this.Shape14.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape14.func_78793_a(-2F, -5F, -1F);
        this.Shape14.func_78787_b(64, 32);
        this.Shape14.field_78809_i = true;
        this.setRotation(this.Shape14, 0F, 0F, 0F);
        this.Shape15 = new ModelRenderer(this, 4, 6);
        this.Shape15.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape15.func_78793_a(-1F, -3F, 1F);
        this.Shape15.func_78787_b(64, 32);
        this.Shape15.field_78809_i = true;
        this.setRotation(this.Shape15, 0F, 0F, 0F);
        this.Shape16 = new ModelRenderer(this, 4, 4);
        this.Shape16.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape16.func_78793_a(-1F, -3F, -1F);
        this.Shape16.func_78787_b(64, 32);
        this.Shape16.field_78809_i = true;
        this.setRotation(this.Shape16, 0F, 0F, 0F);
        // From here on every pivot has z -0.5 and every box is 1 deep, so each head part spans z
        // -0.5 to 0.5. Shape17, Shape18, Shape20 and Shape21 form steps that each move one unit
        // outward and one unit up, from (4, -7) to (7, -10).
        this.Shape17 = new ModelRenderer(this, 60, 23);
        this.Shape17.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape17.func_78793_a(4F, -7F, -0.5F);
        this.Shape17.func_78787_b(64, 32);
        this.Shape17.field_78809_i = true;
        this.setRotation(this.Shape17, 0F, 0F, 0F);
        this.Shape18 = new ModelRenderer(this, 56, 28);
        this.Shape18.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape18.func_78793_a(5F, -8F, -0.5F);
        this.Shape18.func_78787_b(64, 32);
        this.Shape18.field_78809_i = true;
        this.setRotation(this.Shape18, 0F, 0F, 0F);
        // Has the same box and pivot as Shape18 but a different texture offset, so the two take up
        // the same space; moving one means moving the other.
        this.Shape19 = new ModelRenderer(this, 56, 24);
        this.Shape19.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape19.func_78793_a(5F, -8F, -0.5F);
        this.Shape19.func_78787_b(64, 32);
        this.Shape19.field_78809_i = true;
        this.setRotation(this.Shape19, 0F, 0F, 0F);
        this.Shape20 = new ModelRenderer(this, 56, 20);
        this.Shape20.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape20.func_78793_a(6F, -9F, -0.5F);
        this.Shape20.func_78787_b(64, 32);
        this.Shape20.field_78809_i = true;
        this.setRotation(this.Shape20, 0F, 0F, 0F);
        this.Shape21 = new ModelRenderer(this, 60, 19);
        this.Shape21.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape21.func_78793_a(7F, -10F, -0.5F);
        this.Shape21.func_78787_b(64, 32);
        this.Shape21.field_78809_i = true;
        this.setRotation(this.Shape21, 0F, 0F, 0F);
        // Shape22, Shape29, Shape24 and Shape23 mirror the steps on the other side. Each sits at x
        // = -x - 1 of its partner at the same y; for example, Shape21 at x 7 spans 7 to 8, so
        // Shape22 at -8 spans -8 to -7.
        this.Shape22 = new ModelRenderer(this, 56, 16);
        this.Shape22.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape22.func_78793_a(-8F, -10F, -0.5F);
        this.Shape22.func_78787_b(64, 32);
        this.Shape22.field_78809_i = true;
        this.setRotation(this.Shape22, 0F, 0F, 0F);
        // Reuses Shape21's texture offset, in the same way that Shape24 reuses Shape22's and
        // Shape29 reuses Shape20's, so editing one of those texture areas changes both parts of
        // the pair.
        this.Shape23 = new ModelRenderer(this, 60, 19);
        this.Shape23.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape23.func_78793_a(-5F, -7F, -0.5F);
        this.Shape23.func_78787_b(64, 32);
        this.Shape23.field_78809_i = true;
        this.setRotation(this.Shape23, 0F, 0F, 0F);
        this.Shape24 = new ModelRenderer(this, 56, 16);
        this.Shape24.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape24.func_78793_a(-6F, -8F, -0.5F);
        this.Shape24.func_78787_b(64, 32);
        this.Shape24.field_78809_i = true;
        this.setRotation(this.Shape24, 0F, 0F, 0F);
        // Shape25 and Shape26 are a mirrored pair of 2-tall parts at y -9, with pivots at x -5 and
        // 4.
        this.Shape25 = new ModelRenderer(this, 12, 16);
        this.Shape25.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape25.func_78793_a(-5F, -9F, -0.5F);
        this.Shape25.func_78787_b(64, 32);
        this.Shape25.field_78809_i = true;
        this.setRotation(this.Shape25, 0F, 0F, 0F);
        this.Shape26 = new ModelRenderer(this, 16, 16);
        this.Shape26.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape26.func_78793_a(4F, -9F, -0.5F);
        this.Shape26.func_78787_b(64, 32);
        this.Shape26.field_78809_i = true;
        this.setRotation(this.Shape26, 0F, 0F, 0F);
        // The top parts pair up around x in the same way: Shape27 at 1 with Shape31 at -2 at y
        // -12, Shape28 at 2 with Shape32 at -3 at y -10.5, and Shape33 at 3 with Shape30 at -4 at
        // y -10.
        this.Shape27 = new ModelRenderer(this, 36, 16);
        this.Shape27.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape27.func_78793_a(1F, -12F, -0.5F);
        this.Shape27.func_78787_b(64, 32);
        this.Shape27.field_78809_i = true;
        this.setRotation(this.Shape27, 0F, 0F, 0F);
        this.Shape28 = new ModelRenderer(this, 60, 17);
        this.Shape28.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape28.func_78793_a(2F, -10.5F, -0.5F);
        this.Shape28.func_78787_b(64, 32);
        this.Shape28.field_78809_i = true;
        this.setRotation(this.Shape28, 0F, 0F, 0F);
        this.Shape29 = new ModelRenderer(this, 56, 20);
        this.Shape29.func_78789_a(0F, 0F, 0F, 1, 3, 1);
        this.Shape29.func_78793_a(-7F, -9F, -0.5F);
        this.Shape29.func_78787_b(64, 32);
        this.Shape29.field_78809_i = true;
        this.setRotation(this.Shape29, 0F, 0F, 0F);
        this.Shape30 = new ModelRenderer(this, 0, 6);
        this.Shape30.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape30.func_78793_a(-4F, -10F, -0.5F);
        this.Shape30.func_78787_b(64, 32);
        this.Shape30.field_78809_i = true;
        this.setRotation(this.Shape30, 0F, 0F, 0F);
        this.Shape31 = new ModelRenderer(this, 4, 0);
        this.Shape31.func_78789_a(0F, 0F, 0F, 1, 2, 1);
        this.Shape31.func_78793_a(-2F, -12F, -0.5F);
        this.Shape31.func_78787_b(64, 32);
        this.Shape31.field_78809_i = true;
        this.setRotation(this.Shape31, 0F, 0F, 0F);
        this.Shape32 = new ModelRenderer(this, 0, 3);
        this.Shape32.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape32.func_78793_a(-3F, -10.5F, -0.5F);
        this.Shape32.func_78787_b(64, 32);
        this.Shape32.field_78809_i = true;
        this.setRotation(this.Shape32, 0F, 0F, 0F);
        this.Shape33 = new ModelRenderer(this, 0, 0);
        this.Shape33.func_78789_a(0F, 0F, 0F, 1, 1, 1);
        this.Shape33.func_78793_a(3F, -10F, -0.5F);
        this.Shape33.func_78787_b(64, 32);
        this.Shape33.field_78809_i = true;
        this.setRotation(this.Shape33, 0F, 0F, 0F);

        // Each part on field_178724_i has a partner on field_178723_h at x = -x - 1 with the same
        // y and z. For example, Shape1 at x 2 (box 2 to 3) pairs with Shape9 at x -3 (box -3 to
        // -2), and Shape3 at 3 pairs with Shape12 at -4.
        this.field_178724_i.func_78792_a(Shape1);
        this.field_178724_i.func_78792_a(Shape2);
        this.field_178724_i.func_78792_a(Shape3);
        this.field_178724_i.func_78792_a(Shape4);
        this.field_178724_i.func_78792_a(Shape5);
        this.field_178724_i.func_78792_a(Shape6);
        this.field_178724_i.func_78792_a(Shape7);
        this.field_178724_i.func_78792_a(Shape8);
        this.field_178723_h.func_78792_a(Shape9);
        this.field_178723_h.func_78792_a(Shape10);
        this.field_178723_h.func_78792_a(Shape11);
        this.field_178723_h.func_78792_a(Shape12);
        this.field_178723_h.func_78792_a(Shape13);
        this.field_178723_h.func_78792_a(Shape14);
        this.field_178723_h.func_78792_a(Shape15);
        this.field_178723_h.func_78792_a(Shape16);
        // All seventeen remaining parts go on field_78116_c, so they follow that piece's position
        // and rotation instead of either side piece.
        this.field_78116_c.func_78792_a(Shape17);
        this.field_78116_c.func_78792_a(Shape18);
        this.field_78116_c.func_78792_a(Shape19);
        this.field_78116_c.func_78792_a(Shape20);
        this.field_78116_c.func_78792_a(Shape21);
        this.field_78116_c.func_78792_a(Shape22);
        this.field_78116_c.func_78792_a(Shape23);
        this.field_78116_c.func_78792_a(Shape24);
        this.field_78116_c.func_78792_a(Shape25);
        this.field_78116_c.func_78792_a(Shape26);
        this.field_78116_c.func_78792_a(Shape27);
        this.field_78116_c.func_78792_a(Shape28);
        this.field_78116_c.func_78792_a(Shape29);
        this.field_78116_c.func_78792_a(Shape30);
        this.field_78116_c.func_78792_a(Shape31);
        this.field_78116_c.func_78792_a(Shape32);
        this.field_78116_c.func_78792_a(Shape33);
    }

    /**
     * Writes the three angle fields of a part directly. Every call in the constructor passes 0F
     * for all three, so no part is turned relative to the piece it hangs from.
     */
    private void setRotation(ModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
}
