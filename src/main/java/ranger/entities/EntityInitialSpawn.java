/*
 * Short-lived spawner entity that replaces itself with an EntityRAStandard. After a short wait, on
 * the side where field_72995_K is false, it builds the new mob at its own location with a random
 * rotation and lets Forge's spawn check veto it. Unless a special-spawn handler takes over, it
 * runs the new mob's initial setup. It then adds the mob to the world and removes itself.
 */
package ranger.entities;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityInitialSpawn extends EntityCreature{
	public EntityInitialSpawn(World worldIn) {
		super(worldIn);
	}
	
	private boolean hasSpawned = false;
	
	protected boolean func_70692_ba()
    {
        return true;
    }
	
	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// The field_70173_aa > 3 test delays the swap for a few ticks. hasSpawned stops a second
		// spawn if the entity ticks again before its removal is processed.
		if(this.field_70173_aa>3&&!this.field_70170_p.field_72995_K&&!this.field_70128_L&&!hasSpawned) {
			EntityRAStandard raHumanoid = new EntityRAStandard(this.field_70170_p);
			raHumanoid.func_110163_bv();
			// The yaw is nextFloat()*360 passed through MathHelper.func_76142_g, and the pitch is
			// 0.
			raHumanoid.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(this.field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
			Event.Result canSpawn = ForgeEventFactory.canEntitySpawn(raHumanoid, this.field_70170_p, (float)this.field_70165_t, (float)this.field_70163_u, (float)this.field_70161_v, false);
            // A DENY result skips only the spawn. hasSpawned is still set and the spawner still
            // removes itself, so a vetoed spawn is never retried.
            if (canSpawn == Event.Result.ALLOW || canSpawn == Event.Result.DEFAULT) {
    			IEntityLivingData livingData = null;
    			 // When doSpecialSpawn reports true, the new mob's func_180482_a setup is skipped,
    			 // but the mob is still added to the world.
    			 if (!ForgeEventFactory.doSpecialSpawn(raHumanoid, this.field_70170_p, (float)this.field_70165_t, (float)this.field_70163_u, (float)this.field_70161_v)) {
	    			livingData = raHumanoid.func_180482_a(this.field_70170_p.func_175649_E(new BlockPos(raHumanoid)), livingData);
    			 }
	    		this.field_70170_p.func_72838_d(raHumanoid);
            }
			hasSpawned = true;
			this.func_70106_y();
		}
	}
	
	@Nullable
	@Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        return super.func_180482_a(difficulty, livingdata);
	}
}
