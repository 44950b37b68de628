/*
 * Draws a thrown weapon entity by rendering the item stack it carries, not a textured model.
 * Inside a pushed matrix it moves to the entity's position, doubles the scale, turns to the
 * entity's yaw, then applies an offset and pitch tilt chosen by the item, before the item renderer
 * draws the stack as if it lay on the ground.
 */
package ranger.render;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityThrowingWeapon;
import ranger.items.RAItemLoader;

public class RenderThrowingWeapon extends Render<EntityThrowingWeapon>
{
	private final ItemRenderer itemRenderer = Minecraft.func_71410_x().func_175597_ag();
	
    public RenderThrowingWeapon(RenderManager renderManagerIn)
    {
        super(renderManagerIn);
    }

    public void func_76986_a(EntityThrowingWeapon entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
    	ItemStack stack = entity.getWeapon();
        GlStateManager.func_179094_E();
        // The translate, scale and rotate calls build one transform in order, so the later offsets
        // are measured in the doubled, yaw-turned space.
        GlStateManager.func_179137_b(x, y, z);
        float scale = 2.0F;
        GlStateManager.func_179152_a(scale, scale, scale);
        GlStateManager.func_179114_b(entityYaw + 90.0F, 0.0F, 1.0F, 0.0F);
        
        // these weapons use a different offset and angle
        if (stack.func_77973_b() == RAItemLoader.getItem("skandian_throwing_axe")
        		|| stack.func_77973_b() == RAItemLoader.getItem("striker")
        		|| stack.func_77973_b() == RAItemLoader.getItem("double_striker"))
        {
            GlStateManager.func_179109_b(0.15F, 0.0F, 0.0F);
            GlStateManager.func_179114_b(-entity.field_70125_A + 45.0F, 0.0F, 0.0F, 1.0F);
        }
        else
        {
            GlStateManager.func_179109_b(0.275F, 0.075F, 0.0F);
            GlStateManager.func_179114_b(-entity.field_70125_A + 135.0F, 0.0F, 0.0F, 1.0F);
        }

        // The GROUND transform draws the stack with the item's own on-ground pose and textures.
        Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, ItemCameraTransforms.TransformType.GROUND);
        GlStateManager.func_179121_F();
    }

    /**
     * Returns the location of an entity's texture.
     */
    @Nullable
    protected ResourceLocation func_110775_a(EntityThrowingWeapon entity)
    {
        // The render method above never binds an entity texture, since the item renderer draws the
        // stack.
        return null;
    }
}
