/*
 * Converts an entity's RPG data to one NBT compound and back, so the capability can be saved and
 * loaded. writeNBT stores nation, class, per-key levels and XP, nested skill levels and weapon
 * progression keyed by an outer string, hired entity UUIDs as strings, the stealth attack count
 * and an edition number. readNBT reads the same keys and builds each collection in a fresh map or
 * list. It then clears the instance's own collection and copies the result in, so nothing from
 * before the load survives. Once every field is loaded, skill levels are dropped when the stored
 * edition differs from EDITION.
 */
package ranger.rpg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

public class RpgDataStorage implements Capability.IStorage<IRpgData> {

    /**
     * Format edition written into every save; readNBT clears loaded skill levels whenever the
     * stored value differs, so raising this number resets every entity's skills on its next load.
     */
    public static final int EDITION = 1;

    @Override
    public NBTBase writeNBT(Capability<IRpgData> capability, IRpgData instance, EnumFacing side) {
        NBTTagCompound tag = new NBTTagCompound();

        tag.func_74768_a("edition", EDITION);
        tag.func_74778_a("Nation", instance.getNation());
        tag.func_74778_a("ClassId", instance.getClassId());
        
        NBTTagCompound levels = new NBTTagCompound();
        // Each level and XP entry becomes an int tag named by its map key; the reader rebuilds the
        // maps from these tag names alone.
        for (Map.Entry<String, Integer> entry : instance.getAllLevels().entrySet()) {
        	levels.func_74768_a(entry.getKey(), entry.getValue());
        }
        tag.func_74782_a("Levels", levels);

        NBTTagCompound xp = new NBTTagCompound();
        for (Map.Entry<String, Integer> entry : instance.getAllXP().entrySet()) {
        	xp.func_74768_a(entry.getKey(), entry.getValue());
        }
        tag.func_74782_a("XP", xp);

        // <ClassId, <Skill Name, Skill Level>>
        NBTTagCompound skillsTag = new NBTTagCompound();
        NBTTagCompound allSkillsTags = new NBTTagCompound();
        // Each outer key becomes a child compound and each inner entry an int tag inside it, e.g.
        // outer key "k" holding {"s": 2} is written as SkillLevels, then k, then s = 2.
        for (Map.Entry<String, Map<String, Integer>> entry : instance.getAllSkillLevels().entrySet()) {
        	NBTTagCompound skillTag = new NBTTagCompound();
        	for (Map.Entry<String, Integer> skillEntry : entry.getValue().entrySet()) {
            	skillTag.func_74768_a(skillEntry.getKey(), skillEntry.getValue());
        	}
        	allSkillsTags.func_74782_a(entry.getKey(), skillTag);
        }
        tag.func_74782_a("SkillLevels", allSkillsTags);
        tag.func_74782_a("Skills", skillsTag);
        
        NBTTagList uuidList = new NBTTagList();
		// UUIDs are stored as their string form in a list; readNBT parses them back and skips any
		// that fail to parse.
		for (UUID uuid : instance.getHiredEntityUUIDs()) {
			uuidList.func_74742_a(new NBTTagString(uuid.toString()));
		}
		tag.func_74782_a("HiredUUIDs", uuidList);
		
		NBTTagCompound allWeaponProgressionTags = new NBTTagCompound();
        for (Map.Entry<String, Map<String, Integer>> entry : instance.getAllWeaponProgression().entrySet()) {
        	NBTTagCompound weaponProgressionTag = new NBTTagCompound();
    		for (Map.Entry<String, Integer> weaponEntry : entry.getValue().entrySet()) {
    			weaponProgressionTag.func_74768_a(weaponEntry.getKey(), weaponEntry.getValue());
    		}
    		allWeaponProgressionTags.func_74782_a(entry.getKey(), weaponProgressionTag);
        }
        tag.func_74782_a("WeaponProgression", allWeaponProgressionTags);
        
        tag.func_74768_a("StealthAttacks", instance.getStealthAttacks());
        
        return tag;
    }

