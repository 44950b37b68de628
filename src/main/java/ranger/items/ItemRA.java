/*
 * Base Item that adds itself to RAItemLoader.RANGER_TAB; the ale, coffee and flag items extend it.
 */
package ranger.items;

import net.minecraft.item.Item;

public class ItemRA extends Item{
	
	public ItemRA(){
		func_77637_a(RAItemLoader.RANGER_TAB);
	}

}
