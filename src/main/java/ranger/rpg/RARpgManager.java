/*
 * Loads RPG class, nation and skill definitions from three bundled JSON resources into static
 * maps, and applies skill activations to entities. init must run before the lookup methods, which
 * return null for ids they do not hold. Two activation paths exist side by side: useSkillNew reads
 * a data-driven Skill and dispatches each of its effects by effect type, while useSkill switches
 * on the SkillId enum with its formulas written in code. Both record a cooldown in the caller's
 * IRpgData through a getCooldownForSkill overload, except on paths that return or break early. The
 * relationship checks read each entity's RpgData capability and feed targetMatches, which decides
 * whom an effect reaches.
 */
package ranger.rpg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import ranger.RASounds;
import ranger.Ranger;
import ranger.effects.EffectRegistry;
import ranger.entities.EntityRABase;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityWargal;
import ranger.packet.PacketAttackEntity;
import ranger.packet.PacketUseLookSkill;
import ranger.util.RAWorldData;
import ranger.util.RayTraceHelper;

/**
 * All members are static, so the maps and lists below are shared by every caller once init has
 * filled them.
 */
public class RARpgManager {

    /**
     * Class identifiers; getId lowercases the constant name, and getRAClass(ClassId) uses that as
     * the classMap key, so CELTIC_MINER is looked up as celtic_miner and yields null unless
     * classes.json defines that id.
     */
    public enum ClassId {
        RANGER,
        ARALUEN_KNIGHT,
        SKANDIAN_WARRIOR,
        TEMUJAI_WARRIOR,
        TEMUJAI_ARCHER,
        SCOTTI_WARRIOR,
        ARRIDI_WARRIOR,
        BEDULLIN,
        TUALAGHI,
        SENSHI,
        WARGAL,
        KALKARA,
        BANDIT,
        CELTIC_MINER;

        public String getId() {
            return this.name().toLowerCase();
        }
    }

    /**
     * Nation identifiers, turned into keys the same way: getNation(NationId) looks up
     * MACHADDISH_ALLIANCE under machaddish_alliance.
     */
    public enum NationId {
        ARALUEN,
        SKANDIA,
        TEMUJAI,
        SCOTTI,
        ARRIDA,
        BEDULLIN,
        TUALAGHI,
        NIHON_JA,
        MORGARATH,
        MACHADDISH_ALLIANCE;

        public String getId() {
            return this.name().toLowerCase();
        }
    }

    /**
     * Skill identifiers for the enum-driven useSkill path. Constants built with the three-argument
     * constructor carry usable = true, an item name and a base cooldown, while the bare constants
     * take the no-argument constructor. getId gives the lowercase name, which keys
     * getSkill(SkillId) and the per-skill level and cooldown entries read and written through
     * IRpgData.
     */
    public enum SkillId {
        ESCAPE(true, "minecraft:feather", 120),
        AGILITY(true, "ranger_boots", 150),
        RAPID_FIRE(true, "recurve_bow", 160),
        STEALTH_KILL(true, "saxe", 110),
        STEALTH,

        CAMOUFLAGE,
        POWER_DRAW,
        POWER_THROW,
        QUICK_DRAW,
        RIDING,
        FLAMING_ARROWS,

        SHIELD_BASH(true, "araluen_shield", 110),

        CHARGE(true, "short_sword", 120),
        SPIN_ATTACK(true, "broad_sword", 130),
        STRENGTH,

        LEADERSHIP,
        RESISTANCE,
        VITALITY,
        FATALITY,
        FIRST_STRIKE,

        BERSERKER(true, "skandian_axe", 180),
        GROUND_POUND(true, "minecraft:dirt", 140),

        FATAL_SHOT(true, "longbow", 150),
        HEALTH,

        LANCE_MASTERY,

        HEAL(true, "minecraft:potion", 130),
        TEAR(true, "wargal_axe", 140),

        REINFORCEMENTS(true, "minecraft:spawn_egg", 180),

        GROWL(true, "minecraft:melon_seeds", 150),
        CLIMBING,
        UNBREAKABLE(true, "minecraft:bedrock", 180),
        FURY_SLICE(true, "senshi_katana", 160),

        DIGGY_DIGGY_HOLE(true, "minecraft:golden_pickaxe", 120),
        IRONFLESH,
        STABLE_FOOTING,

        BROTHERS_OF_THE_MINE(true, "celtic_iron_pickaxe", 140),
        MASTER_MINER,
        BLAST_MINE(true, "minecraft:tnt", 140),
        HOLD_THE_LINE(true, "minecraft:shield", 180),
        EXECUTE(true, "minecraft:diamond_axe", 120),
        BASH,
        FINAL_STAND,
        DEFENDER,
        TACTICS,

        CAVALRY_CHARGE,
        ARMORER,
        VOLLEY,
        CAVE_DWELLER,
        KIND_MASTER,
        UNBREAKABLE_BOND,
        MULTI_SHOT,
        HORSE_WHISPERER,
        BYPASS_DEFENSE,
        COUNTER,

        WILDERNESS_DWELLER,
        TOUGH_HIDE,
        HUMAN_SPEECH,
        PACK_LOYALTY,
        WILD_BEAST,
        SHARED_THOUGHT,

        SEAFARER,
        RAGE,
        FEAST,
        SHIELD_BREAKER,
        BROTHERBAND,
        VALLASVOW,

