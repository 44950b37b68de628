/*
 * Armour item that carries a texture name, a list of allowed RARpgManager.ClassId values, a rarity
 * and flags, all set by chained setters after construction. isRightClass compares a stack's NBT
 * "class" string with that list. getArmorModel picks one of the shared static models from the
 * flags, the slot and the item's identity or registry path, then sets which parts show.
 * func_77663_a clears one matching stack of skin items from the player's main inventory, and the
 * plot-armour flag adds a tooltip line.
 */
package ranger.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ranger.render.ModelArridiHelm;
import ranger.render.ModelKilt;
import ranger.render.ModelRAHumanoid;
import ranger.render.ModelSkandianHelm;
import ranger.render.ModelTemujaiHelm;
import ranger.render.ModelWargal;
import ranger.rpg.RARpgManager;

public class ItemRAArmor extends ItemArmor implements IRAClassItem{

	/**
	 * Base name only. getArmorTexture wraps it in the ranger armour path and ".png".
	 */
	String texture;
	/**
	 * Selects the fitted-model branch of getArmorModel. When false, the helmet branch is used
	 * instead.
	 */
	boolean renderTight = true;
	/**
	 * Marks wargal skins: they always render as wargalModel and are cleared from the main
	 * inventory on update.
	 */
	boolean isSkin = false;
	boolean plotArmor = false;
	EnumRarity rarity = EnumRarity.COMMON;
	boolean isCaped = false; 
	

	public ItemRAArmor(ArmorMaterial materialIn, EntityEquipmentSlot equipmentSlotIn, String texture) {
		super(materialIn, 2, equipmentSlotIn);
		this.texture = texture;
		func_77637_a(RAItemLoader.RANGER_TAB);
		// Head pieces start in the helmet branch. A later setRenderTight call switches them back
		// to fitted models.
		if(equipmentSlotIn==EntityEquipmentSlot.HEAD){
			renderTight = false;
		}
	}
	
	/**
	 * Empty by default. isRightClass(stack) then accepts any stack, while isRightClass(stack,
	 * raClass) rejects any class.
	 */
	RARpgManager.ClassId[] raClassList = new RARpgManager.ClassId[0];
	
	public ItemRAArmor setIsSkin(){
		isSkin = true;
		return this;
	}
	
	public ItemRAArmor setClasses(RARpgManager.ClassId... classes){
		raClassList = classes;
		return this;
	}
	
	public ItemRAArmor setRarity(EnumRarity rarity){
		this.rarity = rarity;
		return this;
	}
	
	@Override
	public RARpgManager.ClassId[] getRAClassList(){
		return this.raClassList;
	}
	
	public ItemRAArmor setCaped(){
		isCaped = true;
		return this;
	}
	
	public boolean isCaped(){
		return isCaped;
	}
	
	/**
	 * Returns true when func_77942_o is false or no classes are set. Otherwise the tag's "class"
	 * string must match a listed id.
	 */
	public boolean isRightClass(ItemStack stack){
		if(stack.func_77942_o()&&raClassList.length>0){
			String raClass = stack.func_77978_p().func_74779_i("class");
			return isRightClass(stack, raClass);
		}
		return true;
	}
	
	/**
	 * A case-sensitive linear match on getId. An empty list returns false here, unlike the
	 * one-argument overload.
	 */
	public boolean isRightClass(ItemStack stack, String raClass){
		for(int i=0; i<raClassList.length; i++){
			if(raClassList[i].getId().equals(raClass)){
				return true;
			}
		}
		return false;
	}
	
	public boolean hardSteel(){
		return false;
	}
	
	public ItemRAArmor setRenderTight(){
		renderTight = true;
		return this;
	}
	
	/**
	 * These models are static and shared by every ItemRAArmor, so getArmorModel resets their
	 * visibility and pose fields on each call instead of relying on earlier state.
	 */
	@SideOnly(Side.CLIENT)
	public static ModelRAHumanoid armorModel = new ModelRAHumanoid(0.01F);
	
	@SideOnly(Side.CLIENT)
	public static ModelWargal wargalModel = new ModelWargal(0F);
	
	@SideOnly(Side.CLIENT)
	public static ModelSkandianHelm skandianHelm = new ModelSkandianHelm(0.01F);
	
	@SideOnly(Side.CLIENT)
	public static ModelArridiHelm arridiHelm = new ModelArridiHelm(1F);
	
	@SideOnly(Side.CLIENT)
	public static ModelTemujaiHelm temujaiHelm = new ModelTemujaiHelm(0.5F);
	
	@SideOnly(Side.CLIENT)
	public static ModelKilt kilt = new ModelKilt(0.01F);
	
