/*
 * Holds one entity's RPG state: nation, active class, and per-class levels, XP, skill levels and
 * weapon progression, plus skill cooldowns and short-lived action counters. Most per-class
 * accessors key on the current classId, so after setClassId they read and write that class's
 * entries. update() is meant to run once per tick, and most of its timing is counted in calls to
 * it. Each call counts cooldowns down, advances the spin, slash and charge actions, handles
 * climbing stamina and food restoration for players, and refills stealth attacks. getRpgData
 * reaches the instance that RpgDataProvider attaches to an entity.
 */
package ranger.rpg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import ranger.Ranger;
import ranger.entities.EntityRABase;
import ranger.packet.PacketClimb;
import ranger.packet.PacketSetInt;

public class RpgData implements IRpgData
{

    private String nation = "";

    /**
     * Key for every per-class map lookup made without an explicit class id.
     */
    private String classId = "";

    private int selectedSkill = 0;

    private float woundDamage = 0;

    /**
     * Level per class id; a class with no entry reads as 0.
     */
    private final Map<String, Integer> classLevels = new HashMap<>();
    private final Map<String, Integer> classXP = new HashMap<>();
    /**
     * Class id to skill id to skill level; a skill's level is the number of its upgrades bought.
     */
    private final Map<String, Map<String, Integer>> classSkillLevels = new HashMap<>();
    /**
     * Remaining cooldown per skill id, shared across classes and lowered by one per update call.
     */
    private final Map<String, Integer> skillCooldown = new HashMap<>();

    /**
     * Owner of this state; the no-argument constructor leaves it unset.
     */
    protected Entity entity;

    public RpgData(){}

    public RpgData(Entity entity)
    {
        this.entity = entity;
    }

    @Override
    public String getNation()
    {
        return nation;
    }

    @Override
    public void setNation(String nation)
    {
        this.nation = nation;
    }

    @Override
    public String getClassId()
    {
        return classId;
    }

    @Override
    public void setClassId(String classId)
    {
        // Another class has its own skill list: the selection starts again at its first skill.
        if (!this.classId.equals(classId))
            selectedSkill = 0;
        this.classId = classId;
    }

    @Override
    public int getLevel()
    {
        // computeIfAbsent stores the 0 it returns, so merely reading adds an entry to the map from
        // getAllLevels.
        return classLevels.computeIfAbsent(getClassId(), k -> 0);
    }

    @Override
    public void setLevel(int level)
    {
        classLevels.put(getClassId(), level);
    }

    @Override
    public Map<String, Integer> getAllLevels()
    {
        return classLevels;
    }

    @Override
    public int getXP()
    {
        return classXP.computeIfAbsent(getClassId(), k -> 0);
    }

    public static int getXPForLevel(int level)
    {
        int scale = 25;
        // Quadratic curve: level 2 needs 100 and level 4 needs 400; level 0 needs 0.
        return scale * level * level;
    }

    @Override
    public int getXPToNextLevel()
    {
        // A total-XP threshold, not what remains: at level 2 with 90 XP, 10 more reaches 100 and
        // levels up.
        return getXPForLevel(getLevel());
    }

    @Override
    public void addXP(int xp)
    {
        // XP is stored as a running total for the active class.
        classXP.put(getClassId(), getXP() + xp);
        // At most one level per call and none past 100: at level 1 with 20 XP, adding 200 gives
        // 220 and only level 2; the next call, even adding 0, raises it to 3 because 220 >= 100.
        // At level 0 the threshold is 0, so any call levels up.
        if (getXP() >= getXPToNextLevel() && getLevel() < 100)
        {
            setLevel(getLevel()+1);
        }
    }

    @Override
    public void setXP(int xp)
    {
        classXP.put(getClassId(), xp);
    }

    @Override
    public Map<String, Integer> getAllXP()
    {
        return classXP;
    }

    @Override
    public int getSelectedSkill()
    {
        return selectedSkill;
    }

