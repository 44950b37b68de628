/*
 * A humanoid mob that growls unless it is a corpse, uses fixed hurt and death sounds, and may
 * spawn only in darkness. On its first spawn it writes the Morgarath nation and the Wargal class
 * into its RPG data, then hands the rest of the spawn setup to the parent.
 */
package ranger.entities;

import javax.annotation.Nullable;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;

import ranger.RASounds;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class EntityWargal extends EntityRAHumanoid {
	
	public EntityWargal(World worldIn) {
		super(worldIn);
	}

	//SOUNDS
	
	@Override
	protected SoundEvent func_184639_G() {
		if (isCorpse())
			return null;
		
		return RASounds.WARGAL_GROWL;
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
		return RASounds.WARGAL_HURT;
	}

	@Override
	protected SoundEvent func_184615_bR() {
		return RASounds.WARGAL_DEATH;
	}
	
	//SPAWNING
	
	public boolean isValidLightLevel() {
		BlockPos pos = new BlockPos(this.field_70165_t, this.func_174813_aQ().field_72338_b, this.field_70161_v);
		// The sky light at the feet is compared with a random 0 to 31, so brighter sky rejects the
		// spawn more often: at sky light 15 the check fails for 15 of the 32 rolls.
		if (field_70170_p.func_175642_b(EnumSkyBlock.SKY, pos) > field_70146_Z.nextInt(32))
			return false;
		else {
			int light = field_70170_p.func_175671_l(pos);
			
			// While thundering, light is read again with the sky darkness forced to 10, and the
			// world's own value is restored right after so no other light reads are changed.
			if (field_70170_p.func_72911_I()) {
				int skylightSubtracted = field_70170_p.func_175657_ab();
				field_70170_p.func_175692_b(10);
				light = field_70170_p.func_175671_l(pos);
				field_70170_p.func_175692_b(skylightSubtracted);
			}
			
			return light < 7;
		}
	}
	
	@Override
	public boolean func_70601_bi() {
		// Darkness is the only spawn condition checked here; no parent spawn rule is consulted.
		return isValidLightLevel();
	}
	
	@Nullable
	@Override
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
		IRpgData rpgData = RpgData.getRpgData(this);
		rpgData.setNation(RARpgManager.NationId.MORGARATH.getId());
		rpgData.setClassId(RARpgManager.ClassId.WARGAL.getId());
		
		return super.func_180482_a(difficulty, livingdata);
	}
	
}
