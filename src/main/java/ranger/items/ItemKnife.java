/*
 * Knife that can be raised as a guard. Right-click starts using it only when the off hand is empty
 * and the attack bar is full. While in use its action is BLOCK for up to 72000 ticks, and the
 * "blocking" property lets the client model show the raised pose.
 */
package ranger.items;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Knife weapon that blocks like ItemRASword: held raised with the BLOCK use action.
 */
public class ItemKnife extends ItemWeapon {

    public ItemKnife(Item.ToolMaterial material, float damage, float attackSpeed) {
        super(material, damage, attackSpeed);
        // The property reads 1 only while an entity is actively using this exact stack, so a knife
        // that is merely held reads 0. With no entity it also reads 0.
        this.func_185043_a(new ResourceLocation("blocking"), new IItemPropertyGetter()
        {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entityIn)
            {
                return entityIn != null && entityIn.func_184587_cr() && entityIn.func_184607_cu() == stack ? 1.0F : 0.0F;
            }
        });
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BLOCK;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // 72000 ticks is an hour at 20 ticks per second, so in practice the guard lasts as long as
        // the use button is held.
        return 72000;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack heldStack = playerIn.func_184586_b(handIn);
        // As with ItemRASword, blocking needs an empty off hand and a full attack bar.
        if (!playerIn.func_184592_cb().func_190926_b()) {
            return new ActionResult(EnumActionResult.FAIL, heldStack);
        }
        // Neither failure changes the stack. Only the success path calls func_184598_c, which
        // starts the use.
        if (playerIn.func_184825_o(0.5F) < 1) {
            return new ActionResult(EnumActionResult.FAIL, heldStack);
        }
        playerIn.func_184598_c(handIn);
        return new ActionResult(EnumActionResult.SUCCESS, heldStack);
    }
}
