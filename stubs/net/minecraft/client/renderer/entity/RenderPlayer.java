// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.util.ResourceLocation;

public class RenderPlayer extends RenderLivingBase<EntityPlayerSP> {
    public final boolean smallArms;
    public ResourceLocation defaultTexture;

    public RenderPlayer(RenderManager renderManager) {
        this(renderManager, false);
    }

    public RenderPlayer(RenderManager renderManager, boolean smallArms) {
        super(renderManager, new ModelBiped(0.0F), 0.5F);
        this.smallArms = smallArms;
        this.defaultTexture = new ResourceLocation(smallArms ? "textures/entity/alex.png" : "textures/entity/steve.png");
    }

    /**
     * The real renderer returns the player's own skin; this gives the fixed default.
     */
    @Override
    protected ResourceLocation func_110775_a(EntityPlayerSP entity) {
        return this.defaultTexture;
    }
}
