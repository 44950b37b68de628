/*
 * A sword item that ties its attack-speed attribute to the wielder's class and weapon progression.
 * While the stack is selected by a player or an EntityRABase, the per-tick update copies that
 * entity's class id and progression from its RPG data into the stack tag. isRightClass and
 * getProgression read that tag back, and getAttributeModifiers and the tooltip use them to apply
 * and show a wrong-class penalty. The builder setters return this so definitions can chain them.
 * Right-clicking starts a blocking use that the registered "blocking" property reports to the
 * client.
 */
package ranger.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ranger.entities.EntityRABase;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class ItemRASword extends ItemSword implements IRAClassItem {

	public int craftStickCount = 1;
	public int craftIronCount = 3;
	/**
	 * Empty by default, which makes isRightClass accept every stack; setClasses replaces the whole
	 * array.
	 */
	RARpgManager.ClassId[] raClassList = new RARpgManager.ClassId[0];
	float field_150934_a;
	float attackSpeed;
	boolean hardSteel = false;
	public int extraReach = 0;
	EnumRarity rarity = EnumRarity.COMMON;

    public ItemRASword(Item.ToolMaterial material, float damage, float attackSpeed) {
        super(material);
        this.attackSpeed = attackSpeed;
        this.field_150934_a = damage;
        this.func_77637_a(RAItemLoader.RANGER_TAB);
        // The getter yields 1 only when the entity is non-null, its func_184587_cr check holds and
        // func_184607_cu returns this very stack instance (a reference comparison), otherwise 0.
        this.func_185043_a(new ResourceLocation("blocking"), new IItemPropertyGetter()
        {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entityIn)
            {
                return entityIn != null && entityIn.func_184587_cr() && entityIn.func_184607_cu() == stack ? 1.0F : 0.0F;
            }
        });
    }

    public ItemRASword setRarity(EnumRarity rarity){
        this.rarity = rarity;
        return this;
	}
    public ItemRASword setCraftStickCount(int count){
        this.craftStickCount = count;
        return this;
	}

    public ItemRASword setCraftIronCount(int count){
        this.craftIronCount = count;
        return this;
	}

    public ItemRASword setHardSteel() {
        this.hardSteel = true;
        return this;
	}

    public ItemRASword setExtraReach(int extraReach){
        this.extraReach = extraReach;
        return this;
	}

    @Override
    public RARpgManager.ClassId[] getRAClassList() {
        return this.raClassList;
    }

    @Override
    public boolean hardSteel() {
        return this.hardSteel;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        // Stacks for which func_77948_v holds always show as RARE, overriding the rarity chosen
        // with setRarity.
        return stack.func_77948_v() ? EnumRarity.RARE : this.rarity;
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        String name = super.func_77653_i(stack);
        // Any item whose func_77658_a name contains "morgarath" gets its display name prefixed
        // with dark red formatting.
        if(func_77658_a().contains("morgarath")){
            return TextFormatting.DARK_RED + name;
        }
        return name;
    }

    public ItemRASword setClasses(RARpgManager.ClassId... classes){
        this.raClassList = classes;
        return this;
    }

    /**
     * A missing tag or key counts as 0, and stored values are capped at 1000, the scale that the
     * penalty maths divides by.
     */
    public int getProgression(ItemStack stack) {
        if(!stack.func_77942_o()) return 0;
        return Math.min(stack.func_77978_p().func_74764_b("progression") ? stack.func_77978_p().func_74762_e("progression") : 0, 1000);
	}

    public float func_150931_i()
    {
        return this.field_150934_a;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BLOCK;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack heldStack = playerIn.func_184586_b(handIn);
        if(!playerIn.func_184592_cb().func_190926_b()) {
            return new ActionResult(EnumActionResult.FAIL, heldStack);
        } else {
            float progress = playerIn.func_184825_o(0.5F);
            if(progress < 1) {
                return new ActionResult(EnumActionResult.FAIL, heldStack);
            } else {
                playerIn.func_184598_c(handIn);
                return new ActionResult(EnumActionResult.SUCCESS, heldStack);
            }
        }
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected){
        if(isSelected && (entityIn instanceof EntityPlayer || entityIn instanceof EntityRABase)) {
            NBTTagCompound compound;
            if(!stack.func_77942_o()) {
                compound = new NBTTagCompound();
                compound.func_74778_a("class", "");
                compound.func_74768_a("progression", 0);
                stack.func_77982_d(compound);
            } else {
                compound = stack.func_77978_p();
            }

            IRpgData data = RpgData.getRpgData(entityIn);
            // Progression is keyed by the path part of this item's registry name, so each sword
            // type tracks its own value; both tag writes are skipped when the value is unchanged.
            int progression = data.getWeaponProgression(getRegistryName().func_110623_a());
            if(!compound.func_74779_i("class").equals(data.getClassId())) compound.func_74778_a("class", data.getClassId());
            if(!compound.func_74764_b("progression") || compound.func_74762_e("progression") != progression) {
                compound.func_74768_a("progression", progression);
            }
        }

    }

    /**
     * Returns true when the stack has no tag or no classes are set; otherwise the stored class id
     * must equal the id of one entry in raClassList.
     */
    public boolean isRightClass(ItemStack stack) {
        if(!(!stack.func_77942_o() || this.raClassList.length <= 0)) {
            String raClass = stack.func_77978_p().func_74779_i("class");

            for(int i = 0; i < this.raClassList.length; ++i) {
                if(this.raClassList[i].getId().equals(raClass)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot equipmentSlot, ItemStack stack)
    {
        Multimap multimap = HashMultimap.create();

        if (equipmentSlot == EntityEquipmentSlot.MAINHAND)
        {
            // Example: a wrong-class wielder with a base of -2.4 drops to -3.4, then progression
            // 500 adds 0.5 for -2.9. A base of -3.2 drops to -4.2, is raised to -3.9, and full
            // progression 1000 gives -2.9.
            float attackSpeed = this.attackSpeed;
            if(!isRightClass(stack)) {
                --attackSpeed;
            }
            // The clamp runs after the -1 penalty and before progression is added, so the -3.9
            // floor applies to the penalised value only.
            if(attackSpeed <= -4) attackSpeed = -3.9F;
            if(!isRightClass(stack)) {
                int progression = getProgression(stack);
                float progMod = ((float)progression) / 1000;
                attackSpeed += progMod;
            }
            // Both modifiers use operation 0 and the inherited id fields; the damage modifier adds
            // field_150934_a - 1, and the speed modifier adds the adjusted value computed above.
            multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Tool modifier", this.field_150934_a - 1, 0));
            multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Tool modifier", attackSpeed, 0));
        }

        return multimap;
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Nothing is added without a world or before the stack has a tag, and that tag is only
        // written once the sword has been selected.
        if(worldIn == null || stack.func_77978_p() == null) return;
        if (this.raClassList.length > 0) {
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < this.raClassList.length; ++i) {
                // Each configured class id must be present in RARpgManager.classMap, since the
                // name of its entry is read directly.
                sb.append(RARpgManager.classMap.get(this.raClassList[i].getId()).name);
                if (i + 1 < this.raClassList.length) {
                    sb.append(", ");
                }
            }

            tooltip.add("For: " + sb.toString());
        }
            if (!isRightClass(stack)) {
                int progression = getProgression(stack);
                float progMod = ((float) progression) / 1000;
                // The shown penalty rounds 1 - progression/1000 up to a tenth. For example,
                // progression 250 gives 0.75, which is shown as -0.8, while getAttributeModifiers
                // applies a net -0.75 when the -3.9 floor does not apply.
                tooltip.add(TextFormatting.RED + "Wrong class penalty! -" + Math.ceil((1 - progMod) * 10) / 10.0 + " Attack Speed");
            }
        if(this.extraReach > 0) tooltip.add("+" + this.extraReach + " Reach");
    }
}
