/*
 * A treaty item whose metadata selects a nation. getNation maps the metadata to a position in
 * RARpgManager.nationMap's values, the creative tab lists one stack per position, and the
 * translation key appends the nation's id. Using it on the server records a treaty between the
 * user's nation and the chosen one through RAWorldData, spending one item only when the two
 * nations were not already allied.
 */
package ranger.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import ranger.rpg.IRpgData;
import ranger.rpg.Nation;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.util.RAWorldData;

public class ItemTreaty extends ItemRA {

    public ItemTreaty() {
        // Variants are told apart by metadata, and the item has no durability.
        this.func_77627_a(true);
        this.func_77656_e(0);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);

        if(!worldIn.field_72995_K){
            Nation nation = getNation(stack);
            // Metadata outside the known nations has no treaty to apply
            if(nation == null) return new ActionResult(EnumActionResult.FAIL, stack);
            String nationId = nation.id;
            IRpgData rpgData = RpgData.getRpgData(playerIn);
            // The user must belong to a nation present in nationMap and different from the
            // treaty's nation; otherwise a message is sent and nothing is recorded.
            if(nationId.equals(rpgData.getNation())){
                playerIn.func_145747_a(new TextComponentString(TextFormatting.RED + "You are already a part of that nation!"));
			} else if(!RARpgManager.nationMap.containsKey(rpgData.getNation())){
                playerIn.func_145747_a(new TextComponentString(TextFormatting.RED + "You don't belong to a nation!"));
			} else {
                if(RAWorldData.get(worldIn).areNationsAllied(rpgData.getNation(), nationId)) {
                    playerIn.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Already allied with " + nation.name + "!"));
				} else {
                    playerIn.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Created an alliance with " + nation.name + "!"));
                    // Creative players keep the item, and so does anyone whose nations were
                    // already allied.
                    if(!playerIn.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
				}
                // A treaty with Arrida also records one with Bedullin for the user's nation.
                if(nationId.equals(RARpgManager.NationId.ARRIDA.getId())){
                    RAWorldData.get(worldIn).addTreaty(rpgData.getNation(), RARpgManager.NationId.BEDULLIN.getId());
				}
                // addTreaty runs whether or not the nations were already allied.
                RAWorldData.get(worldIn).addTreaty(rpgData.getNation(), nationId);
			}
		}

        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    public Nation getNation(ItemStack stack) {
        // Metadata is an index into the map's iteration order, so it only maps to the same nation
        // while that order stays the same. With three nations, metadata 0 to 2 resolve, and 3 or a
        // negative value gives null.
        List<Nation> nations = new ArrayList<>(RARpgManager.nationMap.values());
        int index = stack.func_77960_j();

        return index >= 0 && index < nations.size() ? nations.get(index) : null;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        Nation nation = getNation(stack);

        if(nation == null)
            return super.func_77667_c(stack);

        // Example: a nation with id "North" yields the base name followed by ".north".
        return super.func_77658_a() + '.' + nation.id.toLowerCase();
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items){
        if(this.func_194125_a(tab)) {
            // The loop index becomes the metadata, producing exactly the range that getNation
            // accepts.
            for(int i = 0; i < RARpgManager.nationMap.size(); i++) items.add(new ItemStack(this, 1, i));
        }
    }
}
