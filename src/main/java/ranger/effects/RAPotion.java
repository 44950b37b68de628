/*
 * The base class for the mod's effects. It sets the "effect."-prefixed translation key and the
 * registry name from one id. On the client it points icon drawing at the mod's own sheet.
 */
package ranger.effects;

import net.minecraft.client.Minecraft;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class RAPotion extends Potion {

	@SideOnly(Side.CLIENT)
	public static ResourceLocation POTION_ICONS = new ResourceLocation("ranger","textures/gui/potion_icons.png");

	protected RAPotion(String effect_id, boolean isBadEffectIn, int liquidColorIn) {
		super(isBadEffectIn, liquidColorIn);
		func_76390_b("effect." + effect_id);
		setRegistryName(effect_id);
	}

	@Override
	public Potion func_76399_b(int iconX, int iconY) {
		return super.func_76399_b(iconX, iconY);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public boolean func_76400_d() {
		// The mod's sheet is bound before true is returned, so the icon cell is drawn from this
		// texture.
		Minecraft.func_71410_x().func_110434_K().func_110577_a(POTION_ICONS);
		return true;
	}
}
