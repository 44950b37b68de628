/*
 * A single-stack flag (func_77625_d(1)) that stores a squad number in the stack's NBT under
 * "squad". When used where field_72995_K is true, it casts a 200-long ray from the player's eyes.
 * It then opens GuiRACommand for the hit block's position, or the hit entity's position, together
 * with the player. getSquad and setSquad read and write the tag.
 */
package ranger.items;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import ranger.gui.GuiRACommand;

public class ItemCommandFlag extends ItemRA{

	public ItemCommandFlag(){
		func_77625_d(1);
	}
	
	public int getSquad(ItemStack stack){
		// Falls back to 0 when the stack has no compound or the compound lacks "squad", so 0
		// doubles as "unset".
		return stack.func_77978_p()!=null && stack.func_77978_p().func_74764_b("squad") ? stack.func_77978_p().func_74762_e("squad") : 0;
	}
	
	public void setSquad(ItemStack stack, int squad){
		// The compound is created on first write, so setSquad works on a fresh stack.
		if(stack.func_77978_p()==null){
			stack.func_77982_d(new NBTTagCompound());
		}
		stack.func_77978_p().func_74768_a("squad", squad);
	}
	
	 public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
		if(world.field_72995_K){
			RayTraceResult rayTraceResult = this.rayTrace(player, 200);
			if(rayTraceResult!=null){
				BlockPos targetPos = null;
				if(rayTraceResult.field_72313_a == RayTraceResult.Type.BLOCK){
					targetPos = rayTraceResult.func_178782_a();
				}else if(rayTraceResult.field_72313_a == RayTraceResult.Type.ENTITY){
					// For an entity hit, func_180425_c of that entity becomes the target instead
					// of a block position.
					targetPos = rayTraceResult.field_72308_g.func_180425_c();
				}
				// A miss, or any other result type, leaves targetPos null, and no screen opens.
				if(targetPos!=null){
					Minecraft.func_71410_x().func_147108_a(new GuiRACommand(targetPos, player));
				}
			}
		}
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
	 
	 public RayTraceResult rayTrace(EntityPlayer player, double blockReachDistance)
	    {
	        Vec3d eyePos = player.func_174824_e(1.0F);
	        Vec3d lookVec = player.func_70676_i(1.0F);
	        // endPos is the eye position plus the look vector scaled by the distance. With a look
	        // of (0,0,1) and a distance of 200, an eye at (0,65,0) gives (0,65,200).
	        Vec3d endPos = eyePos.func_72441_c(lookVec.field_72450_a * blockReachDistance, lookVec.field_72448_b * blockReachDistance, lookVec.field_72449_c * blockReachDistance);
	        return player.field_70170_p.func_147447_a(eyePos, endPos, false, false, true);
	    }
}
