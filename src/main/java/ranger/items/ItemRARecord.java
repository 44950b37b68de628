/*
 * An ItemRecord built from a record name and SoundEvent and added to RAItemLoader.RANGER_TAB, with
 * a protected constructor.
 */
package ranger.items;

import net.minecraft.item.ItemRecord;
import net.minecraft.util.SoundEvent;

public class ItemRARecord extends ItemRecord{

	protected ItemRARecord(String recordName, SoundEvent soundIn) {
		super(recordName, soundIn);
		func_77637_a(RAItemLoader.RANGER_TAB);
	}
}
