/*
 * Lets an EntityRAHumanoid use the inherited water-avoiding wander only while its action is
 * ACTION_WANDER, leaving the rest to the superclass. Both constructors cast the creature, so any
 * other creature type throws ClassCastException. The probability overload passes its value
 * straight to the superclass.
 */
package ranger.entities;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;

public class RAAIWanderAvoidWater extends EntityAIWanderAvoidWater
{
	EntityRAHumanoid raHumanoid;

    public RAAIWanderAvoidWater(EntityCreature creatureIn, double speed)
    {
        super(creatureIn, speed);
        this.raHumanoid = (EntityRAHumanoid)creatureIn;
    }

    public RAAIWanderAvoidWater(EntityCreature creatureIn, double speed, float probability)
    {
        super(creatureIn, speed, probability);
        this.raHumanoid = (EntityRAHumanoid)creatureIn;
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    @Override
    public boolean func_75250_a()
    {
		if(this.raHumanoid.getAction() != EntityRAHumanoid.ACTION_WANDER)
		{
			return false;
		}
    	return super.func_75250_a();
    }
}
