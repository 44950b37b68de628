/*
 * A knife that is thrown on right-click. Unless the main hand holds ranger_saxe, one knife is
 * spent, and the server side spawns an EntityThrowingKnife whose damage grows with the player's
 * POWER_THROW skill level.
 */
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
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer player, EnumHand handIn) {
        ItemStack heldStack = player.func_184586_b(handIn);
        // With ranger_saxe in the main hand, the item only starts being used in the clicked hand;
        // nothing is thrown or consumed.
        if(player.func_184614_ca().func_77973_b() == RAItemLoader.getItem("ranger_saxe")){
            player.func_184598_c(handIn);
            return  new ActionResult(EnumActionResult.SUCCESS, heldStack);
        }

        if (!player.field_71075_bZ.field_75098_d)
        {
            heldStack.func_190918_g(1);
        }

        if (!worldIn.field_72995_K)
        {
            IRpgData rpgData = RpgData.getRpgData(player);
            EntityThrowingKnife knife = new EntityThrowingKnife(worldIn, player);
            // Fixed speed 2.0 and inaccuracy 1.0, unlike ItemThrowableWeapon, whose speed depends
            // on throwSpeed.
            knife.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, 2.0F, 1.0F);
            // Damage gains a flat 5 plus the POWER_THROW level, so at level 3 the knife adds 8 to
            // its existing damage.
            knife.func_70239_b(knife.func_70242_d() + 5.0 + rpgData.getSkillLevel(RARpgManager.SkillId.POWER_THROW.getId()));

            // Creative throws can only be picked up by creative players, matching the stack that
            // was not reduced above.
            if (player.field_71075_bZ.field_75098_d)
            {
                knife.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
            }

            worldIn.func_72838_d(knife);
            worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187797_fA, SoundCategory.NEUTRAL, 0.5F, 0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F));
        }

        return new ActionResult(EnumActionResult.SUCCESS, heldStack);
    }
}
