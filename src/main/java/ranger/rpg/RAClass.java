package ranger.rpg;

import java.util.List;

/**
 * Holds a class's id, name and nation, its skill lists, the skin count, the spawn troop limit and
 * mob health, and the held and armor item lists for leader and elite variants.
 */
public class RAClass
{
	// General
	public String id;
	public String name;
	public String nation;
	public List<String> skills;
	public List<String> skillsNew;
	public int skins;
	public int maxSpawnTroops;
	public int mobHealth;
	// Gear stuff
	public List<String> heldItems;
	public List<String> armorItems;
	public List<String> armorItemsLeader;
	public List<String> heldItemsElite;
	public List<List<String>> armorItemsElite;
	public List<List<String>> armorItemsLeaderElite;
}
