/*
 * Summons an EntityMorgarath when func_180614_a runs where field_72995_K is false. The boss is
 * positioned, prepared with func_180482_a and the local difficulty, ignited, given a field_76421_d
 * effect and passed through func_110163_bv before it joins the world. One item is then taken from
 * the held stack unless field_75098_d is set.
 */
package ranger.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import ranger.entities.EntityMorgarath;

public class ItemChallengeMorgarath extends ItemRA{
	
	public ItemChallengeMorgarath() {
		func_77637_a(RAItemLoader.RANGER_TAB);
	}
	
	public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        if (!worldIn.field_72995_K)
        {
        	EntityMorgarath morgarath = new EntityMorgarath(worldIn);
        	// The block's integer corner is used with y raised by one, so a click on (10,64,-3)
        	// places it at (10.0,65.0,-3.0).
        	morgarath.func_70107_b(pos.func_177958_n(), pos.func_177956_o()+1, pos.func_177952_p());
        	morgarath.func_180482_a(worldIn.func_175649_E(pos), null);
        	morgarath.ignite();
        	// Duration 300 with amplifier 20, and both boolean flags false.
        	morgarath.func_70690_d(new PotionEffect(MobEffects.field_76421_d,300,20,false,false));
        	morgarath.func_110163_bv();
            worldIn.func_72838_d(morgarath);
            ItemStack heldStack = player.func_184586_b(hand);
            if (!player.field_71075_bZ.field_75098_d)
            {
                heldStack.func_190918_g(1);
            }
        }
        // SUCCESS is returned on both sides, including the side where nothing spawns.
        return EnumActionResult.SUCCESS;
    }

}
