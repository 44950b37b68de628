/*
 * A shield that answers true to isShield for any stack or entity. It holds a class list set
 * through the chained setClasses, empty by default, and returns false from hardSteel. Its display
 * name is the localised value of func_77657_g(stack) plus ".name", with surrounding whitespace
 * trimmed.
 */
package ranger.items;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.translation.I18n;

import ranger.rpg.RARpgManager;

public class ItemRAShield extends ItemShield implements IRAClassItem{
	
	public ItemRAShield() {
		func_77637_a(RAItemLoader.RANGER_TAB);
	}
	
	@Override
	public boolean isShield(ItemStack stack, @Nullable EntityLivingBase entity){
		return true;
	}
	
	RARpgManager.ClassId[] raClassList = new RARpgManager.ClassId[0];
	
	public ItemRAShield setClasses(RARpgManager.ClassId... classes){
		raClassList = classes;
		return this;
	}
	
	@Override
	public RARpgManager.ClassId[] getRAClassList(){
		return raClassList;
	}
	
	public boolean hardSteel(){
		return false;
	}
	
	@Override
	public String func_77653_i(ItemStack stack){
        return I18n.func_74838_a(this.func_77657_g(stack) + ".name").trim();
    }
}
