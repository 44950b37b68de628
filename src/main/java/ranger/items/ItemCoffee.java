/*
 * A drinkable mug: func_77659_a calls func_184598_c, and the item reports DRINK and a length of
 * 32. func_77654_b calls func_75122_a(4, 1.0F) for players and returns the empty mug. Where
 * field_72995_K is false it stacks one effect and reapplies another.
 */
package ranger.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemCoffee extends ItemRA{

	@Override
	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
    {
		if(entityLiving instanceof EntityPlayer){
			EntityPlayer player = (EntityPlayer) entityLiving;
			player.func_71024_bL().func_75122_a(4, 1.0F);
			// The stack shrinks and the empty mug is given back only when func_184812_l_ is false:
			// in the held slot when the stack is used up, else into the inventory, else dropped.
			if(!player.func_184812_l_()){
				ItemStack empty = new ItemStack(RAItemLoader.getItem("coffee_mug_empty"));
				stack.func_190918_g(1);
				if(stack.func_190926_b())
					stack = empty;
				else if(!player.field_71071_by.func_70441_a(empty))
					player.func_71019_a(empty, false);
			}
		}
		if(!worldIn.field_72995_K){
			// field_76422_e always gets amplifier 3. An existing effect is extended by 600 from
			// the value read from it, e.g. 500 becomes 1100, while a fresh one starts at 1200.
			if(entityLiving.func_70644_a(MobEffects.field_76422_e)){
				entityLiving.func_70690_d(new PotionEffect(MobEffects.field_76422_e, entityLiving.func_70660_b(MobEffects.field_76422_e).func_76459_b()+600,3));
			}else{
				entityLiving.func_70690_d(new PotionEffect(MobEffects.field_76422_e,  1200,3));
			}
			// Applied on every drink at a flat 300 with the default amplifier, regardless of the
			// branch above.
			entityLiving.func_70690_d(new PotionEffect(MobEffects.field_76424_c,  300));
		}
        // Returns the shrunk stack, or the empty mug once the stack is used up.
        return stack;
    }
	
	
	
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn){
        playerIn.func_184598_c(handIn);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    }

	@Override
	public int func_77626_a(ItemStack stack)
    {
        return 32;
    }
	
    public EnumAction func_77661_b(ItemStack stack)
    {
        return EnumAction.DRINK;
    }
}
