/*
 * Keeps a tamed EntityRAHumanoid following its owner while its action is ACTION_GUARD_PLAYER or
 * ACTION_FOLLOW_AND_ATTACK. func_75250_a stores the owner only when the owner passes func_70089_S
 * and func_175149_v, the humanoid fails func_70906_o, and the owner is at least minDist away; the
 * other methods then read that field. Starting saves the water path cost and sets it to zero, and
 * func_75251_c restores it. func_75246_d rebuilds the path every 10 calls and, when pathing fails
 * or the gap is large, moves the humanoid onto a free cell on the edge of a 5x5 grid around the
 * owner.
 */
package ranger.entities;

import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class RAAIFollowOwner extends EntityAIBase
{
	EntityRAHumanoid raHumanoid;
    private final EntityTameable tameable;
    private EntityLivingBase owner;
    World world;
    private final double followSpeed;
    private final PathNavigate petPathfinder;
    /**
     * Counts down on each func_75246_d call; at zero or below the path is rebuilt and the counter
     * goes back to 10.
     */
    private int timeToRecalcPath;
    float maxDist;
    float minDist;
    /**
     * Water path cost from before the start, put back by func_75251_c.
     */
    private float oldWaterCost;

    public RAAIFollowOwner(EntityTameable tameableIn, double followSpeedIn, float minDistIn, float maxDistIn)
    {
        this.tameable = tameableIn;
        this.world = tameableIn.field_70170_p;
        this.followSpeed = followSpeedIn;
        this.petPathfinder = tameableIn.func_70661_as();
        this.minDist = minDistIn;
        this.maxDist = maxDistIn;
        this.func_75248_a(3);
        // Throws ClassCastException unless the tameable is an EntityRAHumanoid; raHumanoid and
        // tameable are then the same object.
        this.raHumanoid = (EntityRAHumanoid)tameableIn;
    }

    public boolean func_75250_a()
    {
    	if(raHumanoid.getAction() != EntityRAHumanoid.ACTION_GUARD_PLAYER && raHumanoid.getAction() != EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK)
    	{
    		return false;
    	}
    	
        EntityLivingBase ownerEntity = this.tameable.func_70902_q();

        if(ownerEntity == null || !ownerEntity.func_70089_S())
        {
            return false;
        }
        else if(ownerEntity instanceof EntityPlayer && ((EntityPlayer)ownerEntity).func_175149_v())
        {
            return false;
        }
        else if(this.tameable.func_70906_o())
        {
            return false;
        }
        else if(this.tameable.func_70068_e(ownerEntity) < (this.minDist * this.minDist))
        {
            return false;
        }
        else
        {
            this.owner = ownerEntity;
            return true;
        }
    }

    public boolean func_75253_b()
    {
        // Returns false only when an owner exists and fails func_70089_S; a null owner passes this
        // check.
        if(raHumanoid.func_70902_q() != null && !raHumanoid.func_70902_q().func_70089_S())
        {
            return false;
        }
		if(raHumanoid.getAction() != EntityRAHumanoid.ACTION_GUARD_PLAYER && raHumanoid.getAction() != EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK)
		{
			return false;
		}
        if(this.petPathfinder.func_75500_f())
        {
            return false;
        }
        // Continues only while farther than maxDist, compared squared, so with maxDist 2 it stops
        // inside a squared distance of 4. It reads the owner stored by func_75250_a.
        return (this.tameable.func_70068_e(this.owner) > (this.maxDist * this.maxDist)) && !this.tameable.func_70906_o();
    }

    @Override
    public void func_75249_e()
    {
        if(raHumanoid.func_70902_q() != null && !raHumanoid.func_70902_q().func_70089_S())
        {
            return;
        }
        this.raHumanoid.func_70031_b(true);
        this.timeToRecalcPath = 0;
        this.oldWaterCost = this.tameable.func_184643_a(PathNodeType.WATER);
        this.tameable.func_184644_a(PathNodeType.WATER, 0.0F);
    }

    @Override
    public void func_75251_c()
    {
    	this.raHumanoid.func_70031_b(false);
        this.owner = null;
        this.petPathfinder.func_75499_g();
        this.tameable.func_184644_a(PathNodeType.WATER, this.oldWaterCost);
    }

    public void func_75246_d()
    {
        if(raHumanoid.func_70902_q() != null && !raHumanoid.func_70902_q().func_70089_S())
        {
            return;
        }
        this.raHumanoid.func_70671_ap().func_75651_a(owner, 10.0F, this.raHumanoid.func_70646_bf());
        
        if(this.tameable.func_70906_o())
        {
            return;
        }
        else if(--this.timeToRecalcPath > 0)
        {
            return;
        }
        else
        {
            // The counter resets before the path attempt, so both a new path and a relocation are
            // followed by 10 calls of waiting.
            this.timeToRecalcPath = 10;
            
            // Enters the relocation branch when pathing fails or the owner is 35 or more away.
            // Inside it, nothing happens if func_110167_bD holds, or if the distance is below 12
            // or is 150 or more. Example: at 40 blocks it relocates even when a path was found; at
            // 10 blocks with no path it does nothing.
            if(!this.petPathfinder.func_75497_a(this.owner, this.followSpeed) || this.raHumanoid.func_70032_d(owner) >= 35)
            {
            	if(this.raHumanoid.func_110167_bD())
            	{
            		return;
            	}
            	if(raHumanoid.func_70032_d(owner) < 12)
            	{
            		return;
            	}
            	if(raHumanoid.func_70032_d(owner) >= 150)
            	{
            		return;
            	}
                // baseX and baseZ are the corner of a 5x5 grid of columns, two blocks toward negative
                // x and z from the owner's block.
                int baseX = MathHelper.func_76128_c(this.owner.field_70165_t) - 2;
                int baseZ = MathHelper.func_76128_c(this.owner.field_70161_v) - 2;
                int baseY = MathHelper.func_76128_c(this.owner.func_174813_aQ().field_72338_b);

                for (int dx = 0; dx <= 4; ++dx)
                {
                    for (int dz = 0; dz <= 4; ++dz)
                    {
                        // Only the 16 edge cells, where dx or dz is 0 or 4, are tried, so the 3x3
                        // centre around the owner is skipped. The first cell that passes is used,
                        // scanning dz within each dx.
                        if ((dx < 1 || dz < 1 || dx > 3 || dz > 3) && this.isTeleportFriendlyBlock(baseX, baseZ, baseY, dx, dz))
                        {
                            // The +0.5 centres the entity on the block; yaw and pitch are left
                            // unchanged.
                            this.raHumanoid.func_70012_b(baseX + dx + 0.5F, baseY, baseZ + dz + 0.5F, this.raHumanoid.field_70177_z, this.raHumanoid.field_70125_A);
                            if(this.raHumanoid.func_184187_bx() != null)
                            {
                            	// The entity returned by func_184187_bx, if any, is moved to the
                            	// same spot.
                            	this.raHumanoid.func_184187_bx().func_70012_b(baseX + dx + 0.5F, baseY, baseZ + dz + 0.5F, this.raHumanoid.field_70177_z, this.raHumanoid.field_70125_A);
                            }
                            // Clears the old path so it does not carry on after the move.
                            this.petPathfinder.func_75499_g();
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Arguments come in x, z, y order, as at the call site. The checked block is the one under the
     * cell (y - 1): its face toward EnumFacing.DOWN must be SOLID and it must pass func_189884_a
     * for the tameable. The two blocks above it must also pass func_175623_d.
     */
    protected boolean isTeleportFriendlyBlock(int x, int z, int y, int dx, int dz)
    {
        BlockPos pos = new BlockPos(x + dx, y - 1, z + dz);
        IBlockState state = this.world.func_180495_p(pos);
        return state.func_193401_d(this.world, pos, EnumFacing.DOWN) == BlockFaceShape.SOLID && state.func_189884_a(this.tameable) && this.world.func_175623_d(pos.func_177984_a()) && this.world.func_175623_d(pos.func_177981_b(2));
    }
}
