/*
 * A pickaxe built from the given tool material and added to RAItemLoader.RANGER_TAB, with a
 * protected constructor.
 */
package ranger.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;

public class ItemRAPickaxe extends ItemPickaxe{

	protected ItemRAPickaxe(Item.ToolMaterial material) {
		super(material);
		func_77637_a(RAItemLoader.RANGER_TAB);
	}
}
