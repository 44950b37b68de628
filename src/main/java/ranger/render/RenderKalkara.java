/*
 * Draws EntityKalkara with a ModelKalkara passed to RenderRABase, adds a LayerKalkaraEyes layer,
 * scales every instance by 1.5 on all three axes and gives all of them one fixed texture.
 */
package ranger.render;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityKalkara;

public class RenderKalkara<T extends EntityKalkara> extends RenderRABase<EntityKalkara> {
    public RenderKalkara(RenderManager renderManagerIn) {
        super(renderManagerIn, new ModelKalkara(), 0.5F);
        this.func_177094_a(new LayerKalkaraEyes<>(this));
    }

    @Override
    protected void func_77041_b(EntityKalkara entitylivingbaseIn, float partialTickTime) {
        float scale = 1.5F;
        GlStateManager.func_179152_a(scale, scale, scale);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityKalkara entity) {
        // The entity argument plays no part: every Kalkara gets this same texture, built as a new
        // ResourceLocation on each call.
        return new ResourceLocation("ranger", "textures/entity/kalkara/2.png");
    }
}
