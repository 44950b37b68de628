/*
 * Stores symmetric alliances between nations, keyed by name, as per-world saved data. Callers get
 * the shared instance through get, then add or remove treaties, which mark the data dirty so the
 * world saves it. readFromNBT rebuilds the map from a "Treaties" list, and writeToNBT writes the
 * same layout back.
 */
package ranger.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class RAWorldData extends WorldSavedData {
	// Maps nation name to its set of allies
	private final Map<String, Set<String>> treatyMap = new HashMap<>();

	public RAWorldData(String name) {
		super(name);
	}

	/**
	 * Records the treaty in both directions, creating either nation's set on first use. Adding an
	 * existing pair again changes nothing, because the sets ignore duplicates.
	 */
	public void addTreaty(String nationA, String nationB) {
		treatyMap.computeIfAbsent(nationA, k -> new HashSet<>()).add(nationB);
		treatyMap.computeIfAbsent(nationB, k -> new HashSet<>()).add(nationA);
		this.func_76185_a();
	}

	/**
	 * The throwaway default sets make an unknown nation a no-op without adding a map entry. A
	 * nation whose last ally is removed keeps an empty set in the map.
	 */
	public void removeTreaty(String nationA, String nationB) {
		treatyMap.getOrDefault(nationA, new HashSet<>()).remove(nationB);
		treatyMap.getOrDefault(nationB, new HashSet<>()).remove(nationA);
		this.func_76185_a();
	}

	/**
	 * Identical names, ignoring case, always count as allied. The treaty lookup itself is
	 * case-sensitive and uses only nationA's set.
	 */
	public boolean areNationsAllied(String nationA, String nationB) {
		return nationA.equalsIgnoreCase(nationB)
				|| treatyMap.getOrDefault(nationA, Collections.emptySet()).contains(nationB);
	}

	/**
	 * Returns a read-only view, so callers cannot change the treaties except through addTreaty and
	 * removeTreaty.
	 */
	public Set<String> getAllies(String nation) {
		return Collections.unmodifiableSet(treatyMap.getOrDefault(nation, Collections.emptySet()));
	}

	@Override
	public void func_76184_a(NBTTagCompound nbt) {
		// Cleared first so a reload replaces, rather than merges with, whatever was in memory.
		treatyMap.clear();
		// 10 is the NBT compound tag type, and 8 below is the string type.
		NBTTagList list = nbt.func_150295_c("Treaties", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound entry = list.func_150305_b(i);
			String nation = entry.func_74779_i("Nation");
			NBTTagList alliesList = entry.func_150295_c("Allies", 8);
			Set<String> allies = new HashSet<>();
			for (int j = 0; j < alliesList.func_74745_c(); j++) {
				allies.add(alliesList.func_150307_f(j));
			}
			treatyMap.put(nation, allies);
		}
	}

	@Override
	public NBTTagCompound func_189551_b(NBTTagCompound compound) {
		NBTTagList list = new NBTTagList();
		for (Map.Entry<String, Set<String>> entry : treatyMap.entrySet()) {
			NBTTagCompound nationTag = new NBTTagCompound();
			nationTag.func_74778_a("Nation", entry.getKey());
			NBTTagList alliesList = new NBTTagList();
			for (String ally : entry.getValue()) {
				alliesList.func_74742_a(new NBTTagString(ally));
			}
			nationTag.func_74782_a("Allies", alliesList);
			list.func_74742_a(nationTag);
		}
		compound.func_74782_a("Treaties", list);
		return compound;
	}

	/**
	 * Loads the data under the key "ranger" from per-world storage. If nothing is stored yet, it
	 * creates and registers a fresh instance, so later calls return that same object.
	 */
	public static RAWorldData get(World world) {
		MapStorage storage = world.getPerWorldStorage();
		RAWorldData data = (RAWorldData) storage.func_75742_a(RAWorldData.class, "ranger");
		if (data == null) {
			data = new RAWorldData("ranger");
			storage.func_75745_a("ranger", data);
		}
		return data;
	}

}
