/*
 * Draws the throwing knife with the vanilla arrow renderer's geometry and motion, but with the
 * knife's own texture instead of an arrow texture.
 */
package ranger.render;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.RenderArrow;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityThrowingKnife;

public class RenderThrowingKnife extends RenderArrow<EntityThrowingKnife>
{

    public RenderThrowingKnife(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Nullable
    protected ResourceLocation func_110775_a(EntityThrowingKnife entity)
    {
    	// A new location is built on every call, all pointing at the same knife texture.
    	return new ResourceLocation("ranger", "textures/entity/throwknife.png");
    }
}
