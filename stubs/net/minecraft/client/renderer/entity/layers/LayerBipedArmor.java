// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class LayerBipedArmor implements LayerRenderer<EntityLivingBase> {
    protected final RenderLivingBase<?> renderer;
    protected ModelBiped field_177189_c;
    protected ModelBiped field_177186_d;

    // The armour models are made by func_177177_a, which subclasses override.
    public LayerBipedArmor(RenderLivingBase<?> renderer) {
        this.renderer = renderer;
        this.func_177177_a();
    }

    protected void func_177177_a() {
        this.field_177189_c = new ModelBiped(0.5F);
        this.field_177186_d = new ModelBiped(1.0F);
    }

    // Each worn armour piece: the item's model (else the layer's, the inner one for the legs) and
    // texture (else the material's) are asked for, the texture bound and the model drawn (nothing shows).
    @Override
    public void func_177141_a(EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks,
            float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] { EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET, EntityEquipmentSlot.HEAD }) {
            ItemStack stack = entity.func_184582_a(slot);
            if (!(stack.func_77973_b() instanceof ItemArmor) || ((ItemArmor) stack.func_77973_b()).field_77881_a != slot) {
                continue;
            }
            ItemArmor armor = (ItemArmor) stack.func_77973_b();
            ModelBiped inLayer = slot == EntityEquipmentSlot.LEGS ? this.field_177189_c : this.field_177186_d;
            ModelBiped model = armor.getArmorModel(entity, stack, slot, inLayer);
            String texture = armor.getArmorTexture(stack, entity, slot, null);
            this.renderer.field_76990_c.textureManager.func_110577_a(new ResourceLocation(texture != null ? texture
                    : "textures/models/armor/" + armor.func_82812_d().func_179242_c() + "_layer_" + (slot == EntityEquipmentSlot.LEGS ? 2 : 1) + ".png"));
            (model != null ? model : inLayer).func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }
}
