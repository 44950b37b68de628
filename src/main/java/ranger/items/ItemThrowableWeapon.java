/*
 * A melee weapon that can also be thrown. Right-click either merges or splits striker items
 * between the hands, or spends one item and, on the server, spawns an EntityThrowingWeapon through
 * throwWeapon. The thrown entity's speed comes from throwSpeed, and its damage comes from the
 * inherited field_77865_bY plus any POWER_THROW upgrade the player has.
 */
package ranger.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

import ranger.entities.EntityThrowingWeapon;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.Skill;

public class ItemThrowableWeapon extends ItemWeapon {

    /**
     * Only reported through isMainlyThrowing; nothing in this class changes behaviour based on it.
     */
    boolean mainlyThrowing = false;
    float throwSpeed = 2.0F;

    public ItemThrowableWeapon(Item.ToolMaterial material, float damage, float attackSpeed) {
        super(material, damage, attackSpeed);
    }

    public ItemThrowableWeapon setMainlyThrowing(){
        this.mainlyThrowing = true;
        return this;
	}

    public ItemThrowableWeapon setThrowSpeed(float throwSpeed) {
        this.throwSpeed = throwSpeed;
        return this;
    }

    public boolean isMainlyThrowing() {
        return this.mainlyThrowing;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer player, EnumHand handIn) {
        ItemStack heldStack = player.func_184586_b(handIn);

        // Two strikers, one in each hand, combine: the off-hand stack loses one and the main hand
        // is replaced by a fresh double_striker stack, with no throw.
        if(player.func_184614_ca().func_77973_b() == RAItemLoader.getItem("striker") && player.func_184592_cb().func_77973_b() == RAItemLoader.getItem("striker")){
            player.func_184592_cb().func_190918_g(1);
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("double_striker")));
            return  new ActionResult(EnumActionResult.SUCCESS, heldStack);
		} else if(handIn == EnumHand.OFF_HAND && player.func_184592_cb().func_77973_b() == RAItemLoader.getItem("double_striker") && player.func_184614_ca().func_190926_b()){
            player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(RAItemLoader.getItem("striker")));
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("striker")));
            return  new ActionResult(EnumActionResult.SUCCESS, heldStack);
		}

        if (!player.field_71075_bZ.field_75098_d)
        {
            // The held stack shrinks on both sides so the counts agree. Only the side where
            // field_72995_K is false spawns the entity and plays the sound, whose pitch is half
            // that used by the throwing knife.
            heldStack.func_190918_g(1);
        }

        if (!worldIn.field_72995_K)
        {
            this.throwWeapon(worldIn, player, 1.0F, true, 1.0F);
            worldIn.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187797_fA, SoundCategory.NEUTRAL, 0.5F, 0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F) / 2);
        }

        return new ActionResult(EnumActionResult.SUCCESS, heldStack);
    }

    public void throwWeapon(World worldIn, EntityPlayer player, float strength, boolean pickup, float inaccuracy)
    {
        // The entity carries a new single stack of this item, not the held stack with its tag.
        EntityThrowingWeapon thrownWeapon = new EntityThrowingWeapon(worldIn, player, new ItemStack(this));
        // Launch speed is strength times throwSpeed, so right-click's strength of 1 with the
        // default throwSpeed of 2.0 gives 2.0.
        thrownWeapon.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, strength * throwSpeed, inaccuracy);
        float damage = this.field_77865_bY;
        Skill.SkillUpgrade ptUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.POWER_THROW.getId()).getCurrentUpgrade(RpgData.getRpgData(player));
        // Example: with field_77865_bY at 4 and an upgrade value of 2, 6 is added on top of the
        // entity's existing damage.
        if(ptUpgrade != null) damage += ptUpgrade.value;
        thrownWeapon.func_70239_b(thrownWeapon.func_70242_d() + damage);

        // Pickup is limited to creative players when pickup is false or the thrower is in creative
        // mode, so creative throws do not hand out extra items.
        if (!pickup || player.field_71075_bZ.field_75098_d)
        {
            thrownWeapon.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
        }

        worldIn.func_72838_d(thrownWeapon);
    }
}
