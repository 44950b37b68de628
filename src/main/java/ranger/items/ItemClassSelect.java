/*
 * Opens GuiClassSelect through Minecraft.func_71410_x() when used where field_72995_K is true. The
 * other side does nothing, and both sides return SUCCESS with the held stack unchanged.
 */
package ranger.items;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import ranger.gui.GuiClassSelect;

public class ItemClassSelect extends ItemRA{
	
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn){
		if(worldIn.field_72995_K){
			Minecraft.func_71410_x().func_147108_a(new GuiClassSelect());
		}
		return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}
}
