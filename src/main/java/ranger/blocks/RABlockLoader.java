/*
 * Builds and registers the mod's blocks. init collects the rope, the ale barrel and one crafting
 * table per class of every nation, skipping the two excluded class ids. It then registers each
 * collected block, plus an ItemBlock with the same registry name, with Forge.
 * RARpgManager.nationMap must already be filled when init runs, or no crafting tables are made.
 */
package ranger.blocks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.commons.lang3.text.WordUtils;

import ranger.rpg.Nation;
import ranger.rpg.RARpgManager;

public class RABlockLoader {

	/**
	 * Keyed by the id given to registerBlock. Insertion order is kept, so blocks are registered in
	 * the order init adds them. A repeated id replaces the earlier block.
	 */
	public static Map<String, Block> blocks = new LinkedHashMap<>();

	public static final String ROPE = "rope";
	public static final String ALE_BARREL = "ale_barrel";
	/**
	 * Maps each class id to its crafting table's block id, for example "archer" to
	 * "crafting_table_archer".
	 */
	public static Map<String, String> craftingTableMap = new HashMap<>();

	public static void init() {
		registerBlock(new BlockRope(), ROPE, "Rope");
		registerBlock(new BlockAleBarrel(), ALE_BARREL, "Ale Barrel");

		for (Nation nation : RARpgManager.nationMap.values()) {
			for (String classId : nation.classes) {
				if (!classId.equalsIgnoreCase(RARpgManager.ClassId.KALKARA.getId()) && !classId.equalsIgnoreCase(RARpgManager.ClassId.BANDIT.getId())) {
					// A class listed by two nations produces the same id, so the later table
					// replaces the earlier one and only one is registered.
					String blockId = "crafting_table_" + classId;
					registerBlock(new BlockRACrafting(classId, Material.field_151575_d), blockId, WordUtils.capitalize(classId.replace("_", " ")) + " Crafting Table");
					craftingTableMap.put(classId, blockId);
				}
			}
		}

		// Registration waits until every block is collected. This is why registerBlock on its own
		// only fills the map.
		for (Block block : blocks.values()) {
			ForgeRegistries.BLOCKS.register(block);
			ItemBlock itemBlock = new ItemBlock(block);
			itemBlock.setRegistryName(block.getRegistryName());
			ForgeRegistries.ITEMS.register(itemBlock);
		}
	}

	public static Block getBlock(String id) {
		// An unknown id gives the air block rather than null.
		return blocks.getOrDefault(id, Blocks.field_150350_a);
	}

	public static void registerBlock(Block block, String id, String name) {
		// Only the registry name is lowercased; the map key and the "ranger."-prefixed translation
		// key keep the id's case.
		block.setRegistryName(id.toLowerCase());
		block.func_149663_c("ranger." + id);
		blocks.put(id, block);
	}
}