    @Override
    public void readNBT(Capability<IRpgData> capability, IRpgData instance, EnumFacing side, NBTBase nbt) {
    	// The cast assumes the tag has the compound shape writeNBT produces; any other tag type
    	// throws ClassCastException here.
    	NBTTagCompound tag = (NBTTagCompound) nbt;
        // A missing key reads as 0, so saves written without an edition field never match EDITION
        // and lose their skill levels at the end of this method.
        int edition = tag.func_74762_e("edition");
        
        //General
        try {
        	// If setNation throws, setClassId is skipped as well; the stack trace is printed and
        	// the remaining fields still load. Missing strings read as empty.
        	instance.setNation(tag.func_74779_i("Nation"));
        	instance.setClassId(tag.func_74779_i("ClassId"));
        } catch (IllegalArgumentException e) {
        	e.printStackTrace();
        }
        
        NBTTagCompound levels = tag.func_74775_l("Levels");
        Map<String, Integer> levelMap = new HashMap<>();
        for (String key : levels.func_150296_c()) {
        	levelMap.put(key, levels.func_74762_e(key));
        }
        // Clearing before putAll replaces rather than merges, so entries absent from the save do
        // not linger; this relies on the getter returning the instance's own mutable map.
        instance.getAllLevels().clear();
        instance.getAllLevels().putAll(levelMap);
        
        NBTTagCompound xp = tag.func_74775_l("XP");
        Map<String, Integer> xps = new HashMap<>();
        for (String key : xp.func_150296_c()) {
        	xps.put(key, xp.func_74762_e(key));
        }
        instance.getAllXP().clear();
        instance.getAllXP().putAll(xps);
        
        NBTTagCompound skillLevelsTag = tag.func_74775_l("SkillLevels");
        Map<String, Map<String, Integer>> skillLevels = new HashMap<>();
        for (String key : skillLevelsTag.func_150296_c()) {
        	NBTTagCompound skillTag = skillLevelsTag.func_74775_l(key);
        	Map<String, Integer> skillMap = new HashMap<>();
            for (String skillKey : skillTag.func_150296_c()) {
            	skillMap.put(skillKey, skillTag.func_74762_e(skillKey));
            }
            skillLevels.put(key, skillMap);
        }
        instance.getAllSkillLevels().clear();
        instance.getAllSkillLevels().putAll(skillLevels);

        List<UUID> hiredUUIDs = new ArrayList<>();
        // The list is read only when HiredUUIDs exists with the tag type writeNBT uses; otherwise
        // the hired list ends up empty after the clear below.
        if (tag.func_150297_b("HiredUUIDs", 9)) {
        	NBTTagList tagList = tag.func_150295_c("HiredUUIDs", 8);
        	for (int i = 0; i < tagList.func_74745_c(); i++) {
        		String uuid = tagList.func_150307_f(i);
        		// An unparsable entry is skipped silently, so one bad string loses only that UUID.
        		try {
        			hiredUUIDs.add(UUID.fromString(uuid));
        		} catch (IllegalArgumentException e) {
        		}
        	}
        }
        instance.getHiredEntityUUIDs().clear();
        instance.getHiredEntityUUIDs().addAll(hiredUUIDs);

        NBTTagCompound weaponProgressionTag = tag.func_74775_l("WeaponProgression");
        Map<String, Map<String, Integer>> progressionMap = new HashMap<>();
        for (String key : weaponProgressionTag.func_150296_c()) {
        	NBTTagCompound progTag = weaponProgressionTag.func_74775_l(key);
        	Map<String, Integer> progressions = new HashMap<>();
            for (String weaponKey : progTag.func_150296_c()) {
            	progressions.put(weaponKey, progTag.func_74762_e(weaponKey));
            }
            progressionMap.put(key, progressions);
        }
        instance.getAllWeaponProgression().clear();
        instance.getAllWeaponProgression().putAll(progressionMap);
        
        instance.setStealthAttacks(tag.func_74762_e("StealthAttacks"));
        
        // Don't allow old saves to keep their skills
        if (edition != EDITION) {
        	// Runs after every other field is set, so only skill levels are discarded; nation,
        	// class, levels, XP, hired UUIDs, weapon progression and stealth attacks are kept.
        	instance.getAllSkillLevels().clear();
        }
    }

}