        PICK_OFF,
        VULTURE,
        CAREFUL_RIDER,
        LEAD_ARCHER,
        SUN_HARDENED,
        BLITZ,

        SANDSTORM_SLASH,

        DISCIPLINE,
        PARRY,
        FINESSE,
        HONOR,
        MERCILESS,
        CLOSE_COMBAT,
        VANISH,
        MISDIRECTION,

        HIGHLAND_AMBUSH,
        TENACIOUS_FIGHTER,
        PRIMITIVE_TAILOR;

        public final boolean usable;
        /**
         * Item name tied to the skill; some values carry the minecraft: prefix and others are bare
         * names.
         */
        public final String item;
        /**
         * Base cooldown before level scaling. For ESCAPE (120) at level 3,
         * getCooldownForSkill(IRpgData, SkillId) returns (120 - 30) * 20 = 1800.
         */
        public final int cooldown;

        /**
         * Defaults for skills without an activation: not usable, empty item name, zero cooldown.
         * useSkill returns before reading the cooldown of these, because isUsable is false.
         */
        SkillId() {
            this(false, "", 0);
        }

        SkillId(boolean usable, String item, int cooldown) {
            this.usable = usable;
            this.item = item;
            this.cooldown = cooldown;
        }

        public boolean isUsable() {
            return usable;
        }

        public int getCooldown() {
            return cooldown;
        }

        public String getId() {
            return this.name().toLowerCase();
        }
    }

    /**
     * Registries filled by init, keyed by each entry's id field. LinkedHashMap keeps file order
     * for iteration. Until init has run, every lookup returns null.
     */
    public static final Map<String, RAClass> classMap = new LinkedHashMap<>();
    public static final Map<String, Nation> nationMap = new LinkedHashMap<>();
    public static final Map<String, Skill> skillMap = new LinkedHashMap<>();

    /**
     * Equipment name lists appended to at the end of init; the leader list matches the regular one
     * except for its helm entry.
     */
    public static final List<String> morgarathKnightArmor = new ArrayList<>();
    public static final List<String> morgarathKnightArmorLeader = new ArrayList<>();

    /**
     * Resolves the path through this class's class loader, so paths are given from the classpath
     * root. A missing resource yields null, and wrapping it in InputStreamReader then throws
     * inside the try in init, where the catch prints the trace and that registry stays empty.
     */
    private static InputStream getLocalStream(String path) {
        return RARpgManager.class.getClassLoader().getResourceAsStream(path);
    }