    @Override
    public void setSelectedSkill(int id)
    {
        selectedSkill = id;
    }

    @Override
    public int getSkillCooldown(String skillId)
    {
        return skillCooldown.computeIfAbsent(skillId, k -> 0);
    }

    @Override
    public void setSkillCooldown(String skillId, int cooldown)
    {
        skillCooldown.put(skillId, cooldown);
    }

    @Override
    public Map<String, Map<String, Integer>> getAllSkillLevels()
    {
        return classSkillLevels;
    }

    @Override
    public Map<String, Integer> getSkillLevelsForClass(String classId)
    {
        // Creates and stores an empty map for an unknown class, so callers can write into the
        // result.
        return classSkillLevels.computeIfAbsent(classId, k -> new HashMap<>());
    }

    @Override
    public void setSkillLevelsForClass(String classId, Map<String, Integer> classSkillLevels)
    {
        // Stores the given map itself as that class's skill levels, replacing any previous map.
        this.classSkillLevels.put(classId, classSkillLevels);
    }

    @Override
    public void setSkillLevel(String skillId, int level)
    {
        classSkillLevels.computeIfAbsent(getClassId(), k -> new HashMap<>()).put(skillId, level);
    }

    @Override
    public int getSkillLevel(String skillId)
    {
        // Unlike the setters, reading leaves classSkillLevels unchanged when the class has no
        // entry.
        Map<String, Integer> skillMap = classSkillLevels.get(getClassId());

        return skillMap != null ? skillMap.getOrDefault(skillId, 0) : 0;
    }

    @Override
    public void setSkillLevel(String classId, String skillId, int level)
    {
        classSkillLevels.computeIfAbsent(classId, k -> new HashMap<>()).put(skillId, level);
    }

    @Override
    public int getSkillLevel(String classId, String skillId)
    {
        Map<String, Integer> skillMap = classSkillLevels.get(classId);
        return skillMap != null ? skillMap.getOrDefault(skillId, 0) : 0;
    }

    @Override
    public int getAvailableSkillPoints()
    {
        // Points are the current level minus the cost of every upgrade already bought in the
        // active class.
        int skillPoints = getLevel();

        RAClass raClass = RARpgManager.classMap.get(getClassId());
        // With no matching class nothing is spent, so all points equal the level.
        if (raClass != null)
        {
            for (int i = 0; i < raClass.skills.size(); i++)
            {
                Skill skill = RARpgManager.getSkill(raClass.skills.get(i));
                int level = getSkillLevel(skill.id);

                // Only the first level upgrades of a skill count, capped at the list size: at
                // level 5 with one skill at level 2 whose upgrades cost 1 and 2, this returns 5 -
                // 3 = 2.
                for (int upgradeIndex = 0; upgradeIndex < Math.min(level, skill.upgrades.size()); upgradeIndex++)
                {
                    skillPoints -= skill.upgrades.get(upgradeIndex).cost;
                }
            }
        }

        return skillPoints;
    }

    /**
     * Per class id, an amount per item key.
     */
    private final Map<String, Map<String, Integer>> weaponProgression = new HashMap<>();

    @Override
    public void setWeaponProgression(String item, int amount)
    {
        weaponProgression.computeIfAbsent(getClassId(), k -> new HashMap<>()).put(item, amount);
    }

    @Override
    public int getWeaponProgression(String item)
    {
        // Reading inserts an empty map for the active class when it has none.
        return weaponProgression.computeIfAbsent(getClassId(), k -> new HashMap<>()).getOrDefault(item, 0);
    }

    @Override
    public Map<String, Integer> getWeaponProgressionForClass(String classId)
    {
        return weaponProgression.computeIfAbsent(classId, k -> new HashMap<>());
    }

    @Override
    public Map<String, Map<String, Integer>> getAllWeaponProgression()
    {
        return weaponProgression;
    }

