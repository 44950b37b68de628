/*
 * Sends an EntityRAHumanoid back to its stored defend position. This always happens in
 * ACTION_FLEE, and otherwise only when it passes func_70909_n, its action is ACTION_DEFEND or
 * ACTION_HOLD_POSITION, and it is away from the spot. Starting clears its target and builds a
 * single path, which is 1.5 times faster when fleeing. The task then runs until the navigator has
 * no path left or the humanoid arrives.
 */
package ranger.entities;

import net.minecraft.entity.ai.EntityAIBase;

public class RAAIMoveTowardsPos extends EntityAIBase
{
	private EntityRAHumanoid raHumanoid;
    private double movementSpeed;

    public RAAIMoveTowardsPos(EntityRAHumanoid entityIn, double speed)
    {
        this.raHumanoid = entityIn;
        this.movementSpeed = speed;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a()
    {
    	if(this.raHumanoid.getAction() == EntityRAHumanoid.ACTION_FLEE)
		{
    		return true;
		}
		if(!this.raHumanoid.func_70909_n())
		{
			return false;
		}
		if(raHumanoid.getAction() != EntityRAHumanoid.ACTION_DEFEND && raHumanoid.getAction() != EntityRAHumanoid.ACTION_HOLD_POSITION)
		{
			return false;
		}
		
		double distance = this.raHumanoid.func_70011_f(this.raHumanoid.getDefendPosX().floatValue(), this.raHumanoid.getDefendPosY().floatValue(), this.raHumanoid.getDefendPosZ().floatValue());
		
		// Without a target it returns from more than 2 away; under hold it returns from more than
		// 3.5 away even with a target. Example: DEFEND with a target at distance 10 does not
		// start.
		if((this.raHumanoid.func_70638_az() == null && distance > 2) || (this.raHumanoid.getAction() == EntityRAHumanoid.ACTION_HOLD_POSITION && distance > 3.5))
		{
			return true;
		}
	
		return false;
    }

    @Override
    public boolean func_75253_b()
    {
    	if(this.raHumanoid.getAction() == EntityRAHumanoid.ACTION_FLEE)
		{
			// A flight ends within 5 of the defend point and switches the action to
			// ACTION_FOLLOW_AND_ATTACK, but only if func_70909_n holds. Otherwise the flight lasts
			// until the path runs out.
			if(this.raHumanoid.func_70909_n() && this.raHumanoid.func_70011_f(this.raHumanoid.getDefendPosX().floatValue(), this.raHumanoid.getDefendPosY().floatValue(), this.raHumanoid.getDefendPosZ().floatValue()) < 5)
			{
				this.func_75251_c();
				this.raHumanoid.setAction(EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK);
				return false;
			}
			return !this.raHumanoid.func_70661_as().func_75500_f();
		}
		if(raHumanoid.getAction() != EntityRAHumanoid.ACTION_DEFEND && raHumanoid.getAction() != EntityRAHumanoid.ACTION_HOLD_POSITION)
		{
			return false;
		}
		// Within 1 of the defend point counts as arrived.
		if(this.raHumanoid.func_70011_f(this.raHumanoid.getDefendPosX().floatValue(), this.raHumanoid.getDefendPosY().floatValue(), this.raHumanoid.getDefendPosZ().floatValue()) < 1.0)
		{
			this.func_75251_c();
			return false;
		}
		return !this.raHumanoid.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e()
    {
        this.raHumanoid.func_70624_b(null);
		if(this.raHumanoid.getAction() == EntityRAHumanoid.ACTION_HOLD_POSITION)
		{
			// Only under hold is func_70604_c cleared as well, so DEFEND keeps that value while it
			// walks back.
			this.raHumanoid.func_70604_c(null);
		}
        // The path is built only here; func_75253_b never rebuilds it.
        this.raHumanoid.func_70661_as().func_75492_a(this.raHumanoid.getDefendPosX().floatValue(), this.raHumanoid.getDefendPosY().floatValue(), this.raHumanoid.getDefendPosZ().floatValue(), this.raHumanoid.getAction() == EntityRAHumanoid.ACTION_FLEE ? this.movementSpeed * 1.5 : this.movementSpeed);
    }
}
