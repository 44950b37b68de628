/*
 * Declares shared static constants for world-generation structures: chest loot-table locations in
 * the "ranger" namespace, structure objects that each pair a string id with one of those tables,
 * and arrays that group related structures. Many structures share one table. All seven Skandian
 * structures use SKANDIAN_LOOT_TABLE, and all seven Arridi ones use ARRIDI_LOOT_TABLE. Code
 * elsewhere reads these fields directly, so the class holds no behaviour of its own.
 */
package ranger.structures;

import net.minecraft.util.ResourceLocation;

public class Structures {

	/**
	 * These fields must stay above the structure constants. Static initializers run in text order,
	 * so a table declared below its first use would be passed to RAStructure as null. Each table
	 * resolves to a path under the ranger namespace, such as chests/ranger for this one.
	 */
	public static ResourceLocation RANGER_LOOT_TABLE = new ResourceLocation("ranger", "chests/ranger");
	public static ResourceLocation ARALUEN_LOOT_TABLE = new ResourceLocation("ranger", "chests/araluen");
	public static ResourceLocation ARALUEN_FRIENDLY_LOOT_TABLE = new ResourceLocation("ranger", "chests/araluen_friendly");
	public static ResourceLocation GORLAN_LOOT_TABLE = new ResourceLocation("ranger", "chests/ruins_of_gorlan");
	public static ResourceLocation RENEGADE_LOOT_TABLE = new ResourceLocation("ranger", "chests/renegade");
	public static ResourceLocation SKANDIAN_LOOT_TABLE = new ResourceLocation("ranger", "chests/skandian");
	public static ResourceLocation TEMUJAI_LOOT_TABLE = new ResourceLocation("ranger", "chests/temujai");
	public static ResourceLocation ARRIDI_LOOT_TABLE = new ResourceLocation("ranger", "chests/arridi");
	public static ResourceLocation TUALAGHI_LOOT_TABLE = new ResourceLocation("ranger", "chests/tualaghi");
	public static ResourceLocation SCOTTI_LOOT_TABLE = new ResourceLocation("ranger", "chests/scotti");
	public static ResourceLocation SCOTTI_MACHADDISH_LOOT_TABLE = new ResourceLocation("ranger", "chests/scotti_machaddish");
	public static ResourceLocation NIHONJAN_LOOT_TABLE = new ResourceLocation("ranger", "chests/nihonjan");
	
	
	/**
	 * Each structure receives the table reference at class initialisation. Reassigning one of the
	 * non-final table fields afterwards does not change what an already built structure was given.
	 */
	public static final RAStructure RANGER_CABIN = new RAStructure("ranger_cabin", RANGER_LOOT_TABLE);
	/**
	 * The fort is built with the friendly table, not ARALUEN_LOOT_TABLE.
	 */
	public static final RAStructure ARALUEN_FORT = new RAStructure("araluen_fort", ARALUEN_FRIENDLY_LOOT_TABLE);
	public static final RAStructure RENEGADE_OUTPOST = new RAStructure("renegade_outpost", RENEGADE_LOOT_TABLE);
	public static final RAStructure RUINS_OF_GORLAN = new RAStructure("ruins_of_gorlan", GORLAN_LOOT_TABLE);
	public static final RAStructure SKANDIAN_WOLFSHIP = new RAStructure("skandian_wolfship", SKANDIAN_LOOT_TABLE);
	public static final RAStructure SKANDIAN_WATCHTOWER = new RAStructure("skandian_watchtower", SKANDIAN_LOOT_TABLE);
	public static final RAStructure SKANDIAN_HOUSE = new RAStructure("skandian_house", SKANDIAN_LOOT_TABLE);
	public static final RAStructure SKANDIAN_HOUSE_SMALL = new RAStructure("skandian_house_small", SKANDIAN_LOOT_TABLE);
	public static final RAStructure SKANDIAN_HOUSE_TINY = new RAStructure("skandian_house_tiny", SKANDIAN_LOOT_TABLE);
	public static final RAStructure SKANDIAN_HOUSE_LARGE = new RAStructure("skandian_house_large", SKANDIAN_LOOT_TABLE);
	public static final RAStructure SKANDIAN_TAVERN = new RAStructure("skandian_tavern", SKANDIAN_LOOT_TABLE);
	public static final RAStructure TEMUJAI_WATCHTOWER = new RAStructure("temujai_watchtower", TEMUJAI_LOOT_TABLE);
	public static final RAStructure TEMUJAI_DOUBLE_WATCHTOWER = new RAStructure("temujai_double_watchtower", TEMUJAI_LOOT_TABLE);
	public static final RAStructure TEMUJAI_GER = new RAStructure("temujai_ger", TEMUJAI_LOOT_TABLE);
	public static final RAStructure TEMUJAI_HORSE_PEN = new RAStructure("temujai_horse_pen", TEMUJAI_LOOT_TABLE);
	public static final RAStructure SCOTTI_HUT = new RAStructure("scotti_hut", SCOTTI_LOOT_TABLE);
	public static final RAStructure SCOTTI_BROCH = new RAStructure("scotti_broch", SCOTTI_MACHADDISH_LOOT_TABLE);
	public static final RAStructure TUALAGHI_TENT = new RAStructure("tualaghi_tent", TUALAGHI_LOOT_TABLE);
	public static final RAStructure TUALAGHI_LARGE_TENT = new RAStructure("tualaghi_large_tent", TUALAGHI_LOOT_TABLE);
	public static final RAStructure ARRIDI_HOUSE_1 = new RAStructure("arridi_house_1", ARRIDI_LOOT_TABLE);
	public static final RAStructure ARRIDI_HOUSE_2 = new RAStructure("arridi_house_2", ARRIDI_LOOT_TABLE);
	public static final RAStructure ARRIDI_HOUSE_3 = new RAStructure("arridi_house_3", ARRIDI_LOOT_TABLE);
	public static final RAStructure ARRIDI_HOUSE_4 = new RAStructure("arridi_house_4", ARRIDI_LOOT_TABLE);
	public static final RAStructure ARRIDI_HOUSE_5 = new RAStructure("arridi_house_5", ARRIDI_LOOT_TABLE);
	public static final RAStructure ARRIDI_BATH_HOUSE = new RAStructure("arridi_bath_house", ARRIDI_LOOT_TABLE);
	public static final RAStructure ARRIDI_STABLE = new RAStructure("arridi_stable", ARRIDI_LOOT_TABLE);

	//Structure groups
	public static final RAStructure[] ARRIDI_HOUSES = new RAStructure[] {
			ARRIDI_HOUSE_1,
			ARRIDI_HOUSE_2,
			ARRIDI_HOUSE_3,
			ARRIDI_HOUSE_4,
			ARRIDI_HOUSE_5
	};

	/**
	 * This group holds six entries: it includes the tavern and watchtower but leaves out the
	 * wolfship.
	 */
	public static final RAStructure[] SKANDIAN_HOUSES = new RAStructure[] {
			SKANDIAN_HOUSE,
			SKANDIAN_HOUSE_SMALL,
			SKANDIAN_HOUSE_TINY,
			SKANDIAN_HOUSE_LARGE,
			SKANDIAN_TAVERN,
			SKANDIAN_WATCHTOWER
	};

	/**
	 * These two come after the groups and belong to neither array, so adding them to a group means
	 * moving them above it.
	 */
	public static final RAStructure NIHONJA_SENSHI_HOUSE = new RAStructure("nihonja_senshi_house", NIHONJAN_LOOT_TABLE);
	public static final RAStructure NIHONJA_CASTLE_SMALL = new RAStructure("nihonja_castle_small", NIHONJAN_LOOT_TABLE);
	
}
