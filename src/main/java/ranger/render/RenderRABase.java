package ranger.render;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;

import ranger.entities.EntityRABase;

/**
 * Base renderer of the mod's mobs. Each subclass supplies its texture, scale and layers.
 */
public abstract class RenderRABase<T extends EntityRABase> extends RenderLiving<T>
{
    public RenderRABase(RenderManager renderManagerIn, ModelBase modelIn, float shadowSizeIn)
    {
        super(renderManagerIn, modelIn, shadowSizeIn);
    }
}
