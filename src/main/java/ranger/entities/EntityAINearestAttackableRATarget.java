/*
 * Target-selection AI that adds a nation test to the inherited nearest-target search. func_75250_a
 * refuses to run while the owner is an EntityRAHumanoid in ACTION_FLEE or has
 * MobEffects.field_76440_q; otherwise it defers to the superclass. func_75296_a adds a nation test
 * on top of the inherited suitability check: it resolves both sides to nation ids and rejects
 * neutral, same-nation and allied pairs. The nation data is read through RpgData, RARpgManager and
 * RAWorldData on every check, and the task itself keeps no state.
 */
package ranger.entities;

import com.google.common.base.Predicate;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;

import ranger.rpg.Nation;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.util.RAWorldData;

public class EntityAINearestAttackableRATarget <T extends EntityLivingBase>
extends EntityAINearestAttackableTarget
{
    public EntityAINearestAttackableRATarget(EntityCreature creature, Class classTarget, boolean checkSight)
    {
        super(creature, classTarget, checkSight);
    }

    public EntityAINearestAttackableRATarget(EntityCreature creature, Class classTarget, boolean checkSight, boolean onlyNearby)
    {
        super(creature, classTarget, checkSight, onlyNearby);
    }

    public EntityAINearestAttackableRATarget(EntityCreature creature, Class classTarget, int chance, boolean checkSight, boolean onlyNearby, @Nullable Predicate targetSelector)
    {
        super(creature, classTarget, chance, checkSight, onlyNearby, targetSelector);
    }

    @Override
    public boolean func_75250_a()
    {
        if(this.field_75299_d instanceof EntityRAHumanoid) {
            if(((EntityRAHumanoid) this.field_75299_d).getAction() == EntityRAHumanoid.ACTION_FLEE) {
                return false;
            }
        }
        if(this.field_75299_d.func_70644_a(MobEffects.field_76440_q)) {//Don't track anything if blind.... you can't see them.
            return false;
        }
        return super.func_75250_a();
    }

    @Override
    protected boolean func_75296_a(@Nullable EntityLivingBase target, boolean includeInvincibles) {
        // A candidate passes this guard only if the inherited check accepts it, its
        // func_82150_aj() is false and func_70032_d against it is under 30. After that only
        // players and EntityRABase subclasses can pass, and every other type returns false.
        if(super.func_75296_a(target, includeInvincibles)&&!target.func_82150_aj()&&(this.field_75299_d.func_70032_d(target)<30F)) {
            if(target instanceof EntityPlayer || target instanceof EntityRABase) {
                String nationId;
                // Kalkara and Morgarath always count as the MORGARATH nation here, whatever their
                // RpgData holds, on both the attacker side and the target side.
                if(this.field_75299_d instanceof EntityKalkara || this.field_75299_d instanceof EntityMorgarath) {
                    nationId = RARpgManager.NationId.MORGARATH.getId();
                }else {
                    nationId = RpgData.getRpgData(this.field_75299_d).getNation();
                }

                String targetNationId;
                if(target instanceof EntityKalkara || target instanceof EntityMorgarath) {
                    targetNationId = RARpgManager.NationId.MORGARATH.getId();
                }else {
                    targetNationId = RpgData.getRpgData(target).getNation();
                }

                // Either lookup may yield null. The two steps below test for that, and a null
                // nation just skips them.
                Nation nation = RARpgManager.getNation(nationId);
                Nation targetNation = RARpgManager.getNation(targetNationId);

                //Step One: Neutral nations are always neutral.
                if(nation!=null&&nation.isNeutral) {
                    return false;
                }

                //Step Two: Allies are allies unless the ally is neutral and they have pacifistic behavior.
                if(targetNation!=null&&targetNation.isNeutral&&nation!=null&&!nation.attackNeutrals) {
                    return false;
                }

                // Ids are compared ignoring case, so "North" and "north" count as one nation and
                // are never targeted. Different ids still need the world's alliance table to
                // report no alliance.
                return !(nationId.equalsIgnoreCase(targetNationId))&&!RAWorldData.get(this.field_75299_d.field_70170_p).areNationsAllied(nationId,targetNationId);
            }
            return false;
        }
        return false;
    }

    @Override
    public void func_75249_e()
    {
        super.func_75249_e();
    }
}
