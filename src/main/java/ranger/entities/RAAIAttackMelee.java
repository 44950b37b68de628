/*
 * A melee attack task for mod humanoids that starts on any living target. It leaves the mob in
 * place while its action is hold-position, switches to a close-combat weapon when a long polearm
 * would be awkward, and sometimes strikes a player's mount instead of the player. After each new
 * attack it shortens or rescales the attack cooldown from effects and a skill, and it widens
 * attack reach for polearms and extra-reach weapons.
 */
package ranger.entities;

import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import ranger.effects.EffectRegistry;
import ranger.items.ItemWeapon;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.Skill;

public class RAAIAttackMelee extends EntityAIAttackMelee {

	public RAAIAttackMelee(EntityCreature creature, double speedIn, boolean useLongMemory) {
		super(creature, speedIn, useLongMemory);
	}

	@Override
	public boolean func_75250_a() {
		EntityRAHumanoid ra_humanoid = (EntityRAHumanoid) field_75441_b;
		EntityLivingBase target = field_75441_b.func_70638_az();
		if (target == null)
			return false;
		else if (!target.func_70089_S())
			return false;

		return true;
	}

	@Override
	public void func_75249_e() {
		EntityRAHumanoid ra_humanoid = (EntityRAHumanoid) field_75441_b;
		// A holding mob does not begin moving toward its target.
		if (ra_humanoid.getAction() == EntityRAHumanoid.ACTION_HOLD_POSITION)
			return;

		super.func_75249_e();
	}

	@Override
	public void func_75246_d() {
		EntityRAHumanoid ra_humanoid = (EntityRAHumanoid) field_75441_b;
		if (ra_humanoid.func_70638_az() == null)
			return;

		ItemStack stack = ra_humanoid.func_184614_ca();
		if (stack.func_77973_b() instanceof ItemWeapon) {
			ItemWeapon weapon = (ItemWeapon) stack.func_77973_b();

			// A non-pike, non-axe polearm that thrusts farther than 5 is always swapped out when
			// the mob is not riding. Otherwise a long non-axe polearm is swapped only while the
			// cooldown is between 1 and 11 and the target is closer than 7 blocks, and for pikes
			// only when the target is not riding.
			if (weapon.polearm && !weapon.isPike && !weapon.isAxe && weapon.thrustDist > 5F && ra_humanoid.func_184187_bx() == null)
				ra_humanoid.useCloseCombatWeapon();

			else if (weapon.polearm && !weapon.isAxe && weapon.thrustDist > 5F && field_75439_d > 0 && field_75439_d < 12 && ra_humanoid.func_70032_d(ra_humanoid.func_70638_az()) < 7F
			        && (!weapon.isPike || ra_humanoid.func_70638_az().func_184187_bx() == null))
				ra_humanoid.useCloseCombatWeapon();
		}

		if (ra_humanoid.getAction() == EntityRAHumanoid.ACTION_HOLD_POSITION) {
			EntityLivingBase target = field_75441_b.func_70638_az();

			if (target != null) {

				field_75441_b.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
				double distanceSq = field_75441_b.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
				// While holding, the cooldown ticks down here, since the parent update that would
				// count it down is skipped.
				field_75439_d = Math.max(field_75439_d - 1, 0);
				func_190102_a(target, distanceSq);

				// A target more than 3 blocks away is dropped, so a holding mob does not keep a
				// target it will not chase.
				if (ra_humanoid.func_70011_f(target.field_70165_t, target.field_70163_u, target.field_70161_v) > 3D)
					ra_humanoid.func_70624_b(null);
			}
		}
		else {
			super.func_75246_d();
		}
	}

	@Override
	protected void func_190102_a(EntityLivingBase target, double distance) {
		EntityRAHumanoid ra_humanoid = (EntityRAHumanoid) field_75441_b;
		if (ra_humanoid.func_70638_az() == null)
			return;

		ItemStack stack = ra_humanoid.func_184614_ca();
		if (stack.func_77973_b() instanceof ItemWeapon) {
			// A long non-pike polearm does not strike while the target is still in its
			// hurt-resistance time.
			if (field_75441_b.func_70638_az().field_70172_ad > 0) {
				ItemWeapon weapon = (ItemWeapon) stack.func_77973_b();

				if (weapon.polearm && !weapon.isPike && !weapon.isAxe && weapon.thrustDist > 5F)
					return;
			}
		}

		// Half the time, strike the mount the player is riding instead
		if (target instanceof EntityPlayer && target.func_184187_bx() instanceof EntityLivingBase) {
			if (new Random().nextInt(2) == 0) {
				target = (EntityLivingBase) target.func_184187_bx();
			}
		}

		// The cooldown from before the attack is kept so that a fresh attack shows up as a rise in
		// it.
		int wait = field_75439_d;
		super.func_190102_a(target, distance);

		if (ra_humanoid.func_70644_a(EffectRegistry.FURY_SLICE))
			field_75439_d = 0;
		// The cuts and scaling below apply once, to the wait that an attack has just set.
		if (field_75439_d <= wait)
			return;

		if (ra_humanoid.func_70644_a(EffectRegistry.BARRAGE))
			field_75439_d = Math.max(field_75439_d - (1 + ra_humanoid.func_70660_b(EffectRegistry.BARRAGE).func_76458_c()) * 5, 0);

		IRpgData rpgData = RpgData.getRpgData(ra_humanoid);
		Skill tfSkill = RARpgManager.getSkill(RARpgManager.SkillId.TENACIOUS_FIGHTER.getId());
		Skill.SkillUpgrade tfUpgrade = tfSkill.getCurrentUpgrade(rpgData);

		if (tfUpgrade != null && tfSkill.checkRequirements(ra_humanoid, tfUpgrade)) {
			// The wait is scaled by health over half of max health: at full health it doubles, at
			// half it stays the same, and at a quarter a wait of 20 becomes 10.
			float value = ra_humanoid.func_110143_aJ() / (ra_humanoid.func_110138_aP() / 2F);
			field_75439_d = (int) (field_75439_d * value);
		}
	}

	@Override
	protected double func_179512_a(EntityLivingBase attackTarget) {
		EntityRAHumanoid ra_humanoid = (EntityRAHumanoid) field_75441_b;
		// The parent's squared reach is tripled while holding position and doubled otherwise.
		double reach = ra_humanoid.getAction() == EntityRAHumanoid.ACTION_HOLD_POSITION ? super.func_179512_a(attackTarget) * 3D : super.func_179512_a(attackTarget) * 2D;

		ItemStack stack = ra_humanoid.func_184614_ca();
		if (stack.func_77973_b() instanceof ItemWeapon) {
			ItemWeapon weapon = (ItemWeapon) stack.func_77973_b();

			if (weapon.polearm) {
				// A long non-pike polearm counts one block less. The squared distance beyond 4 is
				// added to the reach, so a thrust distance of 7 adds (6 - 4)² = 4.
				float dist = weapon.thrustDist > 5F && !weapon.isPike ? weapon.thrustDist - 1F : weapon.thrustDist;
				float add = dist - 4F;
				reach += add * add;
			}
			else if (weapon.extraReach > 0F)
				reach += weapon.extraReach * weapon.extraReach;
		}

		return reach;
	}
}
