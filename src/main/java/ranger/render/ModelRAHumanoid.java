package ranger.render;

import net.minecraft.client.model.ModelBiped;

/**
 * The biped model of the mod's humanoids and the base of its armour and helmet models. The size
 * inflates every box; the defaults are 0 inflation, no y offset and a 64 by 32 texture.
 */
public class ModelRAHumanoid extends ModelBiped
{
    public ModelRAHumanoid()
    {
        this(0.0F);
    }

    public ModelRAHumanoid(float modelSize)
    {
        this(modelSize, 0.0F, 64, 32);
    }

    public ModelRAHumanoid(float modelSize, float yOffset, int textureWidthIn, int textureHeightIn)
    {
        super(modelSize, yOffset, textureWidthIn, textureHeightIn);
    }
}
