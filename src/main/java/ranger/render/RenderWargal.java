/*
 * Draws a Wargal through the shared humanoid renderer, using the Wargal model unless a caller
 * passes a different biped model.
 */
package ranger.render;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderManager;

public class RenderWargal extends RenderRAHumanoid
{

    public RenderWargal(RenderManager renderManagerIn)
    {
        this(renderManagerIn, new ModelWargal());
    }

    public RenderWargal(RenderManager renderManagerIn, ModelBiped modelBiped)
    {
        super(renderManagerIn, modelBiped);
    }
}