	@SideOnly(Side.CLIENT)
	public static ModelBiped caped = new ModelBiped(0.1F);
	
	/**
	 * The slot and type are ignored, so every piece uses one texture: "ranger_cloak" becomes
	 * "ranger:textures/model/armor/ranger_cloak.png".
	 */
	public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type)
    {
        return "ranger:textures/model/armor/" + texture+".png";
    }
	
	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
		// skin items are removed from the player's main inventory
		if(isSkin&&entityIn instanceof EntityPlayer){
			EntityPlayer player = (EntityPlayer) entityIn;
			for(int i=0; i<player.field_71071_by.field_70462_a.size(); i++){
				ItemStack slotStack = player.field_71071_by.field_70462_a.get(i);
				// Clears only the first matching slot each update, so several copies are removed
				// over successive updates.
				if(slotStack.func_77973_b()==this){
					player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
					return;
				}
			}
		}
	}

	@SideOnly(Side.CLIENT)
    public ModelBiped getArmorModel(EntityLivingBase entityLiving, ItemStack itemStack, EntityEquipmentSlot armorSlot, ModelBiped _default)
    {
		// Skins turn on all seven part flags of the shared wargal model, whatever the slot.
		if(isSkin){
			wargalModel.field_78116_c.field_78806_j = true;
			wargalModel.field_178720_f.field_78806_j = true;
			wargalModel.field_78115_e.field_78806_j = true;
			wargalModel.field_178723_h.field_78806_j = true;
			wargalModel.field_178724_i.field_78806_j = true;
			wargalModel.field_178721_j.field_78806_j = true;
			wargalModel.field_178722_k.field_78806_j = true;
			return wargalModel;
		}
		// Helmet branch: items are matched by identity against RAItemLoader lookups. Any other
		// head piece gets the passed-in _default.
		if(!renderTight){
			if(this==RAItemLoader.getItem("arridi_helmet")){
				return arridiHelm;
			}else if(this==RAItemLoader.getItem("temujai_warrior_helm") || this==RAItemLoader.getItem("temujai_captain_helm")){
				return temujaiHelm;
			}
			return _default;
		}else{
			// The registry path decides Scotti gear: "scotti" disables the caped model, and
			// "scotti" plus "pants" selects the kilt. For example, "scotti_pants" gives the kilt,
			// and a caped "scotti_chest" gives armorModel.
			boolean isScotti = getRegistryName().func_110623_a().contains("scotti");
			ModelBiped model = this==RAItemLoader.getItem("skandian_helm") ? skandianHelm : isCaped&&!isScotti ? caped : armorModel;
			if(isScotti&&getRegistryName().func_110623_a().contains("pants")){
				model = kilt;
			}
			// Visibility by slot: HEAD shows the first two fields, CHEST the next three, LEGS
			// those three plus the last two, and FEET only the last two.
			model.field_78116_c.field_78806_j = armorSlot == EntityEquipmentSlot.HEAD;
			model.field_178720_f.field_78806_j = armorSlot == EntityEquipmentSlot.HEAD;
			model.field_78115_e.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST || armorSlot == EntityEquipmentSlot.LEGS;
			model.field_178723_h.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST || armorSlot == EntityEquipmentSlot.LEGS;
			model.field_178724_i.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST || armorSlot == EntityEquipmentSlot.LEGS;
			model.field_178721_j.field_78806_j = armorSlot == EntityEquipmentSlot.LEGS || armorSlot == EntityEquipmentSlot.FEET;
			model.field_178722_k.field_78806_j = armorSlot == EntityEquipmentSlot.LEGS || armorSlot == EntityEquipmentSlot.FEET;
			// The three entity states are copied each call because the model object is shared
			// between wearers.
			model.field_78117_n = entityLiving.func_70093_af();
			model.field_78093_q = entityLiving.func_184218_aH();
			model.field_78091_s = entityLiving.func_70631_g_();
			return model;
		}
    }
	
	public ItemRAArmor setPlotArmor(){
		plotArmor = true;
		return this;
	}
	
	public boolean isPlotArmor(){
		return plotArmor;
	}
	
	/**
	 * Stacks for which func_77948_v is true always show RARE. Otherwise the rarity given to
	 * setRarity is shown, COMMON by default.
	 */
	public EnumRarity func_77613_e(ItemStack stack){
		return stack.func_77948_v() ? EnumRarity.RARE : rarity;
	}
	
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn){
		// Plot armour adds one gold "Plot Armor" line, and other pieces add nothing.
		if(plotArmor){
			tooltip.add(TextFormatting.GOLD+"Plot Armor");
		}
	}
}
