/*
 * Drives a ranged attacker that holds a bow or an ItemThrowableWeapon in its main hand. It starts
 * only while it has a target that is not invisible. Out of range it paths toward the target; in
 * range it stops and strafes. Only bow holders go on to fire shots on a cooldown. func_75246_d
 * carries seeTime, strafingTime and attackTime from one call to the next, and func_75251_c resets
 * seeTime and attackTime. In ACTION_HOLD_POSITION the humanoid does not move and only turns to
 * face the target.
 */
package ranger.entities;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.item.ItemBow;
import net.minecraft.util.EnumHand;

import ranger.effects.EffectRegistry;
import ranger.items.ItemThrowableWeapon;

public class RAAIAttackRanged<T extends EntityCreature & IRangedAttackMob> extends EntityAIBase
{
    private final T entity;
    private final double moveSpeedAmp;
    /**
     * Calls to wait after a normal shot; setAttackCooldown can change it while the task runs.
     */
    private int attackCooldown;
    private final float maxAttackDistance;
    /**
     * Counts down between shots. It starts at -1, so the first decrement gives -2 and a draw can
     * begin at once.
     */
    private int attackTime = -1;
    /**
     * A positive value counts calls in a row with the target in sight, a negative value counts
     * calls without; it restarts at zero whenever sight changes.
     */
    private int seeTime;
	private boolean strafingClockwise;
	private boolean strafingBackwards;
	/**
	 * -1 means the target is out of range and the entity is approaching. From 0 it counts calls
	 * spent in range and goes back to 0 every 20 calls.
	 */
	private int strafingTime = -1;

    public RAAIAttackRanged(T entityIn, double speedAmp, int cooldown, float maxDistance)
    {
        this.entity = entityIn;
        this.moveSpeedAmp = speedAmp;
        this.attackCooldown = cooldown;
        // Stored squared so it compares directly with distanceSq; a maxDistance of 15 gives 225.
        this.maxAttackDistance = maxDistance * maxDistance;
        this.func_75248_a(3);
    }

    public void setAttackCooldown(int cooldown)
    {
        this.attackCooldown = cooldown;
    }
    
    public boolean func_75250_a()
    {
        return this.entity.func_70638_az() != null && !this.entity.func_70638_az().func_82150_aj() && this.isBowInMainhand();
    }
    
	protected boolean isBowInMainhand()
	{
	    // The empty-stack test comes first. Both bows and ItemThrowableWeapon pass, so throwers
	    // also run this task.
	    return !this.entity.func_184614_ca().func_190926_b() && (this.entity.func_184614_ca().func_77973_b() instanceof ItemBow || this.entity.func_184614_ca().func_77973_b() instanceof ItemThrowableWeapon);
	}

