package ranger.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * Food with two kinds: metadata 0 is made from fish 0 and metadata 1 from fish 1 (see
 * RACrafting). Both kinds feed the same.
 */
public class ItemNigiri extends ItemFood {

    public ItemNigiri(int amount, float saturation, boolean isWolfFood) {
        super(amount, saturation, isWolfFood);
        // Metadata tells the kinds apart, so it is not used as damage.
        this.func_77627_a(true);
        this.func_77656_e(0);
        this.func_77637_a(RAItemLoader.RANGER_TAB);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (this.func_194125_a(tab)) {
            // One stack per kind, metadata 0 and 1.
            for (int i = 0; i < 2; i++) {
                items.add(new ItemStack(this, 1, i));
            }
        }
    }
}
