/*
 * An ItemArrow subclass whose constructor only adds it to RAItemLoader.RANGER_TAB.
 */
package ranger.items;

import net.minecraft.item.ItemArrow;

public class ItemFlamingArrow extends ItemArrow{
	public ItemFlamingArrow() {
		func_77637_a(RAItemLoader.RANGER_TAB);
	}

}
