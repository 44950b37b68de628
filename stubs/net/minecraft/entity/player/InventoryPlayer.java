// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

/** Slots 0-35 main (0-8 the hotbar), 36-39 armour (feet to head), 40 the off hand. */
public class InventoryPlayer {

    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    /** The selected hotbar slot. */
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer playerIn) {
        this.field_70458_d = playerIn;
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                return list.get(index);
            }
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : allInventories) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    /** Whether any slot holds a non-empty stack of the same item and metadata. */
    public boolean func_70431_c(ItemStack stack) {
        for (NonNullList<ItemStack> list : allInventories) {
            for (ItemStack slot : list) {
                if (!slot.func_190926_b() && slot.func_77969_a(stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts the stack into the main inventory: first onto matching stacks with room, then into
     * empty slots. The given stack shrinks by what went in; true when all of it did.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack slot = field_70462_a.get(i);
            if (!slot.func_190926_b() && slot.func_77969_a(stack) && ItemStack.func_77970_a(slot, stack) && slot.func_77985_e()) {
                int room = slot.func_77976_d() - slot.func_190916_E();
                int moved = Math.min(room, stack.func_190916_E());
                if (moved > 0) {
                    slot.func_190917_f(moved);
                    stack.func_190918_g(moved);
                }
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                int moved = Math.min(stack.func_77976_d(), stack.func_190916_E());
                ItemStack placed = stack.func_77946_l();
                placed.func_190920_e(moved);
                field_70462_a.set(i, placed);
                stack.func_190918_g(moved);
            }
        }
        return stack.func_190926_b();
    }

    /**
     * Removes up to maxCount items of the item (null: any), metadata (-1: any) and tag (null: any)
     * from every slot; returns how many were removed. A maxCount of 0 only counts them.
     */
    public int func_174925_a(@Nullable Item itemIn, int metadataIn, int removeCount, @Nullable NBTTagCompound itemNBT) {
        int removed = 0;
        for (NonNullList<ItemStack> list : allInventories) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack slot = list.get(i);
                if (slot.func_190926_b() || itemIn != null && slot.func_77973_b() != itemIn
                        || metadataIn > -1 && slot.func_77960_j() != metadataIn
                        || itemNBT != null && !itemNBT.equals(slot.func_77978_p())) {
                    continue;
                }
                int take = removeCount <= 0 ? slot.func_190916_E() : Math.min(removeCount - removed, slot.func_190916_E());
                removed += take;
                if (removeCount != 0) {
                    slot.func_190918_g(take);
                    if (slot.func_190926_b()) {
                        list.set(i, ItemStack.field_190927_a);
                    }
                    if (removeCount > 0 && removed >= removeCount) {
                        return removed;
                    }
                }
            }
        }
        return removed;
    }

    /** Each tick: every stack's item gets its inventory update; the selected hotbar stack is marked. */
    public void func_70429_k() {
        for (NonNullList<ItemStack> list : allInventories) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.func_190926_b()) {
                    stack.func_77973_b().func_77663_a(stack, field_70458_d.field_70170_p, field_70458_d, i, list == field_70462_a && i == field_70461_c);
                }
            }
        }
    }

    public NBTTagList func_70442_a(NBTTagList list) {
        for (int i = 0; i < func_70302_i_(); i++) {
            ItemStack stack = func_70301_a(i);
            if (!stack.func_190926_b()) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.func_74768_a("Slot", i);
                stack.func_77955_b(tag);
                list.func_74742_a(tag);
            }
        }
        return list;
    }

    public void func_70443_b(NBTTagList list) {
        for (NonNullList<ItemStack> inventory : allInventories) {
            inventory.clear();
        }
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            func_70299_a(tag.func_74762_e("Slot"), new ItemStack(tag));
        }
    }
}
