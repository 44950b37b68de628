// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Keeps tameness, owner, saddle, armour and variant in plain fields, whereas the host's horse
 * keeps them in synced data entries.
 */
public class EntityHorse extends EntityAnimal {

    private boolean tame;
    private boolean saddled;
    @Nullable
    private UUID ownerId;
    private ItemStack saddle = ItemStack.field_190927_a;
    private ItemStack armor = ItemStack.field_190927_a;
    private int variant;

    public EntityHorse(World worldIn) {
        super(worldIn);
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable ageable) {
        // The partner is ignored, so breeding always gives a plain horse of variant 0, whereas the
        // host's can give a mule.
        return new EntityHorse(this.field_70170_p);
    }

    public boolean func_110248_bS() {
        return tame;
    }

    public void func_110234_j(boolean tamed) {
        this.tame = tamed;
    }

    /** Tames the horse for the player, who becomes its owner. */
    public boolean func_110263_g(EntityPlayer player) {
        this.ownerId = player.func_110124_au();
        this.tame = true;
        return true;
    }

    @Nullable
    public UUID getOwnerUniqueId() {
        return ownerId;
    }

    public void func_110251_o(boolean saddledIn) {
        this.saddled = saddledIn;
    }

    public void func_146086_d(ItemStack stack) {
        this.armor = stack;
    }

    public void func_110235_q(int variantIn) {
        this.variant = variantIn;
    }

    /** Slot 400 takes the saddle (saddling the horse when not empty), slot 401 the armour. */
    @Override
    public boolean func_174820_d(int inventorySlot, ItemStack itemStackIn) {
        // Any stack is accepted in both slots, whereas the host refuses a non-saddle in slot 400
        // and non-armour in slot 401.
        if (inventorySlot == 400) {
            this.saddle = itemStackIn;
            this.saddled = !itemStackIn.func_190926_b();
            return true;
        }
        if (inventorySlot == 401) {
            this.armor = itemStackIn;
            return true;
        }
        return super.func_174820_d(inventorySlot, itemStackIn);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("Tame", tame);
        compound.func_74757_a("Saddle", saddled);
        compound.func_74768_a("Variant", variant);
        if (ownerId != null) {
            compound.func_186854_a("Owner", ownerId);
        }
        if (!saddle.func_190926_b()) {
            compound.func_74782_a("SaddleItem", saddle.func_77955_b(new NBTTagCompound()));
        }
        if (!armor.func_190926_b()) {
            compound.func_74782_a("ArmorItem", armor.func_77955_b(new NBTTagCompound()));
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        tame = compound.func_74767_n("Tame");
        saddled = compound.func_74767_n("Saddle");
        variant = compound.func_74762_e("Variant");
        ownerId = compound.func_186855_b("Owner") ? compound.func_186857_a("Owner") : null;
        saddle = compound.func_74764_b("SaddleItem") ? new ItemStack(compound.func_74775_l("SaddleItem")) : ItemStack.field_190927_a;
        armor = compound.func_74764_b("ArmorItem") ? new ItemStack(compound.func_74775_l("ArmorItem")) : ItemStack.field_190927_a;
    }
}
