/*
 * The drunk effect. On each tick it turns the entity's pitch and yaw by the shared sway values and
 * sometimes reverses the pitch sway. On the server it also, by chance, replaces one of three
 * vanilla effects with a fresh one of random length and strength.
 */
package ranger.effects;

import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

public class PotionDrunk extends RAPotion {

	/**
	 * EffectRegistry creates a single DRUNK instance, so pitchSway and yawSway are shared by every
	 * drunk entity.
	 */
	Random random = new Random();
	private float pitchSway = 0.7F;
	private float yawSway = 0.9F;

	protected PotionDrunk(String effect_id, boolean isBadEffectIn, int liquidColorIn) {
		super(effect_id, isBadEffectIn, liquidColorIn);
	}

	@Override
	public void func_76394_a(EntityLivingBase entity, int amplifier) {
		// Each check has a 1-in-100 chance of reversing the direction of the pitch drift.
		if (random.nextInt(100) == 0) pitchSway *= -1;
		if (random.nextInt(100) == 0) pitchSway *= -1;
		entity.field_70125_A += pitchSway;
		// The yaw sway never changes sign, so the entity keeps turning the same way by 0.9 per
		// tick.
		entity.field_70177_z += yawSway;

		// Effects are applied only on the server, so the client does not add copies of its own.
		if (!entity.field_70170_p.field_72995_K) {
			if (random.nextInt(200) == 0) {
				// The current instance is removed first, so the new random one replaces it instead
				// of merging with it.
				entity.func_184589_d(MobEffects.field_76421_d);
				// Duration is 0 to 499 ticks and the amplifier is 0 or 1.
				entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, random.nextInt(500), random.nextInt(2)));
			}

			if (random.nextInt(250) == 0) {
				entity.func_184589_d(MobEffects.field_76419_f);
				// The amplifier here ranges from 0 to 9.
				entity.func_70690_d(new PotionEffect(MobEffects.field_76419_f, random.nextInt(500), random.nextInt(10)));
			}

			if (random.nextInt(200) == 0) {
				entity.func_184589_d(MobEffects.field_76420_g);
				entity.func_70690_d(new PotionEffect(MobEffects.field_76420_g, random.nextInt(500), random.nextInt(2)));
			}
		}
	}

	@Override
	public boolean func_76397_a(int duration, int amplifier) {
		// Returning true runs the effect on every tick for as long as it lasts.
		return true;
	}
}
