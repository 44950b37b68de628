/*
 * Defines the RPG state carried by an entity: nation and class, level and experience, the selected
 * skill and skill cooldowns, skill levels and weapon progression kept per class, wound damage,
 * hired entity UUIDs and combat counters. Skill and weapon-progression maps are keyed by class id,
 * so one entity keeps separate values for each class it has used.
 */
package ranger.rpg;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;

public interface IRpgData
{
	public String getNation();
	
	public void setNation(String nation);
	
	public String getClassId();
	
	public void setClassId(String classId);

	public int getLevel();

	public void setLevel(int level);

	public Map<String, Integer> getAllLevels();
	
	public int getXP();

	public int getXPToNextLevel();

	/**
	 * Adds to the current experience, while setXP below replaces it.
	 */
	public void addXP(int xp);

	public void setXP(int xp);

	public Map<String, Integer> getAllXP();

	public int getSelectedSkill();

	public void setSelectedSkill(int skill);

	public int getSkillCooldown(String id);

	public void setSkillCooldown(String id, int cooldown);

	public Map<String, Map<String, Integer>> getAllSkillLevels();

	public Map<String, Integer> getSkillLevelsForClass(String classId);

	public void setSkillLevelsForClass(String classId, Map<String, Integer> skillLevelMap);

	/**
	 * These forms work on the current class's skills, unlike the overloads below that take a class id.
	 */
	public void setSkillLevel(String id, int level);

	public int getSkillLevel(String id);

	/**
	 * Takes an explicit class id, so it can change a class's skills even when that class is not
	 * the current one.
	 */
	public void setSkillLevel(String classId, String id, int level);

	public int getSkillLevel(String classId, String id);

	public int getAvailableSkillPoints();

	public void setWeaponProgression(String weaponId, int progress);

	public int getWeaponProgression(String weaponId);

	public Map<String, Integer> getWeaponProgressionForClass(String classId);

	public Map<String, Map<String, Integer>> getAllWeaponProgression();

	public float getWoundDamage();

	public void setWoundDamage(float damage);

	public List<UUID> getHiredEntityUUIDs();

	public void setSpinCount(int value);

	public void setSlashCount(int value);

	/**
	 * Takes a duration, X and Z motion multipliers, and a flag for a mounted charge.
	 */
	public void startCharge(int length, double multX, double multZ, boolean cavalry);

	public int getStealthAttacks();

	public void setStealthAttacks(int value);

	public Entity getEntity();

	public Map<Integer, Float> getDamageToEntities();

	public Set<String> getKilledNations();

	public int getTimeSinceLastAttack();

	public void setTimeSinceLastAttack(int value);

	public void update();
}