    /**
     * Each of the three files has its own try block, so a missing or malformed file only affects
     * its own map, and the later files and the armor lists still load.
     */
    public static void init() {
        System.out.println("Loading Ranger's Apprentice RPG Data");
        Gson gson = new Gson();

        try (Reader reader = new InputStreamReader(getLocalStream("assets/ranger/rpg/classes.json"))) {
            // The anonymous TypeToken subclass captures List<RAClass> as a runtime Type, so Gson
            // builds RAClass objects rather than generic maps.
            Type listType = new TypeToken<List<RAClass>>(){}.getType();
            List<RAClass> classes = gson.fromJson(reader, listType);
            for (RAClass c : classes) {
                // A duplicate id replaces the earlier entry but keeps the position where that id
                // was first inserted, so the logged count is the number of distinct ids.
                classMap.put(c.id, c);
            }
            System.out.println("Loaded " + classMap.size() + " classes.");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try (Reader reader = new InputStreamReader(getLocalStream("assets/ranger/rpg/nations.json"))) {
            Type listType = new TypeToken<List<Nation>>(){}.getType();
            List<Nation> nations = gson.fromJson(reader, listType);
            for (Nation n : nations) {
                nationMap.put(n.id, n);
            }
            System.out.println("Loaded " + nationMap.size() + " nations.");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try (Reader reader = new InputStreamReader(getLocalStream("assets/ranger/rpg/skills.json"))) {
            Type listType = new TypeToken<List<Skill>>(){}.getType();
            List<Skill> skills = gson.fromJson(reader, listType);
            for (Skill s : skills) {
                skillMap.put(s.id, s);
            }
            System.out.println("Loaded " + skillMap.size() + " skills.");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // These adds have no guard, so a second call to init appends the four names again, while
        // the map entries are merely overwritten.
        morgarathKnightArmor.add("renegade_knight_boots");
        morgarathKnightArmor.add("renegade_knight_pants");
        morgarathKnightArmor.add("renegade_knight_tunic");
        morgarathKnightArmor.add("renegade_knight_helm");

        morgarathKnightArmorLeader.add("renegade_knight_boots");
        morgarathKnightArmorLeader.add("renegade_knight_pants");
        morgarathKnightArmorLeader.add("renegade_knight_tunic");
        morgarathKnightArmorLeader.add("renegade_general_helm");
    }

    /**
     * Returns null for an unknown or null id; getOrDefault with a null default behaves like get
     * here.
     */
    public static Nation getNation(String nation) {
        return nationMap.getOrDefault(nation, null);
    }

    /**
     * Keys by the lowercase enum name, e.g. NationId.NIHON_JA looks up nihon_ja.
     */
    public static Nation getNation(NationId nation) {
        return nationMap.get(nation.getId());
    }

    /**
     * Both entities must carry the RPG_DATA capability, otherwise the answer is false, so an
     * entity without RPG data is never allied with anything. With both present, the two nation
     * strings go to the alliance table of the RAWorldData for e1's world.
     */
    public static boolean isAllied(Entity e1, Entity e2) {
        if (e1.hasCapability(RpgDataProvider.RPG_DATA, null) && e2.hasCapability(RpgDataProvider.RPG_DATA, null)) {
            String nation1 = RpgData.getRpgData(e1).getNation();
            String nation2 = RpgData.getRpgData(e2).getNation();
            return RAWorldData.get(e1.field_70170_p).areNationsAllied(nation1, nation2);
        }
        return false;
    }

    /**
     * Compares nation strings ignoring case, so ARALUEN and araluen count as the same; false when
     * either entity lacks the capability.
     */
    public static boolean isSameNation(Entity e1, Entity e2) {
        if (e1.hasCapability(RpgDataProvider.RPG_DATA, null) && e2.hasCapability(RpgDataProvider.RPG_DATA, null)) {
            return RpgData.getRpgData(e1).getNation().equalsIgnoreCase(RpgData.getRpgData(e2).getNation());
        }
        return false;
    }

    /**
     * Same capability rule as isSameNation, comparing class ids ignoring case.
     */
    public static boolean isSameClass(Entity e1, Entity e2) {
        if (e1.hasCapability(RpgDataProvider.RPG_DATA, null) && e2.hasCapability(RpgDataProvider.RPG_DATA, null)) {
            return RpgData.getRpgData(e1).getClassId().equalsIgnoreCase(RpgData.getRpgData(e2).getClassId());
        }
        return false;
    }

    public static RAClass getRAClass(String classId) {
        return classMap.getOrDefault(classId, null);
    }

    public static RAClass getRAClass(ClassId classId) {
        return classMap.get(classId.getId());
    }

    public static Skill getSkill(String skill) {
        return skillMap.getOrDefault(skill, null);
    }

    public static Skill getSkill(SkillId skill) {
        return skillMap.get(skill.getId());
    }

    /**
     * Decides whether target falls in the group named by effectTarget, seen from source. Any
     * string not listed returns false, so a misspelled target in skill data reaches nobody. The
     * relationship helpers are called with target first and source second.
     */
    public static boolean targetMatches(EntityLivingBase source, EntityLivingBase target, String effectTarget) {
        switch (effectTarget) {
            case "attackers":
                // attackers: the target's func_70643_av is the source, or the target is an
                // EntityLiving whose func_70638_az is the source; both are identity comparisons.
                return target.func_70643_av()==source || (target instanceof EntityLiving && ((EntityLiving) target).func_70638_az()==source);
            case "enemy":
                // enemy: not allied and not a plain animal. An EntityAnimal still counts when it
                // is also an EntityRABase, and a target without RPG data is never allied, so it
                // passes the first test.
                return !isAllied(target, source) && (!(target instanceof EntityAnimal) || target instanceof EntityRABase);
            case "not_allies":
                return !isAllied(target, source);
            case "allies":
                return isAllied(target, source);
            case "allies_same_nation":
                return isSameNation(target, source);
            case "allies_same_class":
                // Requires the same nation and the same class together; a same-class member of
                // another nation is excluded.
                return isSameNation(target, source) && isSameClass(target, source);
            case "allies_include_mount":
                // Matches the target itself as an ally, or else the first entry of its
                // func_184188_bt list when that entry is an EntityLivingBase and an ally. Only
                // index 0 is checked. Because && binds tighter than ||, the emptiness test guards
                // the get(0) call.
                return targetMatches(source, target, "allies") || !target.func_184188_bt().isEmpty() && target.func_184188_bt().get(0) instanceof EntityLivingBase && targetMatches(source, (EntityLivingBase) target.func_184188_bt().get(0), "allies");
            case "hired":
                // hired: the target is an EntityTameable whose func_70902_q is exactly the source
                // entity.
                return target instanceof EntityTameable && ((EntityTameable) target).func_70902_q() == source;
            case "hired_include_mount":
                return targetMatches(source, target, "hired") || !target.func_184188_bt().isEmpty() && target.func_184188_bt().get(0) instanceof EntityLivingBase && targetMatches(source, (EntityLivingBase) target.func_184188_bt().get(0), "hired");
            default:
                return false;
        }
    }

    /**
     * Enum path: (base - level * 10) * 20. For SPIN_ATTACK (130) at level 4 this is (130 - 40) *
     * 20 = 1800; at level 10 it is (130 - 100) * 20 = 600.
     */
    public static int getCooldownForSkill(IRpgData data, SkillId skill) {
        return (skill.getCooldown() - (data.getSkillLevel(skill.getId()) * 10)) * 20;
    }

    /**
     * Data-driven path: uses level - 1 as the upgrade index, clamped to the last upgrade and to 0.
     * With three upgrades, level 5 reads index 2 and level 0 reads index 0; the chosen upgrade's
     * cooldown is multiplied by 20.
     */
    public static int getCooldownForSkill(IRpgData data, Skill skill) {
        int level = Math.min(data.getSkillLevel(skill.id) - 1, skill.upgrades.size()-1);
        return skill.upgrades.get(Math.max(level, 0)).cooldown * 20;
    }

    /**
     * Runs every effect of the Skill named by skillId, in list order, against targets chosen by
     * each effect's effectType and effectTarget. Several branches return instead of break, which
     * skips the remaining effects and the cooldown at the end.
     */
    public static void useSkillNew(IRpgData rpgData, String skillId) {
        Skill skill = getSkill(skillId);
        if (!skill.usable) return;

        EntityLivingBase entity = (EntityLivingBase) rpgData.getEntity();
        World world = entity.field_70170_p;

        // playerOnly skills do nothing for other users, and no cooldown is stored.
        if (skill.playerOnly && !(entity instanceof EntityPlayer)) return;

        // One upgrade, picked from the user's current level, supplies the range and strength for
        // every effect in this activation.
        Skill.SkillUpgrade upgrade = skill.getCurrentUpgrade(rpgData);

        for (Skill.SkillEffect effect : skill.skillEffects) {
            switch (effect.effectType) {
                case "aura":
                case "aura_include_player": {
                    boolean includePlayer = effect.effectType.equals("aura_include_player");
                    // Collects living entities in the user's bounding box grown by upgrade.range,
                    // dropping the user unless the type is aura_include_player, and keeping those
                    // with field_70128_L false, func_70104_M true and a passing targetMatches.
                    // Each match gets performActions first and applyPotionEffects second.
                    List<EntityLivingBase> nearby = world.func_175647_a(EntityLivingBase.class, entity.func_174813_aQ().func_186662_g(upgrade.range), e -> (e != entity || includePlayer) && !e.field_70128_L && e.func_70104_M() && targetMatches(entity, e, effect.effectTarget));
                    for (EntityLivingBase entityLivingBase : nearby) {
                        effect.performActions(entity, entityLivingBase, skill, upgrade);
                        effect.applyPotionEffects(entityLivingBase, upgrade);
                    }
                    break;
                }
                case "look":
                case "look_far": {
                    // look_far traces out to a distance of 100, plain look to 4.
                    double dist = effect.effectType.equalsIgnoreCase("look_far") ? 100d : 4d;
                    if (effect.effectTarget.equalsIgnoreCase("block")) {
                        RayTraceResult lookResult = RayTraceHelper.getLookTarget(entity, dist, true);
                        if (lookResult != null && lookResult.field_72313_a == RayTraceResult.Type.BLOCK) {
                            effect.performActionsOnBlock(entity, lookResult.func_178782_a(), skill, upgrade);
                        }
                    } else if (!(entity instanceof EntityPlayer)) {
                        if (entity instanceof EntityLiving && ((EntityLiving) entity).func_70638_az() != null) {
                            EntityLivingBase targetEntity = ((EntityLiving) entity).func_70638_az();
                            effect.performActions(entity, targetEntity, skill, upgrade);
                            effect.applyPotionEffects(targetEntity, upgrade);
                            entity.func_184609_a(EnumHand.MAIN_HAND);
                        }
                    } else {
                        // Players do not get the effect applied here: only when
                        // world.field_72995_K is true and the trace hits a living entity that
                        // matches effectTarget is a PacketUseLookSkill sent with the target's
                        // func_145782_y value and the skill id. Every other player case returns,
                        // so no cooldown is stored on those paths.
                        if (world.field_72995_K) {
                            RayTraceResult lookEntityResult = RayTraceHelper.getLookTarget(entity, dist, true);
                            if (lookEntityResult != null && lookEntityResult.field_72313_a == RayTraceResult.Type.ENTITY && lookEntityResult.field_72308_g instanceof EntityLivingBase) {
                                EntityLivingBase targetEntity = (EntityLivingBase) lookEntityResult.field_72308_g;
                                // A target outside effectTarget aborts the whole activation,
                                // including the remaining effects and the cooldown, not just this
                                // effect.
                                if (!targetMatches(entity, targetEntity, effect.effectTarget)) return;

                                Ranger.RANGER_CHANNEL.sendToServer(new PacketUseLookSkill(targetEntity.func_145782_y(), skillId));
                                entity.func_184609_a(EnumHand.MAIN_HAND);
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    break;
                }
                case "self":
                default: {
                    // Unknown effect types land here too. A null effectTarget falls through to the
                    // user; mount redirects both calls to func_184187_bx when it is living and
                    // does nothing otherwise.
                    if (effect.effectTarget != null && effect.effectTarget.equalsIgnoreCase("mount")) {
                        if (entity.func_184187_bx() instanceof EntityLivingBase) {
                            effect.performActions(entity, (EntityLivingBase) entity.func_184187_bx(), skill, upgrade);
                            effect.applyPotionEffects((EntityLivingBase) entity.func_184187_bx(), upgrade);
                        }
                    } else {
                        effect.performActions(entity, entity, skill, upgrade);
                        effect.applyPotionEffects(entity, upgrade);
                    }
                    break;
                }
                // Placed after default but still reached for play_sound, since a switch matches
                // labels regardless of order; effectTarget holds the name handed to
                // RASounds.getSound.
                case "play_sound":
                    world.func_184133_a(null, entity.func_180425_c(), RASounds.getSound(effect.effectTarget), SoundCategory.PLAYERS, 1f, 1f);
                    break;
            }
        }

        if (!(entity instanceof EntityPlayer)) {
            // Non-player users get half the cooldown. Players get a cooldown only outside creative
            // mode; otherwise none is stored.
            rpgData.setSkillCooldown(skill.id, getCooldownForSkill(rpgData, skill) / 2);
        } else if (!((EntityPlayer) entity).field_71075_bZ.field_75098_d) {
            rpgData.setSkillCooldown(skill.id, getCooldownForSkill(rpgData, skill));
        }
    }

    /**
     * Enum-driven activation. Returns at once when the user's level for the skill is 0 or less or
     * the skill is not usable; otherwise each case derives its numbers from the clamped level and
     * stores a cooldown through getCooldownForSkill(IRpgData, SkillId). Several cases act, and set
     * the cooldown, only for one value of world.field_72995_K or only when a trace finds a target.
     */
    public static void useSkill(IRpgData data, SkillId skill) {
        int level = data.getSkillLevel(skill.getId());
        if (level <= 0 || !skill.isUsable()) return;
        // Clamps to 1..10, so a stored level of 15 scales the effect formulas below as level 10;
        // the lower bound is already met after the check above.
        level = Math.min(Math.max(level, 1), 10);

        EntityLivingBase entity = (EntityLivingBase) data.getEntity();
        World world = entity.field_70170_p;
        // A fresh Random per call feeds only the particle offsets and the spawn pushes below.
        Random random = new Random();
        Vec3d lookVec = entity.func_70040_Z();

        switch (skill) {
            case ESCAPE:
                // Pushes the user away from its look direction in the horizontal plane, with the y
                // part dropped, and the reversed vector is passed through func_72432_b and then
                // func_186678_a. The factor 1 + 0.1 * level is 1.5 at level 5, and the upward term
                // 0.5 + 0.0125 * level is 0.5625.
                Vec3d backward = new Vec3d(-lookVec.field_72450_a, 0, -lookVec.field_72449_c);
                backward = backward.func_72432_b().func_186678_a(1 + 0.1 * level);
                entity.func_70024_g(backward.field_72450_a, 0.5 + 0.0125 * level, backward.field_72449_c);
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case AGILITY:
                if (!entity.field_70170_p.field_72995_K) {
                    // Amplifier level / 4 (2 at level 10) for most users and level / 10 for
                    // EntityRABase (0 below level 10); duration 20 * (10 + 2 * level), which is
                    // 600 at level 10.
                    int strength = level / 4;
                    if (entity instanceof EntityRABase) {
                        strength = level / 10;
                    }
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 20 * (10 + (level * 2)), strength, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case RAPID_FIRE:
                if (!entity.field_70170_p.field_72995_K) {
                    // Duration 20 * (5 + level / 2) with integer division: level 7 gives 20 * 8 =
                    // 160. FATAL_SHOT and FURY_SLICE use the same formula.
                    entity.func_70690_d(new PotionEffect(EffectRegistry.RAPID_FIRE, 20 * (5 + (level / 2)), 0, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case CHARGE:
                // field_70177_z is converted from degrees, then xMultiplier = -sin and zMultiplier
                // = cos of it, so 0 gives (0, 1) and 90 gives (-1, 0).
                double chargeRot = Math.toRadians(entity.field_70177_z);
                double xMultiplier = -Math.sin(chargeRot);
                double zMultiplier = Math.cos(chargeRot);
                // EntityRABase users charge half as far. At level 10 a player gets
                // (int) 14.5 = 14, and an EntityRABase gets (int) 7.25 = 7.
                int chargeAmount = (int) ((7f + (level * 0.75f)) * (entity instanceof EntityRABase ? 0.5f : 1f));
                data.startCharge(chargeAmount, xMultiplier, zMultiplier, false);
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case FATAL_SHOT:
                if (!entity.field_70170_p.field_72995_K) {
                    entity.func_70690_d(new PotionEffect(EffectRegistry.FATAL_SHOT, 20 * (5 + (level / 2)), 0, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case BERSERKER:
                if (!entity.field_70170_p.field_72995_K) {
                    entity.func_70690_d(new PotionEffect(EffectRegistry.BERSERK, 20 * (5 + level), 0, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case GROUND_POUND:
                if (!entity.field_70170_p.field_72995_K) {
                    // Radius 3 + 0.3 * level, 6.0 at level 10, sizes the search box; the particle
                    // offsets stay within 3 of the centre whatever the level.
                    double radius = 3 + (level * 0.3);
                    Vec3d center = entity.func_174791_d().func_178787_e(new Vec3d(0, 0.1, 0));
                    // Ten func_175739_a calls at random x and z offsets in [-3, 3), a fixed 0.3
                    // above the entity's position.
                    for (int i = 0; i < 10; i++) {
                        ((WorldServer) world).func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL, center.field_72450_a + (random.nextFloat() * 6f - 3), center.field_72448_b + 0.2f, center.field_72449_c + (random.nextFloat() * 6f - 3), 4, 0.5, 0.1, 0.5, 0.01);
                    }
                    // Hits every living entity in range except the user and its allies; entities
                    // without RPG data are never allied, so they are hit too.
                    List<EntityLivingBase> nearby = world.func_175647_a(EntityLivingBase.class, entity.func_174813_aQ().func_186662_g(radius), e -> e != entity && !e.field_70128_L && e.func_70104_M() && !isAllied(entity, e));
                    for (EntityLivingBase e : nearby) {
                        // Damage equals the clamped level. Knockback points away from the centre,
                        // with horizontal strength 0.2 + 0.15 * level (1.7 at level 10) and upward
                        // push 0.2 + 0.03 * level (0.5).
                        e.func_70097_a(DamageSource.func_76358_a(entity), level);
                        Vec3d dir = e.func_174791_d().func_178788_d(center).func_72432_b();
                        double knockbackStrength = 0.2 + (level * 0.15);
                        e.func_70024_g(dir.field_72450_a * knockbackStrength, 0.2 + (0.03 * level), dir.field_72449_c * knockbackStrength);
                        e.field_70133_I = true;
                    }
                    BlockPos below = entity.func_180425_c().func_177977_b();
                    IBlockState state = entity.field_70170_p.func_180495_p(below);
                    Block block = state.func_177230_c();
                    // The sound plays only when the block below is not air, so no impact sound plays
                    // in mid-air.
                    if (block != Blocks.field_150350_a) {
                        world.func_184133_a(null, entity.func_180425_c(), SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 1f, 1f);
                    }
                }
                // The func_184609_a call and the cooldown run for either value of field_72995_K,
                // unlike the effects above.
                entity.func_184609_a(EnumHand.MAIN_HAND);
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case SPIN_ATTACK:
                // Only stores 360 as the spin count in the data; no entity is touched in this
                // case.
                data.setSpinCount(360);
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case REINFORCEMENTS:
                if (!world.field_72995_K) {
                    // Spawns 2 + level / 2 entities: 2 at level 1, 4 at level 5, 7 at level 10.
                    for (int i = 0; i < 2 + (level / 2); i++) {
                        EntityRAHumanoid raHumanoid;
                        // Users of class wargal get EntityWargal helpers; every other class gets
                        // EntityRAStandard.
                        if (data.getClassId().equalsIgnoreCase(ClassId.WARGAL.getId())) {
                            raHumanoid = new EntityWargal(world);
                        } else {
                            raHumanoid = new EntityRAStandard(world);
                        }
                        raHumanoid.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, MathHelper.func_76142_g(world.field_73012_v.nextFloat() * 360F), 0F);
                        raHumanoid.setTemporary(true);
                        IRpgData rpgData = RpgData.getRpgData(raHumanoid);
                        // The helper takes the user's nation and class before func_180482_a and
                        // the func_72838_d call, so it shares the user's nation for isAllied and
                        // the same-nation checks.
                        rpgData.setNation(data.getNation());
                        rpgData.setClassId(data.getClassId());
                        raHumanoid.func_180482_a(world.func_175649_E(entity.func_180425_c()), null);
                        world.func_72838_d(raHumanoid);
                        raHumanoid.func_70024_g(random.nextFloat()/2f, 0, random.nextFloat()/2f);
                    }
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case GROWL:
                if (!world.field_72995_K) {
                    double radius = 7 + (level * 0.8);
                    List<EntityLivingBase> nearby = world.func_175647_a(EntityLivingBase.class, entity.func_174813_aQ().func_186662_g(radius), e -> e != entity && !e.field_70128_L && e.func_70104_M());
                    for (EntityLivingBase e : nearby) {
                        // Ally here means the same nation string ignoring case, not isAllied, so
                        // an entity of an allied but different nation, or one without RPG data,
                        // gets the second effect.
                        boolean ally = e.hasCapability(RpgDataProvider.RPG_DATA, null) && RpgData.getRpgData(e).getNation().equalsIgnoreCase(data.getNation());
                        if (ally) {
                            e.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 20 * (10 + level), 0, false, true));
                        } else {
                            // Non-allies get amplifier level / 3 for 20 * (5 + level / 2): at
                            // level 9, amplifier 3 for 180. Allies get 20 * (10 + level), 380 at
                            // level 9.
                            e.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20 * (5 +level/2), level/3, false, true));
                        }
                    }
                    world.func_184133_a(null, entity.func_180425_c(), RASounds.WARGAL_GROWL, SoundCategory.PLAYERS, 1f, 1f);
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case TEAR:
                if (!entity.field_70170_p.field_72995_K) {
                    entity.func_70690_d(new PotionEffect(EffectRegistry.TEAR, 20 * (10 + level), 0, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case HEAL:
                if (!entity.field_70170_p.field_72995_K) {
                    // Passes 5 + level / 2f to func_70691_i, so level 3 gives 6.5.
                    entity.func_70691_i(5f + (level/2f));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case SHIELD_BASH:
                RayTraceResult result = RayTraceHelper.getLookTarget(entity, 4, true);
                // EntityRABase mobs use their attack target in place of the look trace, so they
                // can bash without facing the target exactly.
                if (entity instanceof EntityRABase && ((EntityRABase) entity).func_70638_az() != null) {
                    result = new RayTraceResult(((EntityRABase) entity).func_70638_az());
                }
                if (result != null && result.field_72313_a == RayTraceResult.Type.ENTITY && result.field_72308_g instanceof EntityLivingBase && !isAllied(entity, result.field_72308_g)) {
                    // Extra knockback level / 5 and vertical push 0.2 + 0.02 * level: at level 10
                    // these are 2.0 and 0.4, halved to 1.0 and 0.2 for any non-player user.
                    float extraKnock = level / 5f;
                    float yKnock = 0.2f + (0.02f * level);

                    if (!(entity instanceof EntityPlayer)) {
                        extraKnock *= 0.5f;
                        yKnock *= 0.5f;
                    }

                    // Amplifier for the field_76421_d effect on the target and splash victims:
                    // level / 4 for most users, level / 10 for EntityRABase.
                    int slownessLevel = entity instanceof EntityRABase ? level/10 : level/4;
                    EntityLivingBase targetEntity = (EntityLivingBase) result.field_72308_g;
                    // Multiplying field_70177_z by 0.017453292 turns degrees into radians, as in
                    // the CHARGE case, to give the sin and -cos components for func_70653_a. The
                    // main target gets strength 0.6 + extraKnock and 5 + 2 * level damage, 25 at
                    // level 10.
                    targetEntity.func_70653_a(entity, 0.6f + extraKnock, MathHelper.func_76126_a(entity.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(entity.field_70177_z * 0.017453292F));
                    targetEntity.func_70024_g(0, yKnock, 0);
                    targetEntity.func_70097_a(DamageSource.func_76358_a(entity), 5 + (level * 2));
                    targetEntity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20 + (level * 6), slownessLevel));
                    // Candidates come from the target's box grown by 5, 1, 5; the loop then
                    // requires func_70032_d from the user below 9 and skips the user, the main
                    // target, func_184191_r matches and allies.
                    List<EntityLivingBase> nearby = world.func_72872_a(EntityLivingBase.class, targetEntity.func_174813_aQ().func_72314_b(5, 1, 5));
                    for (EntityLivingBase nearbyEntity : nearby) {
                        if (nearbyEntity != entity && nearbyEntity != targetEntity && !entity.func_184191_r(nearbyEntity) && !isAllied(entity, nearbyEntity) && entity.func_70032_d(nearbyEntity) < 9) {
                            nearbyEntity.func_70653_a(entity, 0.4f + extraKnock, MathHelper.func_76126_a(entity.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(entity.field_70177_z * 0.017453292F));
                            nearbyEntity.func_70024_g(0, 0.2 + (0.02 * level), 0);
                            // Splash victims that are EntityCreature but not EntityRABase get the
                            // knockback and the effect but no damage; all others take 5 + level.
                            if (!(nearbyEntity instanceof EntityCreature) || nearbyEntity instanceof EntityRABase) {
                                nearbyEntity.func_70097_a(DamageSource.func_76358_a(entity), 5 + level);
                            }
                            nearbyEntity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20 + (level * 6), slownessLevel));
                        }
                    }
                    // The cooldown is stored only when a non-allied living entity was hit; a miss
                    // stores nothing.
                    data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                }
                break;
            case STEALTH_KILL:
                RayTraceResult stealthResult = RayTraceHelper.getLookTarget(entity, 4, true);
                if (stealthResult != null && stealthResult.field_72313_a == RayTraceResult.Type.ENTITY && stealthResult.field_72308_g instanceof EntityLivingBase) {
                    EntityLivingBase targetEntity = (EntityLivingBase) stealthResult.field_72308_g;
                    if (world.field_72995_K) {
                        // Only when field_72995_K is true: sends the target's func_145782_y, the
                        // amount 40 + 6 * level (100 at level 10) and the camouflage id, then
                        // zeroes CAMOUFLAGE's cooldown and sets this skill's own.
                        Ranger.RANGER_CHANNEL.sendToServer(new PacketAttackEntity(targetEntity.func_145782_y(), 40 + (level * 6), SkillId.CAMOUFLAGE.getId()));
                        data.setSkillCooldown(SkillId.CAMOUFLAGE.getId(), 0);
                        data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                    }
                }
                break;
            case EXECUTE:
                RayTraceResult executeResult = RayTraceHelper.getLookTarget(entity, 4, true);
                // Same amount as STEALTH_KILL but no extra skill id; the swing and cooldown happen
                // only when field_72995_K is true and the trace hits a living entity.
                if (world.field_72995_K && executeResult != null && executeResult.field_72313_a == RayTraceResult.Type.ENTITY && executeResult.field_72308_g instanceof EntityLivingBase) {
                    EntityLivingBase targetEntity = (EntityLivingBase) executeResult.field_72308_g;
                    Ranger.RANGER_CHANNEL.sendToServer(new PacketAttackEntity(targetEntity.func_145782_y(), 40 + (level * 6)));
                    entity.func_184609_a(EnumHand.MAIN_HAND);
                    data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                }
                break;
            case UNBREAKABLE:
                if (!entity.field_70170_p.field_72995_K) {
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 20 * (7 + (level/2)), 3, false, true));
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20 * (7 + (level/2)), level/3, false, true));
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76420_g, 20 * (7 + (level/2)), 0, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case HOLD_THE_LINE:
                if (!entity.field_70170_p.field_72995_K) {
                    // The cast truncates before the multiply: level 3 gives (int) 14.5 = 14, then
                    // 14 * 20 = 280.
                    int duration = (int) (10f + (level * 1.5f)) * 20;
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76421_d, duration, 1, false, true));
                    entity.func_70690_d(new PotionEffect(EffectRegistry.HOLD, duration, 0, false, true));
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76420_g, duration, level/4, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case FURY_SLICE:
                if (!entity.field_70170_p.field_72995_K) {
                    entity.func_70690_d(new PotionEffect(EffectRegistry.FURY_SLICE, 20 * (5 + (level / 2)), 0, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case BROTHERS_OF_THE_MINE:
                if (!world.field_72995_K) {
                    double radius = 7 + (level * 0.8);
                    List<EntityLivingBase> nearby = world.func_175647_a(EntityLivingBase.class, entity.func_174813_aQ().func_186662_g(radius), e -> e != entity && !e.field_70128_L && e.func_70104_M());
                    // For each same-nation entity found, that entity gets one effect and the user
                    // gets two, so the user's pair is added once per ally and again after the
                    // loop.
                    for (EntityLivingBase e : nearby) {
                        boolean ally = e.hasCapability(RpgDataProvider.RPG_DATA, null) && RpgData.getRpgData(e).getNation().equalsIgnoreCase(data.getNation());
                        if (ally) {
                            e.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20 * (10 + (level*2)), level/3, false, true));
                            entity.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 20 * (10 + (level*2)), level/3));
                            entity.func_70690_d(new PotionEffect(EffectRegistry.DIGGY_DIGGY_HOLE, 20 * (10 + (level*2)), 0));
                        }
                    }
                    // The user always receives these three, even when no ally is near.
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76422_e, 20 * (10 + (level*2))));
                    entity.func_70690_d(new PotionEffect(EffectRegistry.DIGGY_DIGGY_HOLE, 20 * (10 + (level*2)), 0));
                    entity.func_70690_d(new PotionEffect(MobEffects.field_76429_m, 20 * (10 + level), level/5, false, true));
                }
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case DIGGY_DIGGY_HOLE:
                // Duration 20 * (20 + 2 * level), 800 at level 10; the custom effect takes the raw
                // level as amplifier and the other level / 3. Unlike most cases, these are added
                // for either value of field_72995_K.
                int digDur = 20 * (20 + (level * 2));
                entity.func_70690_d(new PotionEffect(EffectRegistry.DIGGY_DIGGY_HOLE, digDur, level));
                entity.func_70690_d(new PotionEffect(MobEffects.field_76422_e, digDur, level/3));
                data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                break;
            case BLAST_MINE:
                RayTraceResult mineResult = RayTraceHelper.getLookTarget(entity, 4f, true);
                if (mineResult != null && mineResult.field_72313_a == RayTraceResult.Type.BLOCK) {
                    EnumFacing facing = entity.func_174811_aO();
                    BlockPos pos = mineResult.func_178782_a();
                    // Depth of 2 + level layers and size 1 + level / 3: level 3 gives 5 layers,
                    // each 5 blocks wide.
                    int depth = 2 + level;
                    int size = 1 + (level / 3);
                    // A field_70125_A above 35 digs DOWN and one below -35 digs UP; values in
                    // between keep the horizontal facing from func_174811_aO.
                    int yDir = entity.field_70125_A > 35 ? -1 : entity.field_70125_A < -35 ? 1 : 0;
                    if (yDir != 0) {
                        facing = yDir > 0 ? EnumFacing.UP : EnumFacing.DOWN;
                        for (int d = 0; d < depth; d++) {
                            // Vertical mode: each layer is a (2 * size + 1) square in x and z
                            // around pos, after which pos steps one block along facing.
                            for (int w = -size; w < size + 1; w++) {
                                for (int h = -size; h < size + 1; h++) {
                                    BlockPos breakPos = pos.func_177982_a(h, 0, w);
                                    // Only blocks whose material is Material.field_151576_e and
                                    // which are not Blocks.field_150357_h are broken; anything
                                    // else in the pattern stays.
                                    if (world.func_180495_p(breakPos).func_185904_a() == Material.field_151576_e && world.func_180495_p(breakPos).func_177230_c() != Blocks.field_150357_h) {
                                        world.func_175655_b(breakPos, true);
                                    }
                                }
                            }
                            pos = pos.func_177972_a(facing);
                        }
                    } else {
                        for (int d = 0; d < depth; d++) {
                            for (int w = -size; w < size + 1; w++) {
                                // Horizontal mode: rows run from -1 to 2 * size - 1, so the slice
                                // is 2 * size + 1 high starting one below the hit block; level 3
                                // covers offsets -1 to 3.
                                for (int h = -1; h < size * 2; h++) {
                                    // The slice lies across the facing: along z and y when facing
                                    // is on the X axis, along x and y otherwise.
                                    BlockPos breakPos = facing.func_176740_k() == EnumFacing.Axis.X ? pos.func_177982_a(0, h, w) : pos.func_177982_a(w, h, 0);
                                    if (world.func_180495_p(breakPos).func_185904_a() == Material.field_151576_e && world.func_180495_p(breakPos).func_177230_c() != Blocks.field_150357_h) {
                                        world.func_175655_b(breakPos, true);
                                    }
                                }
                            }
                            pos = pos.func_177972_a(facing);
                        }
                    }
                    // The cooldown is stored only when the trace hit a block.
                    data.setSkillCooldown(skill.getId(), getCooldownForSkill(data, skill));
                }
                break;
            default:
                break;
        }

        // Halves whatever cooldown is stored for this skill when the user is an EntityRABase, e.g.
        // 1800 becomes 900.
        if (entity instanceof EntityRABase) {
            data.setSkillCooldown(skill.getId(), data.getSkillCooldown(skill.getId()) / 2);
        }
    }

    /**
     * Projects onto the x-z plane and scales to length 1: (3, 5, 4) has horizontal length 5 and
     * becomes (0.6, 0, 0.8). A vector with zero horizontal length returns the zero vector instead
     * of dividing by zero.
     */
    public static Vec3d normalize2D(Vec3d vec) {
        double length = Math.sqrt(vec.field_72450_a * vec.field_72450_a + vec.field_72449_c * vec.field_72449_c);
        if (length == 0) {
            return new Vec3d(0, 0, 0);
        }
        return new Vec3d(vec.field_72450_a / length, 0, vec.field_72449_c / length);
    }

    /**
     * Compares against the enum constant names exactly and with case, so RANGER passes while
     * ranger, the lowercase form getId produces and classMap uses, does not; null returns false.
     */
    public static boolean isValidClass(String className) {
        for (ClassId c : ClassId.values()) {
            if (c.name().equals(className)) return true;
        }
        return false;
    }
}
