package ranger.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import ranger.entities.EntityCapedMob;
import ranger.items.ItemRAArmor;

/**
 * Draws a cape with the given texture on a caped mob (EntityCapedMob), or on any other entity
 * whose chest armour is caped (ItemRAArmor.isCaped()). A caped mob's cape trails behind it
 * toward its chasing position; on anyone else it swings with the walk.
 */
public class LayerRACape implements LayerRenderer<EntityLivingBase>
{
    private final RenderLivingBase<?> renderer;
    private final ResourceLocation capeTexture;
    private final ModelCapedBiped capeModel = new ModelCapedBiped(0.0F);

    public LayerRACape(RenderLivingBase<?> rendererIn, ResourceLocation capeTextureIn)
    {
        this.renderer = rendererIn;
        this.capeTexture = capeTextureIn;
    }

    private static boolean hasCape(EntityLivingBase entity)
    {
        if (entity instanceof EntityCapedMob)
        {
            return true;
        }
        ItemStack chest = entity.func_184582_a(EntityEquipmentSlot.CHEST);
        return chest.func_77973_b() instanceof ItemRAArmor && ((ItemRAArmor) chest.func_77973_b()).isCaped();
    }

    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        if (entity.func_82150_aj() || !hasCape(entity))
        {
            return;
        }

        float back;
        float side;
        float lift;
        if (entity instanceof EntityCapedMob)
        {
            EntityCapedMob mob = (EntityCapedMob) entity;
            double dx = mob.prevChasingPosX + (mob.chasingPosX - mob.prevChasingPosX) * partialTicks - entity.field_70165_t;
            double dy = mob.prevChasingPosY + (mob.chasingPosY - mob.prevChasingPosY) * partialTicks - entity.field_70163_u;
            double dz = mob.prevChasingPosZ + (mob.chasingPosZ - mob.prevChasingPosZ) * partialTicks - entity.field_70161_v;
            float sin = MathHelper.func_76126_a(entity.field_70177_z * 0.017453292F);
            float cos = MathHelper.func_76134_b(entity.field_70177_z * 0.017453292F);
            // The trailing point's offset split into behind-the-entity, to-the-side and height
            // parts; only a point behind lifts the cape.
            back = clamp((float) (dx * sin - dz * cos) * 100.0F, 0.0F, 150.0F);
            side = clamp((float) (dx * cos + dz * sin) * 100.0F, -20.0F, 20.0F);
            lift = clamp((float) dy * 10.0F, -6.0F, 32.0F);
        }
        else
        {
            back = limbSwingAmount * 40.0F;
            side = 0.0F;
            lift = 0.0F;
        }

        Minecraft.func_71410_x().func_110434_K().func_110577_a(this.capeTexture);
        GlStateManager.func_179094_E();
        // From the shoulders, just behind the back.
        GlStateManager.func_179109_b(0.0F, 0.0F, 0.125F);
        GlStateManager.func_179114_b(6.0F + back / 2.0F + lift, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(side / 2.0F, 0.0F, 0.0F, 1.0F);
        // The cape model lowers the cape while sneaking.
        this.capeModel.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.capeModel.renderCape(scale);
        GlStateManager.func_179121_F();
    }

    private static float clamp(float value, float min, float max)
    {
        return Math.max(min, Math.min(max, value));
    }

    public boolean func_177142_b()
    {
        return false;
    }
}
