// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class CreativeTabs {
    public static final List<CreativeTabs> TABS = new ArrayList<>();

    /** The search tab, which lists every item. */
    public static final CreativeTabs field_78027_g = new CreativeTabs("search") {
        @Override
        public ItemStack func_78016_d() {
            return ItemStack.field_190927_a;
        }
    };

    private final String tabLabel;
    private final int tabIndex;
    private ItemStack iconItemStack = ItemStack.field_190927_a;

    public CreativeTabs(String label) {
        this.tabLabel = label;
        this.tabIndex = TABS.size();
        TABS.add(this);
    }

    public abstract ItemStack func_78016_d();

    /** Every registered item adds its stacks for this tab. */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : Item.allItems()) {
            item.func_150895_a(this, items);
        }
    }
}
