/*
 * Bow that starts drawing on right-click when findAmmo finds arrows, or in creative mode, and
 * shoots on release. func_77615_a turns the time held into a power from 0 to 1. On the server it
 * builds the arrow from that power, the bow's velocity and damage factors, and its enchantments.
 * It then plays the sound and takes one arrow from the stack findAmmo returned. setClasses and
 * getRAClassList hold the RPG class list that IRAClassItem exposes.
 */
package ranger.items;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Enchantments;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

import ranger.rpg.RARpgManager;

/**
 * Bow tied to RPG classes. The arrow's damage is multiplied by damage and its launch speed by
 * velocity. An arrow shot from a "flaming_arrow" is set on fire.
 */
public class ItemRABow extends ItemBow implements IRAClassItem {

    /**
     * Starts as an empty array, so a bow that never gets setClasses reports no classes rather than
     * null.
     */
    RARpgManager.ClassId[] raClassList = new RARpgManager.ClassId[0];
    float damage;
    float velocity;

    public ItemRABow(float damage, float velocity) {
        this.damage = damage;
        this.velocity = velocity;
        this.func_77637_a(RAItemLoader.RANGER_TAB);
    }

    /**
     * Returns this so the call can be chained where the item is built. The varargs array is stored
     * as passed.
     */
    public ItemRABow setClasses(RARpgManager.ClassId... classes) {
        this.raClassList = classes;
        return this;
    }

    @Override
    public RARpgManager.ClassId[] getRAClassList() {
        return this.raClassList;
    }

    @Override
    public boolean hardSteel() {
        return false;
    }

    /**
     * The off hand is searched first, then the main hand, then the inventory from slot 0. An empty
     * stack means no arrows.
     */
    protected ItemStack findAmmo(EntityPlayer player) {
        if (player.func_184592_cb().func_77973_b() instanceof ItemArrow) {
            return player.func_184592_cb();
        }
        if (player.func_184614_ca().func_77973_b() instanceof ItemArrow) {
            return player.func_184614_ca();
        }
        InventoryPlayer inventory = player.field_71071_by;
        // Slots are scanned in index order and the first arrow stack wins. The stack is returned
        // as it sits in its slot, and func_77615_a later shrinks it by one after a shot.
        for (int slot = 0; slot < inventory.func_70302_i_(); slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack.func_77973_b() instanceof ItemArrow) {
                return stack;
            }
        }
        // Callers test the result with func_190926_b, never against null.
        return ItemStack.field_190927_a;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack heldStack = playerIn.func_184586_b(handIn);
        // Drawing needs arrows, except in creative mode.
        if (!playerIn.field_71075_bZ.field_75098_d && this.findAmmo(playerIn).func_190926_b()) {
            return new ActionResult(EnumActionResult.FAIL, heldStack);
        }
        playerIn.func_184598_c(handIn);
        return new ActionResult(EnumActionResult.SUCCESS, heldStack);
    }

    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        if (!(entityLiving instanceof EntityPlayer)) {
            return;
        }
        EntityPlayer player = (EntityPlayer) entityLiving;
        boolean creative = player.field_71075_bZ.field_75098_d;
        ItemStack ammo = this.findAmmo(player);
        // In creative mode a shot is made even with no arrows. ammo is then empty, so the flaming
        // check fails and nothing is shrunk.
        if (ammo.func_190926_b() && !creative) {
            return;
        }

        // Charge ticks are the use duration minus timeLeft. ItemBow's curve with f = ticks / 20
        // gives (f² + 2f) / 3, capped at 1. So 20 ticks gives 1.0 and 10 ticks gives about 0.42.
        // Two ticks give 0.07, below the 0.1 cutoff, so the shortest draw that shoots is 3 ticks
        // (about 0.11).
        float power = ItemBow.func_185059_b(this.func_77626_a(stack) - timeLeft);
        // Released too early: nothing is shot.
        if (power < 0.1F) {
            return;
        }

        if (!worldIn.field_72995_K) {
            EntityArrow arrow = new EntityTippedArrow(worldIn, player);
            // The launch speed scales with both draw and bow. A full draw with velocity 1.5 gives
            // 1.0 × 3 × 1.5 = 4.5, with inaccuracy 1.0.
            arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, power * 3.0F * this.velocity, 1.0F);
            // The arrow's base damage is multiplied first. Power's bonus is added afterward, so it
            // is not scaled by the factor. With a base of 2.0 and damage 1.5 the arrow has 3.0,
            // and Power II then adds 2 × 0.5 + 0.5 = 1.5, for 4.5.
            arrow.func_70239_b(arrow.func_70242_d() * this.damage);

            // Power, Punch and Flame on the bow, as the mod's archers apply them.
            int powerLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
            if (powerLevel > 0) {
                arrow.func_70239_b(arrow.func_70242_d() + powerLevel * 0.5D + 0.5D);
            }
            int punchLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
            if (punchLevel > 0) {
                arrow.func_70240_a(punchLevel);
            }
            if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack) > 0) {
                // Both Flame and a flaming arrow set the arrow burning for 100.
                arrow.func_70015_d(100);
            }

            // Nothing else sets a flaming arrow alight.
            if (ammo.func_77973_b() == RAItemLoader.getItem("flaming_arrow")) {
                arrow.func_70015_d(100);
            }

            if (creative) {
                // A creative shot leaves an arrow that only creative players can pick up.
                arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
            }

            // Each shot costs the bow one point of durability.
            stack.func_77972_a(1, player);
            worldIn.func_72838_d(arrow);
        }

        // The sound runs on both sides. Full power with a random draw of 0 gives pitch 1 / 1.2 +
        // 0.5 ≈ 1.33.
        worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187866_fi, SoundCategory.PLAYERS, 1.0F, 1.0F / (field_77697_d.nextFloat() * 0.4F + 1.2F) + power * 0.5F);

        if (!creative) {
            ammo.func_190918_g(1);
        }
    }
}
