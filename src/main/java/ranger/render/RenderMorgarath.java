/*
 * Draws the Morgarath entity as a humanoid with a cape layer and a worn-armor layer, using fixed
 * texture paths for the skin and the cape. The constructor adds the cape layer first, so the base
 * renderer draws it before the armor layer. Each frame the body is scaled up before it is drawn.
 */
package ranger.render;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityMorgarath;

public class RenderMorgarath extends RenderRABase<EntityMorgarath>
{
    public static final ResourceLocation CLOAK_TEXTURE = new ResourceLocation("ranger", "textures/entity/night_warrior/night_warrior.png");

    public RenderMorgarath(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelRAHumanoid(0.0F), 0.5F);
        this.func_177094_a(new LayerRACape(this, CLOAK_TEXTURE));
        
        // Replaces the armor layer's inner (0.5) and outer (1.0) armor models with the mod's
        // humanoid model, so worn armor follows the same limbs as the body.
        this.func_177094_a(new LayerBipedArmor(this) {
			
			@Override
			protected void func_177177_a()
			{
				this.field_177189_c = new ModelRAHumanoid(0.5F);
				this.field_177186_d = new ModelRAHumanoid(1.0F);
			}
		});
    }

    protected void func_77041_b(EntityMorgarath entitylivingbaseIn, float partialTickTime)
    {
        // 1.125 draws the model one eighth larger on every axis.
        float scale = 1.125F;
        GlStateManager.func_179152_a(scale, scale, scale);
    }

    protected ResourceLocation func_110775_a(EntityMorgarath entity)
    {
    	return new ResourceLocation("ranger", "textures/entity/morgarath/morgarath.png");
    }
}
