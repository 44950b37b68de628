/*
 * Builds a table of class-restricted crafting recipes and registers five furnace recipes.
 * registerRecipes fills the static recipesForClass map, which is keyed by class id string. Some
 * recipes are fixed lists; others are derived for every ItemWeapon, ItemRASword and ItemRAArmor in
 * RAItemLoader.items from those items' counts and materials. Every addition goes through the
 * addRecipeFor overloads, which drop a recipe when its output is null or fails func_190926_b, or
 * when any input fails func_190926_b. getRecipesFor then returns the stored list for one class.
 * registerRecipes reads the RAItemLoader, RABlockLoader and RARpgManager registries, so they must
 * be filled first; calling it twice appends every recipe again, because nothing removes
 * duplicates.
 */
package ranger.util;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

import ranger.blocks.RABlockLoader;
import ranger.items.ItemRAArmor;
import ranger.items.ItemRASword;
import ranger.items.ItemWeapon;
import ranger.items.RAItemLoader;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

/**
 * Holds only static state and static methods, so all callers share one recipe table.
 */
public class RACrafting
{
	/**
	 * Map of RA class to a list of recipes with that class requirement
	 */
	private static final HashMap<String, ArrayList<RARecipe>> recipesForClass = new HashMap<>();

	/**
	 * Returns the live list stored in recipesForClass, not a copy, so anything a caller adds to or
	 * removes from it changes the table itself.
	 */
	public static ArrayList<RARecipe> getRecipesFor(String raClass)
	{
		// An unknown class id gets an empty list that is stored under that id, so later
		// addRecipeFor calls for the same id append to the list already handed out.
		return recipesForClass.computeIfAbsent(raClass, k -> new ArrayList<>());
	}

