/*
 * Starts the inherited owner-hurt targeting only for an EntityRAHumanoid whose action is
 * ACTION_GUARD_PLAYER and otherwise defers to the superclass. The constructor cast rejects any
 * other tameable with ClassCastException.
 */
package ranger.entities;

import net.minecraft.entity.ai.EntityAIOwnerHurtTarget;
import net.minecraft.entity.passive.EntityTameable;

public class RAAIOwnerHurtTarget extends EntityAIOwnerHurtTarget
{
	public EntityRAHumanoid raHumanoid;

    public RAAIOwnerHurtTarget(EntityTameable theEntityTameableIn)
    {
        super(theEntityTameableIn);
        this.raHumanoid = (EntityRAHumanoid)theEntityTameableIn;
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