    @Override
    public float getWoundDamage()
    {
        return woundDamage;
    }

    @Override
    public void setWoundDamage(float damage)
    {
        woundDamage = damage;
    }

    /**
     * Returned directly by the getter, so callers change this list in place.
     */
    private final List<UUID> hiredEntityUUIDs = new ArrayList<>();

    @Override
    public List<UUID> getHiredEntityUUIDs()
    {
        return hiredEntityUUIDs;
    }

    /**
     * Yaw still to turn by the spin action; update turns it 15 per call, so 360 lasts 24 calls.
     */
    public int spinCount = 0;
    /**
     * Climbing ticks left; spent while climbing and refilled up to the climbing upgrade's value.
     */
    public int climbStamina = 0;
    /**
     * Remaining update calls on which the sandstorm slash strikes.
     */
    public int slashCount = 0;
    /**
     * Remaining update calls of the charge; the multipliers scale each push and set the knockback
     * direction.
     */
    public int chargeCount = 0;
    public double chargeMultiplierX;
    public double chargeMultiplierZ;

    /**
     * Whether the charge moves the ridden entity instead of the entity itself.
     */
    public boolean cavalryCharge = false;

    @Override
    public void setSpinCount(int count)
    {
        spinCount = count;
    }

    @Override
    public void setSlashCount(int count)
    {
        slashCount = count;
    }

    @Override
    public void startCharge(int length, double multX, double multZ, boolean cavalry)
    {
        // All four values are replaced together; update then uses one tick of length per call.
        chargeCount = length;
        chargeMultiplierX = multX;
        chargeMultiplierZ = multZ;
        cavalryCharge = cavalry;
    }

    /**
     * Stored stealth attacks; update refills them according to the camouflage upgrade.
     */
    public int stealthAttacks = 0;

    @Override
    public int getStealthAttacks()
    {
        return stealthAttacks;
    }

    @Override
    public void setStealthAttacks(int value)
    {
        stealthAttacks = value;
    }

    @Override
    public Map<Integer, Float> getDamageToEntities()
    {
        return damageToEntities;
    }

    @Override
    public Set<String> getKilledNations()
    {
        return killedNations;
    }

    @Override
    public int getTimeSinceLastAttack()
    {
        return timeSinceLastAttack;
    }

    @Override
    public void setTimeSinceLastAttack(int time)
    {
        timeSinceLastAttack = time;
    }

    /**
     * Food level seen on the previous update, used to detect a drop.
     */
    public int prevFoodLevel = 0;

    /**
     * Counts update calls and is reset to 0 when the held item changes.
     */
    public int timeSinceLastAttack = 0;

    /**
     * Fractional amount built up from food upgrades; each whole unit cancels one food drop.
     */
    public float foodCheck = 0.0f;

    private final Map<Integer, Float> damageToEntities = new HashMap<>();

    private final Set<String> killedNations = new HashSet<>();
    /**
     * Compared by reference, so a different stack object in the main hand resets
     * timeSinceLastAttack.
     */
    private ItemStack prevHeldItem;