	/**
	 * Fills recipesForClass and the furnace table. Because it only appends, each call adds a full
	 * second set of recipes.
	 */
	public static void registerRecipes()
	{
		// Uses the Item overload, so if getItem returns null for an oakleaf name the recipe is
		// silently skipped.
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("bronze_oakleaf"), new ItemStack(Blocks.field_150362_t, 1),
				new ItemStack(Items.field_191525_da), new ItemStack(Items.field_151074_bl));
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("silver_oakleaf"), new ItemStack(Blocks.field_150362_t, 1),
				new ItemStack(Items.field_151042_j));
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("gold_oakleaf"), new ItemStack(Blocks.field_150362_t, 1),
				new ItemStack(Items.field_151043_k));
		
		// Derives recipes from each loaded item's type, stats and material; items that are none of
		// the three handled types get no recipe here.
		for(Item item : RAItemLoader.items.values())
		{
			if(item instanceof ItemWeapon)
			{
				// Weapons are made from sticks plus a main material chosen per weapon
				ItemWeapon weapon = (ItemWeapon) item;
				// The main material is picked by an ordered chain: striker first, then the two
				// wooden weapons, then hard-steel weapons other than arridi_lance, and the
				// Items.field_151042_j stack for the rest. As a result, arridi_lance falls to the
				// last branch even when hardSteel() is true.
				ItemStack mainItem;
				
				if(weapon == RAItemLoader.getItem("striker"))
					mainItem = new ItemStack(Items.field_151043_k, weapon.craftIronCount);
				
				else if(weapon == RAItemLoader.getItem("wooden_mace") || weapon == RAItemLoader.getItem("wooden_club"))
					mainItem = new ItemStack(Blocks.field_150344_f, weapon.craftIronCount);
				
				else if(weapon.hardSteel() && weapon != RAItemLoader.getItem("arridi_lance"))
					mainItem = new ItemStack(RAItemLoader.getItem("hardened_steel"), weapon.craftIronCount);
				
				else
					mainItem = new ItemStack(Items.field_151042_j, weapon.craftIronCount);
				
				// One recipe is added per entry in the weapon's class list. For example, a weapon
				// with craftStickCount 2, craftIronCount 3 and two classes gets the same two-stack
				// recipe under both class ids.
				for(int i = 0; i < weapon.getRAClassList().length; i++)
				{
					// A negative craftIronCount marks a weapon as uncraftable; the test does not
					// depend on i, so it skips every class of that weapon.
					if(weapon.craftIronCount < 0)
					  continue;
					
					// For the ranger class, ranger_saxe gets its own stick, diamond and iron recipe.
					// Its other classes take the else branch, the standard sticks plus mainItem recipe.
					if(weapon == RAItemLoader.getItem("ranger_saxe") && weapon.getRAClassList()[i].getId().equalsIgnoreCase(RARpgManager.ClassId.RANGER.getId()))
					{
						addRecipeFor(weapon.getRAClassList()[i].getId(), item,
								new ItemStack(Items.field_151055_y, 1), new ItemStack(Items.field_151045_i), new ItemStack(Items.field_151042_j));
					}
					else
						{
						  addRecipeFor(weapon.getRAClassList()[i].getId(), item, new ItemStack(Items.field_151055_y, weapon.craftStickCount), mainItem);
						}
				}
			}
			else if(item instanceof ItemRASword)
			{
				ItemRASword weapon = (ItemRASword) item;
				ItemStack blade;
				
				// Swords use the same stick-plus-material scheme as weapons, but only the
				// hardSteel() flag picks the blade material, with no per-name exceptions.
				if(weapon.hardSteel())
					blade = new ItemStack(RAItemLoader.getItem("hardened_steel"), weapon.craftIronCount);
				else
					blade = new ItemStack(Items.field_151042_j, weapon.craftIronCount);
				
				for(int i = 0; i < weapon.getRAClassList().length; i++)
				{
					// As with weapons, a negative craftIronCount skips every class entry of the
					// sword.
					if(weapon.craftIronCount < 0)
					  continue;
					
					addRecipeFor(weapon.getRAClassList()[i].getId(), item, new ItemStack(Items.field_151055_y, weapon.craftStickCount), blade);
				}
			}
			else if(item instanceof ItemRAArmor)
			{
				ItemRAArmor raArmor = (ItemRAArmor) item;
				if(Arrays.asList(raArmor.getRAClassList()).contains(RARpgManager.ClassId.WARGAL))
				  continue;
				
				// The material count depends on the armor slot returned by func_185083_B_: feet 4,
				// legs 7, chest 8, head 5. Any other slot leaves it at 0.
				int count = 0;
				switch(raArmor.func_185083_B_())
				{
					case FEET:
					  count = 4;
						break;
					case LEGS:
					  count = 7;
						break;
					case CHEST:
					  count = 8;
						break;
					case HEAD:
					  count = 5;
						break;
					default:
						break;
				}
				// Integer division halves the count for TOUGH_WOOL, rounding down: chest 8 becomes
				// 4, legs 7 becomes 3, head 5 becomes 2, feet 4 becomes 2.
				if(raArmor.func_82812_d() == RAItemLoader.TOUGH_WOOL)
				  count /= 2;
				
				// The material branch below is re-evaluated per class entry, so every class in the
				// armor's list gets an identical recipe.
				for(int i = 0; i < raArmor.getRAClassList().length; i++)
				{
					// Three named RANGER_MATERIAL tunics get a fixed recipe built on their oakleaf
					// item plus 4 and 4 of two other stacks; other armor of that material uses the
					// slot-based count alone.
					if(raArmor.func_82812_d() == RAItemLoader.RANGER_MATERIAL)
					{
						if(raArmor == RAItemLoader.getItem("ranger_tunic_apprentice"))
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(RAItemLoader.getItem("bronze_oakleaf")),
									new ItemStack(Blocks.field_150325_L, 4), new ItemStack(Items.field_151116_aA, 4));
						
						else if(raArmor == RAItemLoader.getItem("ranger_tunic"))
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(RAItemLoader.getItem("silver_oakleaf")),
									new ItemStack(Blocks.field_150325_L, 4), new ItemStack(Items.field_151116_aA, 4));
						
						else if(raArmor == RAItemLoader.getItem("ranger_tunic_retired"))
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(RAItemLoader.getItem("gold_oakleaf")),
									new ItemStack(Blocks.field_150325_L, 4), new ItemStack(Items.field_151116_aA, 4));
						
						else
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(Blocks.field_150325_L, count));
					}
					else if(raArmor.func_82812_d() == RAItemLoader.TOUGH_WOOL)
						addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(Blocks.field_150325_L, count));
					
					else if(raArmor.func_82812_d() == RAItemLoader.TOUGH_LEATHER || raArmor.func_82812_d() == RAItemLoader.TATTERED_LEATHER)
					{
						// Leather armor whose registry path contains "paint" needs one
						// Items.field_151100_aR stack with metadata 11 instead of the slot-based
						// count.
						if(raArmor.getRegistryName().func_110623_a().contains("paint"))
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(Items.field_151100_aR, 1, 11));
						
						else
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(Items.field_151116_aA, count));
					}
					else
					{
						// Armor of any other material uses the slot-based count of one stack,
						// except scotti_padded_tunic, which has a fixed two-stack recipe.
						if(raArmor == RAItemLoader.getItem("scotti_padded_tunic"))
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(Items.field_151116_aA, 4),
									new ItemStack(Items.field_151042_j, 4));
						else
							addRecipeFor(raArmor.getRAClassList()[i].getId(), item, new ItemStack(Items.field_151042_j, count));
					}
				}
			}
		}
		
		// The remaining recipes are fixed and are added after the derived ones, so they follow
		// them in each class's list.
		addRecipeFor(RARpgManager.ClassId.CELTIC_MINER.getId(), new ItemStack(RAItemLoader.getItem("celtic_stone_pickaxe")), new ItemStack(Items.field_151055_y, 2),
				new ItemStack(Blocks.field_150347_e, 3));
		addRecipeFor(RARpgManager.ClassId.CELTIC_MINER.getId(), new ItemStack(RAItemLoader.getItem("celtic_iron_pickaxe")), new ItemStack(Items.field_151055_y, 2), new ItemStack(Items.field_151042_j, 3));
		
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("recurve_bow"), 
				new ItemStack(Items.field_151055_y, 3), new ItemStack(Items.field_151007_F, 3));

        addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("ranger_longbow"),
                new ItemStack(Items.field_151055_y, 4), new ItemStack(Items.field_151007_F, 4));
		
		// Temujai archers get the same arrow and flaming_arrow recipes further down, because each
		// class id holds its own list.
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), new ItemStack(Items.field_151032_g, 8), new ItemStack(Items.field_151055_y, 1),
				new ItemStack(Items.field_151008_G), new ItemStack(Blocks.field_150347_e));
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), new ItemStack(RAItemLoader.getItem("flaming_arrow"), 1), new ItemStack(Items.field_151032_g, 1),
				new ItemStack(Blocks.field_150478_aa));

		addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), RAItemLoader.getItem("longbow"), new ItemStack(Items.field_151055_y, 4),
				new ItemStack(Items.field_151007_F, 4));
		addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), new ItemStack(RAItemLoader.getItem("araluen_shield"), 1), new ItemStack(Items.field_151042_j, 1),
				new ItemStack(Blocks.field_150344_f, 1));
		addRecipeFor(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId(), new ItemStack(RAItemLoader.getItem("skandian_shield"), 1), new ItemStack(Items.field_151042_j, 1),
				new ItemStack(Blocks.field_150344_f, 1));

        addRecipeFor(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId(), new ItemStack(RAItemLoader.getItem("ale_empty"), 1 ), new ItemStack(Blocks.field_150344_f, 1),
                new ItemStack(Items.field_151055_y));

        addRecipeFor(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId(), new ItemStack(RABlockLoader.getBlock("ale_barrel"), 1 ), new ItemStack(Blocks.field_150344_f, 4),
                new ItemStack(Items.field_151131_as), new ItemStack(Items.field_151102_aT), new ItemStack(Blocks.field_150328_O, 1, 4), new ItemStack(Blocks.field_150338_P));

        addRecipeFor(RARpgManager.ClassId.SCOTTI_WARRIOR.getId(), new ItemStack(RAItemLoader.getItem("scotti_targe"), 1), new ItemStack(Items.field_151042_j, 1),
				new ItemStack(Blocks.field_150344_f, 1));

        // The two nigiri recipes differ only in metadata: output metadata 0 takes an input stack
        // with metadata 0, and output metadata 1 takes one with metadata 1.
        addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), new ItemStack(RAItemLoader.getItem("nigiri"), 1, 0 ), new ItemStack(Items.field_151115_aP, 1), new ItemStack(Items.field_151014_N));
        addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), new ItemStack(RAItemLoader.getItem("nigiri"), 1, 1 ), new ItemStack(Items.field_151115_aP, 1, 1), new ItemStack(Items.field_151014_N));

        addRecipeFor(RARpgManager.ClassId.TEMUJAI_ARCHER.getId(), new ItemStack(Items.field_151032_g, 8), new ItemStack(Items.field_151055_y, 1),
				new ItemStack(Items.field_151008_G), new ItemStack(Blocks.field_150347_e));
		addRecipeFor(RARpgManager.ClassId.TEMUJAI_ARCHER.getId(), new ItemStack(RAItemLoader.getItem("flaming_arrow"), 1), new ItemStack(Items.field_151032_g, 1),
				new ItemStack(Blocks.field_150478_aa));

        // The coffee chain is registered for RANGER here and repeated for ARALUEN_KNIGHT below;
        // coffee_mug needs the two outputs of the recipes just before it.
        addRecipeFor(RARpgManager.ClassId.RANGER.getId(), new ItemStack(RAItemLoader.getItem("coffee_grounds"), 1), new ItemStack(Items.field_151100_aR, 1, 3));
        addRecipeFor(RARpgManager.ClassId.RANGER.getId(), new ItemStack(RAItemLoader.getItem("coffee_mug_empty"), 1), new ItemStack(Items.field_151119_aD, 3));
        addRecipeFor(RARpgManager.ClassId.RANGER.getId(), new ItemStack(RAItemLoader.getItem("coffee_mug"), 1), new ItemStack(RAItemLoader.getItem("coffee_mug_empty")), new ItemStack(RAItemLoader.getItem("coffee_grounds")));

        addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), new ItemStack(RAItemLoader.getItem("coffee_grounds"), 1), new ItemStack(Items.field_151100_aR, 1, 3));
        addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), new ItemStack(RAItemLoader.getItem("coffee_mug_empty"), 1), new ItemStack(Items.field_151119_aD, 3));
        addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), new ItemStack(RAItemLoader.getItem("coffee_mug"), 1), new ItemStack(RAItemLoader.getItem("coffee_mug_empty")), new ItemStack(RAItemLoader.getItem("coffee_grounds")));

        // Challenge items are added once per listed class, and each list of classes differs per
        // challenge, so a class missing from a list cannot craft that challenge.
        addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("challenge_morgarath"), new ItemStack(Items.field_151040_l, 2));
        addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), RAItemLoader.getItem("challenge_morgarath"), new ItemStack(Items.field_151040_l, 2));
        addRecipeFor(RARpgManager.ClassId.SCOTTI_WARRIOR.getId(), RAItemLoader.getItem("challenge_morgarath"), new ItemStack(Items.field_151040_l, 2));
        addRecipeFor(RARpgManager.ClassId.ARRIDI_WARRIOR.getId(), RAItemLoader.getItem("challenge_morgarath"), new ItemStack(Items.field_151040_l, 2));
        addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), RAItemLoader.getItem("challenge_morgarath"), new ItemStack(Items.field_151040_l, 2));

        addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("challenge_temujai"), new ItemStack(RAItemLoader.getItem("temujai_saber"), 2));
        addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), RAItemLoader.getItem("challenge_temujai"), new ItemStack(RAItemLoader.getItem("temujai_saber"), 2));
        addRecipeFor(RARpgManager.ClassId.SCOTTI_WARRIOR.getId(), RAItemLoader.getItem("challenge_temujai"), new ItemStack(RAItemLoader.getItem("temujai_saber"), 2));
        addRecipeFor(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId(), RAItemLoader.getItem("challenge_temujai"), new ItemStack(RAItemLoader.getItem("temujai_saber"), 2));
        addRecipeFor(RARpgManager.ClassId.ARRIDI_WARRIOR.getId(), RAItemLoader.getItem("challenge_temujai"), new ItemStack(RAItemLoader.getItem("temujai_saber"), 2));
        addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), RAItemLoader.getItem("challenge_temujai"), new ItemStack(RAItemLoader.getItem("temujai_saber"), 2));

        addRecipeFor(RARpgManager.ClassId.RANGER.getId(), RAItemLoader.getItem("challenge_yusal"), new ItemStack(RAItemLoader.getItem("arridi_scimitar"), 2));
        addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), RAItemLoader.getItem("challenge_yusal"), new ItemStack(RAItemLoader.getItem("arridi_scimitar"), 2));
        addRecipeFor(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId(), RAItemLoader.getItem("challenge_yusal"), new ItemStack(RAItemLoader.getItem("arridi_scimitar"), 2));
        addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), RAItemLoader.getItem("challenge_yusal"), new ItemStack(RAItemLoader.getItem("arridi_scimitar"), 2));

        // Treaty metadata is the nation's position in the nation map
        Map<String, Integer> indices = new HashMap<>();
		// The metadata therefore depends on the key iteration order of nationMap. Treaty recipes
		// match their nation only while that order stays the same between registration and use.
		int i = 0;
		for(String nationId : RARpgManager.nationMap.keySet())
		{
			indices.put(nationId, i);
			i++;
		}
        
        // These two Wargal recipes carry no filter, unlike the ones that follow.
        addRecipeFor(RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("tattered_leather_pants"), 1), new ItemStack(Items.field_151116_aA, 1));
        addRecipeFor(RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("tattered_leather_tunic"), 1), new ItemStack(Items.field_151116_aA, 1));
        
        // The filter asks RpgData for the player's PRIMITIVE_TAILOR level each time it is
        // evaluated; a level above 0 passes. The following three recipes share this filter.
        Predicate<EntityPlayer> tailorFilter = p -> RpgData.getRpgData(p).getSkillLevel(RARpgManager.SkillId.PRIMITIVE_TAILOR.getId()) > 0;
        addRecipeFor(tailorFilter, RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("black_leather_pants"), 1), new ItemStack(Items.field_151116_aA, 7));
        addRecipeFor(tailorFilter, RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("black_leather_tunic"), 1), new ItemStack(Items.field_151116_aA, 8));
        addRecipeFor(tailorFilter, RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("wargal_hood"), 1), new ItemStack(Items.field_151116_aA, 5));

        // This second tier requires a PRIMITIVE_TAILOR level above 1, so a level-1 player passes
        // only the first filter.
        Predicate<EntityPlayer> tailorFilter2 = p -> RpgData.getRpgData(p).getSkillLevel(RARpgManager.SkillId.PRIMITIVE_TAILOR.getId()) > 1;
        addRecipeFor(tailorFilter2, RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("black_studded_leather_tunic"), 1), new ItemStack(Items.field_151116_aA, 8), new ItemStack(Items.field_151042_j, 4));
        addRecipeFor(tailorFilter2, RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("wargal_champion_pants"), 1), new ItemStack(RAItemLoader.getItem("araluen_hero_pants")), new ItemStack(RAItemLoader.getItem("hardened_steel"), 1));
        addRecipeFor(tailorFilter2, RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("wargal_champion_tunic"), 1), new ItemStack(RAItemLoader.getItem("araluen_hero_tunic")), new ItemStack(RAItemLoader.getItem("hardened_steel"), 2));
        
        // indices.get returns an Integer that is unboxed into int, so the SKANDIA id must be a key
        // of nationMap when this runs.
        int skandia = indices.get(RARpgManager.NationId.SKANDIA.getId());
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, skandia), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("temujai_general_helm"), 1));
		addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, skandia), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("temujai_general_helm"), 1));
		addRecipeFor(RARpgManager.ClassId.SCOTTI_WARRIOR.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, skandia), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("temujai_general_helm"), 1));
		addRecipeFor(RARpgManager.ClassId.ARRIDI_WARRIOR.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, skandia), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("temujai_general_helm"), 1));
		addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, skandia), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("temujai_general_helm"), 1));
		addRecipeFor(RARpgManager.ClassId.WARGAL.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, skandia), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("temujai_general_helm"), 1));

        // The same unboxing applies here, so the ARRIDA id must also be present in nationMap.
        int arrida = indices.get(RARpgManager.NationId.ARRIDA.getId());
		addRecipeFor(RARpgManager.ClassId.RANGER.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, arrida), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("tualaghi_leader_keffiyeh"), 1));
		addRecipeFor(RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, arrida), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("tualaghi_leader_keffiyeh"), 1));
		addRecipeFor(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, arrida), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("tualaghi_leader_keffiyeh"), 1));
		addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), new ItemStack(RAItemLoader.getItem("treaty"), 1, arrida), new ItemStack(Items.field_151121_aF, 1), new ItemStack(RAItemLoader.getItem("tualaghi_leader_keffiyeh"), 1));

        // hardened_steel is craftable only by these two classes; other classes can get it through
        // the smelting recipes at the end.
        addRecipeFor(RARpgManager.ClassId.ARRIDI_WARRIOR.getId(), RAItemLoader.getItem("hardened_steel"), new ItemStack(Items.field_151042_j, 1), new ItemStack(Items.field_151045_i, 1));
        addRecipeFor(RARpgManager.ClassId.SENSHI.getId(), RAItemLoader.getItem("hardened_steel"), new ItemStack(Items.field_151042_j, 1), new ItemStack(Items.field_151045_i, 1));

        // Every class in classMap gets the rope and flag_of_command recipes, including classes
        // that have no other recipe in this method.
        for(RAClass raClass : RARpgManager.classMap.values())
		{
			addRecipeFor(raClass.id, new ItemStack(RABlockLoader.getBlock("rope"), 4), new ItemStack(Items.field_151007_F, 4));
			addRecipeFor(raClass.id, new ItemStack(RAItemLoader.getItem("flag_of_command"), 1), new ItemStack(Items.field_151055_y,2), new ItemStack(Blocks.field_150325_L, 1));
		}
        
        // These five items smelt back into one hardened_steel; the float argument is the smelting
        // experience, which is 1 for each except senshi_nagamaki at 2.
        GameRegistry.addSmelting(RAItemLoader.getItem("ranger_saxe"), new ItemStack(RAItemLoader.getItem("hardened_steel")), 1F);
        GameRegistry.addSmelting(RAItemLoader.getItem("arridi_broadsword"), new ItemStack(RAItemLoader.getItem("hardened_steel")), 1F);
        GameRegistry.addSmelting(RAItemLoader.getItem("senshi_katana"), new ItemStack(RAItemLoader.getItem("hardened_steel")), 1F);
        GameRegistry.addSmelting(RAItemLoader.getItem("senshi_wakizashi"), new ItemStack(RAItemLoader.getItem("hardened_steel")), 1F);
        GameRegistry.addSmelting(RAItemLoader.getItem("senshi_nagamaki"), new ItemStack(RAItemLoader.getItem("hardened_steel")), 2F);
	}
	
	/**
	 * Adds a recipe with no filter by passing null to the filtered overload.
	 */
	public static void addRecipeFor(String raClass, ItemStack craft, ItemStack... require)
	{
		addRecipeFor(null, raClass, craft, require);
	}
	
	/**
	 * Accepts a bare Item and wraps it as a one-item stack, after skipping the recipe when the
	 * item is null or any requirement fails func_190926_b.
	 */
	public static void addRecipeFor(String raClass, Item craft, ItemStack... require)
	{
		// The null check comes first because getItem can return null for an unregistered name, and
		// wrapping null in a stack would lose that signal.
		if(craft == null)
		  return;
		
		// One failing requirement discards the whole recipe instead of adding it with a part
		// missing.
		for(int i = 0; i < require.length; i++)
		{
			if(require[i].func_190926_b())
			  return;
		}
		addRecipeFor(raClass, new ItemStack(craft) , require);
	}
	
	/**
	 * Every overload ends here. The recipe is added only when the output and all requirements pass
	 * func_190926_b, and it is filed under raClass together with the optional player filter.
	 */
	public static void addRecipeFor(@Nullable Predicate<EntityPlayer> filter, String raClass, ItemStack craft, ItemStack... require)
	{
		// Checking the output and inputs again here also covers callers that pass ItemStacks
		// directly and skip the Item overload.
		if(craft.func_190926_b())
		  return;
		
		for(int i = 0; i < require.length; i++)
		{
			if(require[i].func_190926_b())
			  return;
		}
		
		// Creates the list on first use of a class id, in the same way that getRecipesFor does.
		if(!recipesForClass.containsKey(raClass))
		  recipesForClass.put(raClass, new ArrayList<>());
		
		// The require array is passed to RARecipe as given, and entries are appended in call
		// order, so each list keeps registration order.
		RARecipe recipe = new RARecipe(craft, require, filter);
		recipesForClass.get(raClass).add(recipe);
	}
}
