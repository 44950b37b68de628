package ranger.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

import ranger.entities.EntityThrowingKnife;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class ItemThrowingKnife extends ItemKnife {

    public ItemThrowingKnife(Item.ToolMaterial material, float damage, float attackSpeed) {
        super(material, damage, attackSpeed);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer entityplayer, EnumHand handIn) {
        ItemStack itemstack = entityplayer.func_184586_b(handIn);
        // With "ranger_saxe" in the main hand, use calls func_184598_c instead of throwing, and
        // nothing is consumed.
        if(entityplayer.func_184614_ca().func_77973_b() == RAItemLoader.getItem("ranger_saxe")){
            entityplayer.func_184598_c(handIn);
            return  new ActionResult(EnumActionResult.SUCCESS, itemstack);
        }

        if (!entityplayer.field_71075_bZ.field_75098_d)
        {
            itemstack.func_190918_g(1);
        }

        if (!worldIn.field_72995_K)
        {
            IRpgData rpgData = RpgData.getRpgData(entityplayer);
            float f = 1.0F;
            EntityThrowingKnife entityarrow = new EntityThrowingKnife(worldIn, entityplayer);
            // Speed is fixed at 2.0 and inaccuracy at 1.0, with no throwSpeed setting.
            entityarrow.func_184547_a(entityplayer, entityplayer.field_70125_A, entityplayer.field_70177_z, 0.0F, f * 2.0F, 1.0F);
            // This adds 5 plus the POWER_THROW skill level, so level 2 adds 7. It uses the level
            // rather than an upgrade value.
            entityarrow.func_70239_b(entityarrow.func_70242_d() + 5.0 + rpgData.getSkillLevel(RARpgManager.SkillId.POWER_THROW.getId()));

            // Otherwise the pickup status stays at whatever the entity sets.
            if (entityplayer.field_71075_bZ.field_75098_d)
            {
                entityarrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
            }

            worldIn.func_72838_d(entityarrow);
            worldIn.func_184148_a(null, entityplayer.field_70165_t, entityplayer.field_70163_u, entityplayer.field_70161_v, SoundEvents.field_187797_fA, SoundCategory.NEUTRAL, 0.5F, 0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F));
        }

        return new ActionResult(EnumActionResult.SUCCESS, itemstack);
    }
}