	public boolean func_75253_b()
    {
        // Keeps running while the navigator still has a path, even if the start conditions fail,
        // but ends as soon as the weapon leaves the main hand.
        return (this.func_75250_a() || !this.entity.func_70661_as().func_75500_f()) && this.isBowInMainhand();
    }
	
    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
        this.entity.func_184724_a(true);
    }
    
    @Override
    public void func_75251_c()
    {
        super.func_75251_c();
        this.entity.func_184724_a(false);
        this.seeTime = 0;
        this.attackTime = -1;
        this.entity.func_184602_cy();
    }

	public void func_75246_d()
	{
		// Throws ClassCastException for any entity that is not an EntityRAHumanoid, even though
		// the type bound does not require it.
		EntityRAHumanoid raHumanoid = (EntityRAHumanoid)this.entity;
		boolean holding = raHumanoid.getAction() == EntityRAHumanoid.ACTION_HOLD_POSITION;
		boolean riding = raHumanoid.func_184187_bx() != null;
        EntityLivingBase target = this.entity.func_70638_az();

        if(target != null)
        {
            double distanceSq = this.entity.func_70092_e(target.field_70165_t, target.func_174813_aQ().field_72338_b, target.field_70161_v);
            boolean canSee = this.entity.func_70635_at().func_75522_a(target);
            boolean wasSeen = this.seeTime > 0;

            // Example: after 10 calls out of sight seeTime is -10; if the target then becomes
            // visible, seeTime drops to 0 and then rises to 1.
            if(canSee != wasSeen)
            {
                this.seeTime = 0;
            }

            if(canSee)
            {
                ++this.seeTime;
            }
            else
            {
                --this.seeTime;
            }
            
			if(!holding)
			{
	            // In range it clears the path and advances the strafe counter. Out of range it
	            // paths to the target and sets strafingTime to -1, which turns off strafing below.
	            if(distanceSq <= this.maxAttackDistance)
	            {
	            	this.entity.func_70661_as().func_75499_g();
	            	this.strafingTime++;
	            }
	            else
	            {
	            	this.entity.func_70661_as().func_75497_a(target, this.moveSpeedAmp);
	            	this.strafingTime = -1;
	            }
			}
			
			if(!holding && !riding)
			{
	            if(strafingTime >= 20)
	            {
	                // Every 20 calls in range, each direction flips on its own with a 30% chance.
	                if(this.entity.func_70681_au().nextFloat() < 0.3D)
	                {
	                	this.strafingClockwise = !this.strafingClockwise;
	                }
	
	                if(this.entity.func_70681_au().nextFloat() < 0.3D)
	                {
	                	this.strafingBackwards = !this.strafingBackwards;
	                }
	
	                this.strafingTime = 0;
	            }
	
	            if(this.strafingTime > -1)
	            {
	                // Bands on the squared distance. Above 75% of the squared maximum it strafes
	                // forward, below 25% it backs off, and in between it keeps its last choice.
	                // With a maximum of 15 (225) the limits are 168.75 and 56.25, about 13 and 7.5
	                // blocks.
	                if(distanceSq > this.maxAttackDistance * 0.75F)
	                {
	                	this.strafingBackwards = false;
	                }
	                else if(distanceSq < this.maxAttackDistance * 0.25F)
	                {
	                	this.strafingBackwards = true;
	                }
	
	                this.entity.func_70605_aq().func_188488_a(this.strafingBackwards ? -0.5F : 0.5F, this.strafingClockwise ? 0.5F : -0.5F);
	                this.entity.func_70625_a(target, 30.0F, 30.0F);
	            }
	            else
	            {
	                this.entity.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
	            }
			}
			else
			{
                this.entity.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
			}
			
            // Throwable weapons stop here, so only bows reach the firing logic.
            if(!(this.entity.func_184614_ca().func_77973_b() instanceof ItemBow))
			{
	            return;
			}

            if(this.entity.func_184587_cr())
            {
                // Drops the current draw once the target has been out of sight for more than 60
                // calls.
                if(!canSee && this.seeTime < -60)
                {
                    this.entity.func_184602_cy();
                }
                else if(canSee)
                {
                    // Under RAPID_FIRE drawTime is fixed at 20, so the shot fires at once.
                    // Otherwise the value from func_184612_cw must reach 20 first.
                    int drawTime = this.entity.func_70644_a(EffectRegistry.RAPID_FIRE) ? 20 : this.entity.func_184612_cw();

                    if(drawTime >= 20)
                    {
                        this.entity.func_184602_cy();
                        this.entity.func_82196_d(target, ItemBow.func_185059_b(drawTime));
                        if(!this.entity.func_70644_a(EffectRegistry.RAPID_FIRE))
                        {
                            // Normal shots wait attackCooldown calls, while RAPID_FIRE shots wait
                            // only 5.
                            this.attackTime = this.attackCooldown;
                        }
                        else
                        {
                            this.attackTime = 5;
                        }
                    }
                }
            }
            else if(--this.attackTime <= 0 && this.seeTime >= -60)
            {
                this.entity.func_184598_c(EnumHand.MAIN_HAND);
            }
        }
	}
}
