/*
 * Extends the inherited hurt-by targeting. The start check refuses while an EntityRAHumanoid is in
 * ACTION_FLEE or while the entity from func_70643_av is invisible. After a start, a creature whose
 * nation is neutral calls same-class neighbours to help through its own func_190105_f.
 */
package ranger.entities;

import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.util.math.AxisAlignedBB;

import ranger.rpg.IRpgData;
import ranger.rpg.Nation;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class RAEntityAIHurtByTarget extends EntityAIHurtByTarget
{
	public RAEntityAIHurtByTarget(EntityCreature creatureIn, boolean entityCallsForHelpIn, Class<?>... excludedReinforcementTypes)
	{
		super(creatureIn, entityCallsForHelpIn, excludedReinforcementTypes);
	}

    @Override
    public boolean func_75250_a()
    {
		if(this.field_75299_d instanceof EntityRAHumanoid)
		{
			EntityRAHumanoid raHumanoid = (EntityRAHumanoid) this.field_75299_d;
			if(raHumanoid.getAction() == EntityRAHumanoid.ACTION_FLEE)
			{
				return false;
			}
		}
        if(this.field_75299_d.func_70643_av() != null && this.field_75299_d.func_70643_av().func_82150_aj())
        {
        	return false;
        }
    	return super.func_75250_a();
    }

    @Override
    public void func_75249_e()
    {
    	super.func_75249_e();
    	
        // Help is called only for a non-null Nation with isNeutral set; if getNation gives null,
        // nobody is called.
        IRpgData data = RpgData.getRpgData(this.field_75299_d);
        Nation nation = RARpgManager.getNation(data.getNation());
        if(nation != null && nation.isNeutral)
        {
            this.func_190105_f();
        }
    }

	protected void func_190105_f()
    {
        double horizontalRange = 32.0;
        
        // The box is the caller's one-block box grown by 32 in x and z and by 10 in y, so 65 by 21
        // by 65. Only entities of the caller's runtime class are gathered.
        List<EntityCreature> list = this.field_75299_d.field_70170_p.<EntityCreature>func_72872_a(this.field_75299_d.getClass(), (new AxisAlignedBB(this.field_75299_d.field_70165_t, this.field_75299_d.field_70163_u, this.field_75299_d.field_70161_v, this.field_75299_d.field_70165_t + 1.0D, this.field_75299_d.field_70163_u + 1.0D, this.field_75299_d.field_70161_v + 1.0D)).func_72314_b(horizontalRange, 10.0D, horizontalRange));
        Iterator <EntityCreature > iterator = list.iterator();
        
        while (iterator.hasNext())
        {
            EntityCreature helper = iterator.next();
            // A helper qualifies when it is not the caller, has no target, does not pass
            // func_184191_r with the attacker, and, if the caller is tameable, has the same owner.
            // Two null owners compare equal. Casting the helper to EntityTameable holds because
            // helpers share the caller's class.
            if(this.field_75299_d != helper && helper.func_70638_az() == null && (!(this.field_75299_d instanceof EntityTameable) || ((EntityTameable)this.field_75299_d).func_70902_q() == ((EntityTameable)helper).func_70902_q()) && !helper.func_184191_r(this.field_75299_d.func_70643_av()))
            {
                this.func_179446_a(helper, this.field_75299_d.func_70643_av());
            }
        }
    }
}
