/*
 * Draws the night warrior with its own model and a cape layer, scaled to one and a half times
 * normal size. When the entity is a clone or its clone timer is above 500, the body pass and the
 * layer pass are each wrapped in a matrix push, alpha blending and a half-alpha colour, and that
 * state is undone once the pass ends. The skin and the cape both use the same night warrior
 * texture.
 */
package ranger.render;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityNightWarrior;

public class RenderNightWarrior extends RenderBiped<EntityNightWarrior>
{
    public static final ResourceLocation CLOAK_TEXTURE = new ResourceLocation("ranger", "textures/entity/night_warrior/night_warrior.png");

    public RenderNightWarrior(RenderManager renderManagerIn)
    {
        super(renderManagerIn, new ModelNightWarrior(), 0.5F);
        this.func_177094_a(new LayerRACape(this, CLOAK_TEXTURE));
    }

    protected void func_77041_b(EntityNightWarrior entitylivingbaseIn, float partialTickTime)
    {
        // 1.5 on all three axes makes a model two blocks tall render as three.
        float scale = 1.5F;
        GlStateManager.func_179152_a(scale, scale, scale);
    }
    
    @Override
    public void func_76986_a(EntityNightWarrior entity, double x, double y, double z,
    		float entityYaw, float partialTicks)
    {
        // The timer test is strict, so a timer of 501 draws translucent and 500 draws opaque; a
        // clone is translucent whatever its timer.
        if (entity.isClone() || entity.getCloneTimer() > 500)
        {
	        // alpha stuff
	        GlStateManager.func_179094_E();
	        GlStateManager.func_179147_l();
	        // 770 and 771 are the OpenGL source-alpha and one-minus-source-alpha factors, so each
	        // pixel mixes with what lies behind it by its alpha.
	        GlStateManager.func_179112_b(770, 771);
	        // White leaves the texture colours unchanged; 0.5 alpha makes the body half
	        // see-through.
	        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.5F);
        }
        
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        
        // Uses the same test as above, so blending is turned off and the matrix popped only when
        // they were pushed; otherwise the half-alpha state would carry over into whatever is drawn
        // next.
        if (entity.isClone() || entity.getCloneTimer() > 500)
        {
	        GlStateManager.func_179084_k();
	        GlStateManager.func_179121_F();
        }
    }
    
    /**
     * Renders the layers, half transparent for clones.
     */
    @Override
    protected void func_177093_a(EntityNightWarrior entity, float limbSwing, 
    		float limbSwingAmount, float partialTicks, float ageInTicks, 
    		float netHeadYaw, float headPitch, float scaleIn)
    {
        if (entity.isClone() || entity.getCloneTimer() > 500)
        {
	        // alpha stuff
	        GlStateManager.func_179094_E();
	        GlStateManager.func_179147_l();
	        GlStateManager.func_179112_b(770, 771);
	        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.5F);
        }
        
        super.func_177093_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks,
        		netHeadYaw, headPitch, scaleIn);
        
        // Undoes the blend and matrix push from the start of this method, so the translucency
        // stays within the layers of this entity.
        if (entity.isClone() || entity.getCloneTimer() > 500)
        {
	        GlStateManager.func_179084_k();
	        GlStateManager.func_179121_F();
        }
    }

    protected ResourceLocation func_110775_a(EntityNightWarrior entity)
    {
    	return new ResourceLocation("ranger", "textures/entity/night_warrior/night_warrior.png");
    }
}
