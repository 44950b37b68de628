/*
 * Defines a configurable melee weapon item whose stats and behaviour are set once through chained
 * setters that return this, then read by the item callbacks. While a player or EntityRABase holds
 * the weapon selected, func_77663_a copies that entity's class id and weapon progression into the
 * stack's NBT tag. isRightClass and getProgression read those tag values back.
 * getAttributeModifiers and the tooltip use them to apply and show a wrong-class attack speed
 * penalty that shrinks as progression grows. Polearm, pike, axe and horse-pulling flags change
 * damage, shield handling, use action and tooltip text.
 */
package ranger.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ranger.entities.EntityRABase;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class ItemWeapon extends ItemTool implements IRAClassItem {

    /**
     * Per-weapon stick and iron counts, defaulting to 1 and 3, changed through setCraftStickCount
     * and setCraftIronCount.
     */
    public int craftStickCount = 1;
    public int craftIronCount = 3;
    /**
     * In this class it only feeds the tooltip, which shows "+N Reach" when it is above zero.
     */
    public float extraReach = 0.0F;
    /**
     * Classes that can use the weapon without penalty; the empty default makes isRightClass accept
     * every stack.
     */
    RARpgManager.ClassId[] raClassList = new RARpgManager.ClassId[0];
    /**
     * Base damage from the constructor; getAttributeModifiers applies it minus 1, and halves that
     * for short non-axe polearms.
     */
    float field_77865_bY;
    /**
     * Attack speed modifier from the constructor, adjusted per stack in getAttributeModifiers by
     * the class penalty, the clamp and progression.
     */
    float field_185065_c;
    boolean hardSteel = false;
    EnumRarity rarity = EnumRarity.COMMON;

    public boolean isAxe = false;
    public boolean polearm = false;
    public boolean isPike = false;
    public boolean pullOffHorse = false;
    /**
     * Changed only by setPolearm; above 5 marks a mounted-only polearm with full damage, 5 or less
     * halves damage.
     */
    public float thrustDist = 5F;

    protected static final UUID REACH_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA4");

    /**
     * Passes an empty set of effective blocks to ItemTool, and keeps damage and speed in this
     * class's own fields, which the overrides below read.
     */
    public ItemWeapon(Item.ToolMaterial material, float damage, float attackSpeed) {
        super(material, new HashSet<>());
        this.field_185065_c = attackSpeed;
        this.field_77865_bY = damage;
        this.func_77637_a(RAItemLoader.RANGER_TAB);
    }

    public ItemWeapon setRarity(EnumRarity rarity) {
        this.rarity = rarity;
        return this;
    }

    public ItemWeapon setCraftStickCount(int count) {
        this.craftStickCount = count;
        return this;
    }

    public ItemWeapon setCraftIronCount(int count) {
        this.craftIronCount = count;
        return this;
    }

    public ItemWeapon setAxe() {
        this.isAxe = true;
        return this;
    }

    public ItemWeapon setHardSteel() {
        this.hardSteel = true;
        return this;
    }

    public ItemWeapon setExtraReach(float extraReach) {
        this.extraReach = extraReach;
        return this;
    }

    //Allow axes to disable shields similar to vanilla
    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, EntityLivingBase entity, EntityLivingBase attacker) {
        return isAxe;
    }

    //Refers to RAClasses that can use this item.
    @Override
    public RARpgManager.ClassId[] getRAClassList() {
        return this.raClassList;
    }

    @Override
    public boolean hardSteel() {
        return this.hardSteel;
    }

    //Enchanted weapons show as rare, otherwise the configured rarity.
    public EnumRarity func_77613_e(ItemStack stack) {
        return (stack.func_77948_v() ? EnumRarity.RARE : rarity);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        // Adds dark red colouring only when the func_77658_a string contains "morgarath"; other
        // names pass through unchanged.
        String name = super.func_77653_i(stack);
        if (this.func_77658_a().contains("morgarath")) {
            return (TextFormatting.DARK_RED + name);
        }
        return name;
    }

    public float getAttackDamage() {
        return field_77865_bY;
    }

    //Sets which classes can use this item.
    public ItemWeapon setClasses(RARpgManager.ClassId... ids) {
        this.raClassList = ids;
        return this;
    }

    /**
     * The single-argument form marks a polearm that is not a pike.
     */
    public ItemWeapon setPolearm(float thrustDist) {
        return this.setPolearm(thrustDist, false);
    }

    public ItemWeapon setPolearm(float thrustDist, boolean isPike) {
        this.polearm = true;
        this.thrustDist = thrustDist;
        this.isPike = isPike;
        return this;
    }

    public ItemWeapon setPullsOffHorse() {
        this.pullOffHorse = true;
        return this;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Runs only when field_72995_K is false and pullOffHorse is set, and calls func_184226_ay
        // on the target's func_184187_bx when that is an EntityHorse; the parent's result is
        // returned in every case.
        if (!attacker.field_70170_p.field_72995_K) {
            if ((target.func_184187_bx() instanceof EntityHorse) && this.pullOffHorse) {
                target.func_184187_bx().func_184226_ay();
            }
        }
        return super.func_77644_a(stack, target, attacker);
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        // Acts only while the stack is selected by a player or EntityRABase. A stack with no tag
        // gets one seeded with an empty class and zero progression, so the reads below find both
        // keys.
        if (isSelected && (entityIn instanceof EntityPlayer || entityIn instanceof EntityRABase)) {
            NBTTagCompound nbt;
            if (!stack.func_77942_o()) {
                nbt = new NBTTagCompound();
                nbt.func_74778_a("class", "");
                nbt.func_74768_a("progression", 0);
                stack.func_77982_d(nbt);
            } else {
                nbt = stack.func_77978_p();
            }
            IRpgData data = RpgData.getRpgData(entityIn);
            // Progression is kept per weapon type, keyed by this item's registry name.
            int progression = data.getWeaponProgression(this.getRegistryName().func_110623_a());
            // Each key is written only when its value differs, so an unchanged tag is not
            // rewritten on every call.
            if (!nbt.func_74779_i("class").equals(data.getClassId())) {
                nbt.func_74778_a("class", data.getClassId());
            }
            if (!nbt.func_74764_b("progression") || nbt.func_74762_e("progression") != progression) {
                nbt.func_74768_a("progression", progression);
            }
        }
    }

    /**
     * Returns true for an untagged stack or an empty class list, so such stacks carry no penalty.
     * Otherwise the stored class must equal one listed id exactly, case included; for example, a
     * list {ranger} with tag class "knight" gives false.
     */
    public boolean isRightClass(ItemStack stack) {
        if (stack.func_77942_o() && this.raClassList.length > 0) {
            String raClass = stack.func_77978_p().func_74779_i("class");
            for (int i = 0; i < this.raClassList.length; i++) {
                if (this.raClassList[i].getId().equals(raClass)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A missing tag or key counts as 0, and values are capped at 1000, so progression / 1000 never
     * exceeds 1 in the penalty maths.
     */
    public int getProgression(ItemStack stack) {
        if (!stack.func_77942_o()) {
            return 0;
        }
        return Math.min(stack.func_77978_p().func_74764_b("progression") ? stack.func_77978_p().func_74762_e("progression") : 0, 1000);
    }

    /**
     * Only the main hand gets modifiers; every other slot receives an empty map.
     */
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot equipmentSlot, ItemStack stack) {
        Multimap multimap = HashMultimap.create();
        if (equipmentSlot == EntityEquipmentSlot.MAINHAND) {
            float damage = field_77865_bY - 1;
            float attackSpeed = field_185065_c;
            // The wrong-class path takes 1 off speed, clamps, then adds progression/1000. For
            // example, speed -2.4 with progression 500 becomes -3.4, is not clamped, and ends at
            // -2.9.
            if (!this.isRightClass(stack)) {
                attackSpeed -= 1.0f;
            }
            // The clamp runs before the progression bonus; for example, -3.2 minus the penalty
            // would be -4.2 and becomes -3.9.
            if (attackSpeed <= -4.0f) {
                attackSpeed = -3.9f;
            }
            if (!this.isRightClass(stack)) {
                int progression = this.getProgression(stack);
                float progMod = progression / 1000.0f;
                attackSpeed += progMod;
            }
            multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Tool modifier", attackSpeed, 0));
            // Short polearms that are not axes deal half: a stored damage of 9 gives 8, applied as
            // 4.
            if (this.polearm && !this.isAxe && this.thrustDist <= 5F) {
                multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Tool modifier", damage / 2.0F, 0));
            } else {
                multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Tool modifier", damage, 0));
            }
        }
        return multimap;
    }

    @SideOnly(value = Side.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Untagged stacks, or calls with no world, get no extra tooltip lines.
        if (worldIn == null || stack.func_77978_p() == null) {
            return;
        }
        if (this.raClassList.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.raClassList.length; i++) {
                // Each id is looked up in RARpgManager.classMap for its display name, and the
                // names are joined with commas, so two classes give "For: A, B".
                sb.append(RARpgManager.classMap.get(this.raClassList[i].getId()).name);
                if (i + 1 < this.raClassList.length) {
                    sb.append(", ");
                }
            }
            tooltip.add("For: " + sb.toString());
        }
        
        if (!this.isRightClass(stack)) {
            int progression = this.getProgression(stack);
            float progMod = progression / 1000.0f;
            // Shows the net loss 1 - progression/1000, rounded up to one decimal; for example,
            // progression 250 gives ceil(7.5)/10, shown as -0.8.
            tooltip.add(TextFormatting.RED + "Wrong class penalty! -" + (Math.ceil((1.0f - progMod) * 10.0f) / 10.0) + " Attack Speed");
        }
        // Pike text takes precedence; the mounted-only note needs a non-axe polearm with
        // thrustDist above 5, matching the full-damage case in getAttributeModifiers.
        if (this.isPike) {
            tooltip.add(TextFormatting.YELLOW + "x5 Damage against Cavalry");
        } else if (!this.isAxe && this.polearm && this.thrustDist > 5F) {
            tooltip.add(TextFormatting.YELLOW + "Must be used on horseback");
        }
        if (this.extraReach > 0f) {
            tooltip.add("+" + this.extraReach + " Reach");
        }
    }

    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) { }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // A polearm's use fails unless func_184592_cb holds an ItemShield, and the held stack is
        // returned unchanged; other weapons defer to the parent.
        if (this.polearm) {
            if (!(playerIn.func_184592_cb().func_77973_b() instanceof ItemShield)) {
                return new ActionResult(EnumActionResult.FAIL, playerIn.func_184586_b(handIn));
            }
        }
        return super.func_77659_a(worldIn, playerIn, handIn);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        // Polearms report EnumAction.NONE, so using one plays no use animation; other weapons keep
        // the parent's action.
        return this.polearm ? EnumAction.NONE : super.func_77661_b(stack);
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return super.func_77626_a(stack);
    }

}
