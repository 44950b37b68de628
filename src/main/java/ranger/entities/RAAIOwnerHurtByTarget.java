/*
 * Restricts the inherited owner-hurt-by targeting to an EntityRAHumanoid in ACTION_GUARD_PLAYER;
 * any other action fails the start check before the superclass runs. The constructor cast throws
 * ClassCastException for any other tameable.
 */
package ranger.entities;

import net.minecraft.entity.ai.EntityAIOwnerHurtByTarget;
import net.minecraft.entity.passive.EntityTameable;

public class RAAIOwnerHurtByTarget extends EntityAIOwnerHurtByTarget
{
	public EntityRAHumanoid raHumanoid;

    public RAAIOwnerHurtByTarget(EntityTameable theDefendingTameableIn)
    {
        super(theDefendingTameableIn);
        this.raHumanoid = (EntityRAHumanoid)theDefendingTameableIn;
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    @Override
    public boolean func_75250_a()
    {
		if(this.raHumanoid.getAction() != EntityRAHumanoid.ACTION_GUARD_PLAYER)
		{
			return false;
		}
    	return super.func_75250_a();
    }
}
