/*
 * Draws the Temujai general as a humanoid with a cape layer and a worn-armor layer, using the
 * Araluen hero cape texture and a fixed skin texture. The cape layer is added first, so it is
 * drawn before the armor.
 */
package ranger.render;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityTemujaiGeneral;

public class RenderTemujaiGeneral extends RenderRABase<EntityTemujaiGeneral>
{
    public static final ResourceLocation CLOAK_TEXTURE = new ResourceLocation("ranger", "textures/model/armor/araluen_hero_cape.png");

    public RenderTemujaiGeneral(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelRAHumanoid(0.0F), 0.5F);
        this.func_177094_a(new LayerRACape(this, CLOAK_TEXTURE));
        
        // Gives the armor layer the mod's humanoid model at inner (0.5) and outer (1.0) sizes, so
        // armor sits on the same limbs as the body.
        this.func_177094_a(new LayerBipedArmor(this) {
			
			@Override
			protected void func_177177_a()
			{
				this.field_177189_c = new ModelRAHumanoid(0.5F);
				this.field_177186_d = new ModelRAHumanoid(1.0F);
			}
		});
    }

    protected void func_77041_b(EntityTemujaiGeneral entitylivingbaseIn, float partialTickTime)
    {
        // A factor of 1.0 on every axis leaves the model at its normal size.
        float scale = 1.0F;
        GlStateManager.func_179152_a(scale, scale, scale);
    }

    protected ResourceLocation func_110775_a(EntityTemujaiGeneral entity)
    {
    	return new ResourceLocation("ranger", "textures/entity/temujai_warrior/3.png");
    }
}
