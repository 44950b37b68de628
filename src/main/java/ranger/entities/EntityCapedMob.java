/*
 * Mob base that keeps a trailing copy of its own position on each axis. Each tick the copy eases
 * toward the entity by a quarter of the remaining gap, and an axis snaps to the entity when its
 * gap exceeds 10 either way.
 */
package ranger.entities;

import net.minecraft.world.World;

public class EntityCapedMob extends EntityRABase {
	
	public double prevChasingPosX;
    public double prevChasingPosY;
    public double prevChasingPosZ;
    public double chasingPosX;
    public double chasingPosY;
    public double chasingPosZ;
	
	public EntityCapedMob(World worldIn) {
		super(worldIn);
	}

	@Override
	public void func_70071_h_() {
		 // The prev values are saved before any change, so unless an axis snaps below, they hold
		 // last tick's trailing position.
		 this.prevChasingPosX = this.chasingPosX;
	     this.prevChasingPosY = this.chasingPosY;
	     this.prevChasingPosZ = this.chasingPosZ;
	     double dx = field_70165_t - this.chasingPosX;
	     double dy = field_70163_u - this.chasingPosY;
	     double dz = field_70161_v - this.chasingPosZ;

	     if (dx > 10.0D)
	     {
	         this.chasingPosX = field_70165_t;
	         this.prevChasingPosX = this.chasingPosX;
	     }

	     if (dz > 10.0D)
	     {
	         this.chasingPosZ = field_70161_v;
	         this.prevChasingPosZ = this.chasingPosZ;
	     }
	     
	     if (dy > 10.0D)
	     {
	         this.chasingPosY = field_70163_u;
	         this.prevChasingPosY = this.chasingPosY;
	     }

	     if (dx < -10.0D)
	     {
	         this.chasingPosX = field_70165_t;
	         this.prevChasingPosX = this.chasingPosX;
	     }

	     if (dz < -10.0D)
	     {
	         this.chasingPosZ = field_70161_v;
	         this.prevChasingPosZ = this.chasingPosZ;
	     }

		 if (dy < -10.0D)
	     {
	         this.chasingPosY = field_70163_u;
	         this.prevChasingPosY = this.chasingPosY;
	     }
	     	
	     // Example: a trailing x of 0 and a field_70165_t of 4 give dx 4 and a new trailing x of
	     // 1. The next tick at the same position gives dx 3 and a trailing x of 1.75.
	     this.chasingPosX += dx * 0.25D;
	     this.chasingPosZ += dz * 0.25D;
	     this.chasingPosY += dy * 0.25D;
		// The deltas use the position fields as they stand before the superclass tick runs.
		super.func_70071_h_();
	}
}
