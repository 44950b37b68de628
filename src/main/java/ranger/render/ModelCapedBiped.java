/*
 * Adds a cape box to the humanoid model that is drawn only when renderCape is called. Each pose
 * update zeroes the swing and age inputs for corpse entities before delegating to the parent, then
 * sets one cape field to 2 or 0 from an entity flag.
 */
package ranger.render;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import ranger.entities.EntityRABase;

public class ModelCapedBiped extends ModelRAHumanoid {

    /**
     * The Biped's Cape.
     */
    private final ModelRenderer bipedCape;

    public ModelCapedBiped(float size) {
        super(size);
        // Set the texture size.
        field_78090_t = 64;
        field_78089_u = 32;
        // Create the cape.
        bipedCape = new ModelRenderer(this, 0, 0);
        bipedCape.func_78787_b(64, 32);
        bipedCape.func_78790_a(-5.0F, 0.0F, -1.0F, 10, 16, 1, 0.0F);
    }

    /**
     * Draws just the cape box, separately from the parent model's parts.
     */
    public void renderCape(final float scale) {
        bipedCape.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn) {
        if (entityIn instanceof EntityRABase) {
            EntityRABase entity = (EntityRABase) entityIn;
            // Corpses are not animated.
            if (entity.isCorpse()) {
                limbSwing = 0;
                limbSwingAmount = 0;
                ageInTicks = 0;
            }
        }
        // Zeroing happens first so the parent pose receives the frozen inputs; entities that are
        // not EntityRABase pass through unchanged.
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
        // Lower the cape while sneaking.
        if (entityIn.func_70093_af()) {
            bipedCape.field_78797_d = 2F;
        } else {
            bipedCape.field_78797_d = 0F;
        }
    }
}
