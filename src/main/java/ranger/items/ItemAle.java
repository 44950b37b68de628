/*
 * A drinkable item: func_77659_a calls func_184598_c for the hand, func_77661_b returns DRINK and
 * func_77626_a returns 32. func_77654_b does the work on the stack it is given. For players it
 * calls func_75122_a(4, 1.0F) and swaps in an empty ale container. Where field_72995_K is false it
 * rolls random effects, and the odds and durations depend on whether the drinker's RpgData nation
 * is Skandia.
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

import ranger.effects.EffectRegistry;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.RpgDataProvider;

public class ItemAle extends ItemRA{

	@Override
	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
    {
		if(entityLiving instanceof EntityPlayer){
			EntityPlayer player = (EntityPlayer) entityLiving;
			player.func_71024_bL().func_75122_a(4, 1.0F);
			// The stack shrinks and the empty container is given back only when func_184812_l_ is
			// false: in the held slot when the stack is used up, else into the inventory, else
			// dropped.
			if(!player.func_184812_l_()){
				ItemStack empty = new ItemStack(RAItemLoader.getItem("ale_empty"));
				stack.func_190918_g(1);
				if(stack.func_190926_b())
					stack = empty;
				else if(!player.field_71071_by.func_70441_a(empty))
					player.func_71019_a(empty, false);
			}
		}
		// Effects and their random rolls run only in this branch, so each drink rolls just once
		// rather than once per side.
		if(!worldIn.field_72995_K){
			// The capability check comes first, and && short-circuits, so getRpgData is never
			// reached without it. Such drinkers fall to the non-Skandia branch. The nation id is
			// compared ignoring case.
			if(entityLiving.hasCapability(RpgDataProvider.RPG_DATA, null) && RpgData.getRpgData(entityLiving).getNation().equalsIgnoreCase(RARpgManager.NationId.SKANDIA.getId())){
				// Skandians have a 1 in 2 chance of DRUNK. Otherwise DRUNK is left alone and
				// field_76420_g is applied instead.
				if(field_77697_d.nextInt(2)==0){
					if(entityLiving.func_70644_a(EffectRegistry.DRUNK)){
						// An existing DRUNK effect is lengthened by a roll of 0..599 added to the
						// value read from it, e.g. 200 plus a roll of 450 gives 650.
						entityLiving.func_70690_d(new PotionEffect(EffectRegistry.DRUNK, entityLiving.func_70660_b(EffectRegistry.DRUNK).func_76459_b()+field_77697_d.nextInt(600)));
					}else{
						// A fresh DRUNK lasts 300 plus 0..599, so between 300 and 899.
						entityLiving.func_70690_d(new PotionEffect(EffectRegistry.DRUNK,  300+field_77697_d.nextInt(600)));
					}
				}else{
					// The effect is removed first and then re-added. Two separate rolls give a
					// duration of 0..499 and an amplifier of 0 or 1.
					entityLiving.func_184589_d(MobEffects.field_76420_g);
					entityLiving.func_70690_d(new PotionEffect(MobEffects.field_76420_g,  field_77697_d.nextInt(500), field_77697_d.nextInt(2)));
				}
			}else{
				// Non-Skandians, including entities without the capability, get DRUNK 3 times in 4
				// with a wider roll of 0..1199. On the fourth outcome nothing is applied.
				if(field_77697_d.nextInt(4)!=0){
					if(entityLiving.func_70644_a(EffectRegistry.DRUNK)){
						entityLiving.func_70690_d(new PotionEffect(EffectRegistry.DRUNK, entityLiving.func_70660_b(EffectRegistry.DRUNK).func_76459_b()+field_77697_d.nextInt(1200)));
					}else{
						// A fresh DRUNK here lasts 300..1499.
						entityLiving.func_70690_d(new PotionEffect(EffectRegistry.DRUNK,  300+field_77697_d.nextInt(1200)));
					}
				}
			}
		}
        // Returns either the shrunk original stack or, once it has emptied, the empty container.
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
