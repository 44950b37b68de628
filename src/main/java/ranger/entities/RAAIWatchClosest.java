/*
 * Narrows the inherited closest-entity watching so invisible entities are never picked or kept.
 * The start check filters the superclass result after the fact.
 */
package ranger.entities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIWatchClosest;

public class RAAIWatchClosest extends EntityAIWatchClosest
{
    public RAAIWatchClosest(EntityLiving entityIn, Class <? extends Entity > watchTargetClass, float maxDistance)
    {
        super(entityIn, watchTargetClass, maxDistance);
    }

    @Override
    public boolean func_75250_a()
    {
    	boolean shouldExecute = super.func_75250_a();
    	//invisible entities are not watched
    	return shouldExecute && !this.field_75334_a.func_82150_aj();
    }

    @Override
    public boolean func_75253_b()
    {
    	// Checked before the superclass, so an entity that turns invisible is dropped at once
    	// whatever the superclass would decide.
    	if(this.field_75334_a.func_82150_aj())
    	{
    		return false;
    	}
		return super.func_75253_b();
    }
}
