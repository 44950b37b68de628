/*
 * Describes a crafting recipe as a result stack, a list of required stacks and an optional player
 * predicate. canCraft checks the player's inventory against the requirements, and checkFilter
 * decides separately whether the recipe applies to that player.
 */
package ranger.util;

import com.google.common.base.Predicate;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class RARecipe {
	
	protected ItemStack craftedItem = ItemStack.field_190927_a;
	protected ItemStack[] requirements;
	
	protected Predicate<EntityPlayer> filter;
	
	protected RARecipe(ItemStack craftedItem, ItemStack[] requirements, @Nullable Predicate<EntityPlayer> filter) {
		this.craftedItem = craftedItem;
		this.requirements = requirements;
		this.filter = filter;
	}

	/**
	 * Matches by item only, ignoring metadata and NBT, and sums stack sizes across slots until the
	 * required count is reached. For 5 arrows with slots holding 3 and 4, the total reaches 7 at
	 * the second slot and counts as enough. Each requirement is counted independently, so two
	 * requirements for the same item can both be met by the same stacks. An empty requirements
	 * array returns true.
	 */
	public boolean canCraft(EntityPlayer player) {
		InventoryPlayer invP = player.field_71071_by;
		
		boolean[] enoughFound = new boolean[requirements.length];
		int[] amountFound = new int[requirements.length];
		
		for(int reqIndex = 0; reqIndex < requirements.length; reqIndex++) {
			for(int slot = 0; slot < invP.func_70302_i_(); slot++) {
				if(invP.func_70301_a(slot).func_77973_b() == requirements[reqIndex].func_77973_b()) {
					amountFound[reqIndex] += invP.func_70301_a(slot).func_190916_E();
					if(amountFound[reqIndex] >= requirements[reqIndex].func_190916_E()) {
						enoughFound[reqIndex] = true;
						break;
					}
				}
			}
			// Returns as soon as one requirement falls short, so later requirements are not
			// scanned.
			if(enoughFound[reqIndex] == false) return false;
		}
		
		return true;
	}
	
	public ItemStack getCrafted() {
		return craftedItem;
	}
	
	public ItemStack[] getRequirements() {
		return requirements;
	}
	
	public boolean checkFilter(EntityPlayer player) {
		// A recipe built without a predicate is open to every player.
		if(filter == null) return true;
		return filter.test(player);
	}
	
}
