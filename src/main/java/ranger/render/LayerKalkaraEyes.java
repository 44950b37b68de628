package ranger.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityKalkara;

/**
 * Draws the Kalkara's eyes over its body with additive blending, so they glow.
 */
public class LayerKalkaraEyes<T extends EntityKalkara> implements LayerRenderer<T>
{
    private static final ResourceLocation EYES_TEXTURE = new ResourceLocation("ranger", "textures/entity/kalkara/eyes.png");
    private final RenderKalkara<?> kalkaraRenderer;

    public LayerKalkaraEyes(RenderKalkara<?> kalkaraRendererIn)
    {
        this.kalkaraRenderer = kalkaraRendererIn;
    }

    public void func_177141_a(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(EYES_TEXTURE);
        // The closing call below pairs with this one.
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(1, 1);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // The body model again, with the eyes texture: only the eye texels are lit.
        this.kalkaraRenderer.func_177087_b().func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager.func_179084_k();
    }

    public boolean func_177142_b()
    {
        return false;
    }
}