    @Override
    public void update()
    {
        timeSinceLastAttack++;

        for (Map.Entry<String, Integer> entry : skillCooldown.entrySet())
        {
            // Cooldowns stop at 0 and never go negative.
            if (entry.getValue() > 0)
            {
                entry.setValue(entry.getValue()-1);
            }
        }

        if (spinCount > 0)
        {
            // A count that is not a multiple of 15 overshoots: 20 becomes 5, then -10, turning 30
            // in all.
            int rate = 15; // used to divide rotation into tickable parts
            spinCount -= rate;
            getEntity().field_70177_z += rate;

            if (getEntity() instanceof EntityPlayer)
            {
                // The player's client moves the yaw, sends it to the server and swings; elsewhere
                // the yaw only changes locally.
                if (getEntity().field_70170_p.field_72995_K)
                {
                    Ranger.RANGER_CHANNEL.sendToServer(new PacketSetInt(PacketSetInt.PACKET_SPIN_ATTACK, (int) getEntity().field_70177_z));
                    ((EntityPlayer)getEntity()).func_184609_a(EnumHand.MAIN_HAND);
                }
            }
        }

        if (slashCount > 0 && entity instanceof EntityLivingBase)
        {
            --slashCount;

            EntityLivingBase living = (EntityLivingBase) entity;
            // Damage comes from the sandstorm slash upgrade currently held.
            Skill.SkillUpgrade ssUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.SANDSTORM_SLASH.getId()).getCurrentUpgrade(this);

            World world = living.field_70170_p;

            // Hits, sound and particles run only on the server world.
            if (world instanceof WorldServer)
            {
                // Offset two blocks in front of the entity
                double offsetX = -MathHelper.func_76126_a(entity.field_70177_z * 0.017453292F) * 2;
                double offsetZ = MathHelper.func_76134_b(entity.field_70177_z * 0.017453292F) * 2;

                // Use a random height and change the x/z offsets a tad
                Random rand = new Random();
                float yOff = rand.nextFloat() * 2;
                offsetX += rand.nextFloat() * 2 - 1;
                offsetZ += rand.nextFloat() * 2 - 1;

                // The entity's box is moved to the strike point and grown by 5 on every side;
                // self, dead, non-pushable and non-enemy entities are left out.
                List<EntityLivingBase> nearby = world.func_175647_a(EntityLivingBase.class,
                        entity.func_174813_aQ().func_72317_d(offsetX, yOff, offsetZ).func_186662_g(5),
                        e -> e != entity && !e.field_70128_L && e.func_70104_M() &&
                             RARpgManager.targetMatches(living, e, "enemy")
                );

                for (EntityLivingBase entityLivingBase : nearby) {

                    // A player owner gets a player damage source so the hit is credited to them.
                    if (entity instanceof EntityPlayer)
                        entityLivingBase.func_70097_a(DamageSource.func_76365_a((EntityPlayer) entity), ssUpgrade.damage);
                    else
                        entityLivingBase.func_70097_a(DamageSource.func_76358_a(living), ssUpgrade.damage);

                    // A short hit delay lets the next slash tick hit the same targets again.
                    entityLivingBase.field_70172_ad = 11; // barely noticeable hit delay
                    entityLivingBase.field_70179_y = 0;
                    entityLivingBase.field_70181_x = 0;
                    entityLivingBase.field_70159_w = 0;
                }

                // The sound plays at the entity, while the particle appears at the strike point at
                // half the entity's height plus yOff.
                entity.field_70170_p.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
                        SoundEvents.field_187730_dW, entity.func_184176_by(), 1.0F, 1.0F);

                ((WorldServer) world).func_175739_a(EnumParticleTypes.SWEEP_ATTACK,
                        entity.field_70165_t + offsetX,
                        entity.field_70163_u + 0.5 * entity.field_70131_O + yOff,
                        entity.field_70161_v + offsetZ, 0, offsetX, 0.0D, offsetZ, 0.0D);
            }

