/*
 * An effect that, on its last tick, removes itself from a mod entity or player and applies the
 * wound damage stored in its RPG data. The stored wound damage is then set to zero.
 */
package ranger.effects;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

import ranger.entities.EntityRABase;
import ranger.entities.RADamageSources;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

public class PotionBerserk extends RAPotion {

	protected PotionBerserk(String effect_id, boolean isBadEffectIn, int liquidColorIn) {
		super(effect_id, isBadEffectIn, liquidColorIn);
	}

	@Override
	public void func_76394_a(EntityLivingBase entity, int amplifier) {
		// Other living entities are skipped, so the effect ends with no damage.
		if (entity instanceof EntityRABase || entity instanceof EntityPlayer) {
			IRpgData rpgData = RpgData.getRpgData(entity);
			entity.func_184589_d(EffectRegistry.BERSERK);
			entity.func_70097_a(RADamageSources.WOUNDS, rpgData.getWoundDamage());
			// The reset means the same wounds are not dealt again by a later berserk.
			rpgData.setWoundDamage(0.0F);
		}
	}

	@Override
	public boolean func_76397_a(int duration, int amplifier) {
		// The remaining duration is checked each tick, so the effect acts once, on its final tick.
		return duration == 1;
	}
}