            // The swing runs on both sides every slash tick, while the hits above are
            // server-only.
            living.func_184609_a(EnumHand.MAIN_HAND);
        }

        if (chargeCount > 0)
        {
            // For a cavalry charge the pushed and centred entity is the one being ridden; with
            // nothing ridden the charge only runs down.
            Entity target = cavalryCharge ? getEntity().func_184187_bx() : getEntity();

            --chargeCount;

            // A target that is null, or whose field_70122_E flag is clear, is not pushed, though
            // the count still runs down.
            if (target != null && target.field_70122_E)
            {
                // Each push adds 0.75 times the multipliers on x and z, with no vertical part.
                target.func_70024_g(0.75 * chargeMultiplierX, 0, 0.75 * chargeMultiplierZ);
            }

            // Only players deal charge damage, and only when the moving entity is a living one.
            if (getEntity() instanceof EntityPlayer && target instanceof EntityLivingBase)
            {
                EntityPlayer player = (EntityPlayer) getEntity();

                player.func_184609_a(EnumHand.MAIN_HAND);

                // The cavalry flag decides whose upgrade supplies damage and knockback.
                Skill skill = RARpgManager.getSkill(cavalryCharge ? RARpgManager.SkillId.CAVALRY_CHARGE.getId() : RARpgManager.SkillId.CHARGE.getId());
                Skill.SkillUpgrade upgrade = skill.getCurrentUpgrade(this);

                // Damage and knockback are dealt on the server only, and only when the player
                // holds an upgrade.
                if (!player.field_70170_p.field_72995_K && upgrade != null)
                {
                    double radius = 3;
                    // Found around the moving entity, the mount for cavalry: allies are skipped,
                    // and so are entities with hit delay above 5, so a victim is not struck on
                    // each tick; plain animals are skipped unless they are EntityRABase.
                    List<EntityLivingBase> nearby = player.field_70170_p.func_175647_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(radius),
                            e -> e != entity && !e.field_70128_L && e.func_70104_M() &&
                                 !RARpgManager.isAllied(entity, e) && e.field_70172_ad <= 5 &&
                                 (!(e instanceof EntityAnimal) || e instanceof EntityRABase));

                    // Ensure the charge direction is a unit vector
                    Vec3d chargeDir = new Vec3d(chargeMultiplierX, 0, chargeMultiplierZ).func_72432_b();

                    for (EntityLivingBase e : nearby)
                    {
                        // EntityRABase victims lose their attack target and get a potion effect
                        // lasting 10 ticks at amplifier 5.
                        if (e instanceof EntityRABase) {
                            ((EntityRABase) e).func_70624_b(null);
                            e.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 10, 5));
                        }

                        // Damage is the player's attribute value plus the upgrade's extra damage.
                        double baseDamage = player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                        e.func_70097_a(DamageSource.func_76358_a(player), (float) (baseDamage + upgrade.damage));

                        // Reset the entity's velocity
                        e.field_70179_y = 0;
                        e.field_70181_x = 0;
                        e.field_70159_w = 0;

                        // Calculate the vector pointing from the charger to the entity on the XZ plane
                        Vec3d toEntity = new Vec3d(e.field_70165_t - target.field_70165_t, 0, e.field_70161_v - target.field_70161_v).func_72432_b();

                        // Compute the cross product to determine if the entity is to the left or right of the charge direction
                        double cross = chargeDir.field_72450_a * toEntity.field_72449_c - chargeDir.field_72449_c * toEntity.field_72450_a;

                        // If cross > 0, the entity is to the right of the charge direction; otherwise, it's to the left
                        boolean isOnRight = cross > 0;

                        // Calculate the perpendicular direction based on the side (left/right)
                        Vec3d knockbackDir;
                        // Continuing that example, the right branch gives (0,0,1) and the left
                        // gives (0,0,-1), so victims are pushed away from the charge line on their
                        // own side.
                        if (isOnRight)
                        {
                            // Perpendicular to the right of the charge direction
                            knockbackDir = new Vec3d(-chargeDir.field_72449_c, 0, chargeDir.field_72450_a);
                        }
                        else
                        {
                            // Perpendicular to the left of the charge direction
                            knockbackDir = new Vec3d(chargeDir.field_72449_c, 0, -chargeDir.field_72450_a);
                        }

                        // Apply knockback perpendicular to the charge direction
                        double knockbackStrength = upgrade.horizontalKnockback;
                        // Horizontal push is the upgrade's horizontal knockback along that
                        // direction, and the vertical push is the upgrade's vertical knockback.
                        e.func_70024_g(knockbackDir.field_72450_a * knockbackStrength, upgrade.verticalKnockback, knockbackDir.field_72449_c * knockbackStrength);

                        // Mark the velocity as changed
                        e.field_70133_I = true;
                    }
                }
            }
        }

        if (entity instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) entity;

            if (prevHeldItem != player.func_184614_ca())
            {
                timeSinceLastAttack = 0;
            }
            prevHeldItem = player.func_184614_ca();

            // The climbing upgrade's value caps climbStamina; without the upgrade the cap is 0 and
            // stamina never refills.
            Skill.SkillUpgrade climbUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.CLIMBING.getId()).getCurrentUpgrade(this);

            int climbValue = climbUpgrade != null ? (int) climbUpgrade.value : 0;

            // While this condition holds and stamina is left, the player climbs; while it holds
            // with no stamina, nothing happens and no refill takes place.
            if (player.field_70123_F && player.field_191988_bg > 0.0F && !player.field_70122_E)
            {
                if (climbStamina > 0)
                {
                    // A PacketClimb goes to the server on every climbing tick.
                    Ranger.RANGER_CHANNEL.sendToServer(new PacketClimb());
                    // Vertical motion becomes 0.0 when func_70093_af is true and 0.2 otherwise;
                    // field_70143_R is cleared each climbing tick.
                    player.field_70181_x = player.func_70093_af() ? 0.0 : 0.2;
                    player.field_70143_R = 0.0f;
                    player.field_70133_I = true;

                    if (!player.func_70617_f_())
                    {
                        // With func_70093_af true, stamina falls only every third tick, so 60
                        // stamina lasts 180 ticks instead of 60; none is spent while func_70617_f_
                        // is true.
                        if (!player.func_70093_af() || player.field_70173_aa % 3 == 0)
                            --climbStamina;
                    }
                }
            }
            else if (climbStamina < climbValue)
            {
                ++climbStamina;
            }

            Skill.SkillUpgrade wildernessUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.WILDERNESS_DWELLER.getId()).getCurrentUpgrade(this);
            Skill.SkillUpgrade shUpgrade = RARpgManager.getSkill(RARpgManager.SkillId.SUN_HARDENED.getId()).getCurrentUpgrade(this);

            // The wilderness and sun-hardened upgrade values add together into the share of food
            // drops cancelled.
            float foodVal = 0.0f;

            if (wildernessUpgrade != null)
                foodVal += wildernessUpgrade.value;

            if (shUpgrade != null)
                foodVal += shUpgrade.value;

            if (foodVal > 0.0f)
            {
                int foodLevel = player.func_71024_bL().func_75116_a();

                // Each update with a drop adds foodVal once, whatever the drop's size: with
                // foodVal 0.5, every second drop is undone by restoring the previous level.
                if (prevFoodLevel > foodLevel)
                {
                    foodCheck += foodVal;

                    if (foodCheck >= 1.0f)
                    {
                        foodCheck -= 1.0f;
                        player.func_71024_bL().func_75114_a(prevFoodLevel);
                    }
                }
            }
            // Taken after any restore, so a restored level becomes the baseline for the next drop.
            prevFoodLevel = player.func_71024_bL().func_75116_a();
        }


        Skill.SkillUpgrade upgrade = RARpgManager.getSkill(RARpgManager.SkillId.CAMOUFLAGE.getId()).getCurrentUpgrade(this);
        if (upgrade != null)
        {
            // One stealth attack is added when field_70173_aa is a multiple of cooldown * 20, up
            // to the upgrade's value; with cooldown 3 that is once per 60 ticks.
            if (stealthAttacks < upgrade.value && entity.field_70173_aa % (upgrade.cooldown * 20) == 0)
            {
                ++stealthAttacks;
            }
        }
    }

    @Override
    public Entity getEntity()
    {
        return entity;
    }

    public static IRpgData getRpgData(Entity entity)
    {
        // Forge returns null when the entity has no such capability attached.
        return entity.getCapability(RpgDataProvider.RPG_DATA, null);
    }
}
