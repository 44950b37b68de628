/*
 * Builds every item of the mod, keeps them in one insertion-ordered static map keyed by string id,
 * and hands them to Forge's item registry. init creates each item with chained setters and passes
 * it to registerItem. registerItem sets the registry name and translation key, records a display
 * name and stores the item in the map. init then registers every map value with
 * ForgeRegistries.ITEMS in map order. The armor and tool materials are static fields made when the
 * class loads, before init runs, while RANGER_TAB and getItem read the same map and see air until
 * init has stored an item; in a developer client, init and addName also write model JSON files and
 * lang lines into the source resource folder.
 */
package ranger.items;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.commons.lang3.text.WordUtils;

import ranger.RASounds;
import ranger.Ranger;
import ranger.blocks.RABlockLoader;
import ranger.rpg.Nation;
import ranger.rpg.RARpgManager;
import ranger.structures.Structures;

/**
 * Holds only static members: the map, the id constants and the materials are shared by every
 * caller, and init fills the map.
 */
public class RAItemLoader {
    /**
     * Keyed by the id exactly as passed to registerItem, not lowercased. LinkedHashMap keeps
     * insertion order, so Forge registration, the creative tab listing and model generation all
     * follow the order of the calls in init. A second registerItem with the same id replaces the
     * stored item in place; the earlier item keeps the registry name it was given but is never
     * handed to Forge. The field is public and not final.
     */
    public static Map<String, Item> items = new LinkedHashMap<>();
    /**
     * Each constant is the map key and, lowercased, the registry path, and the translation key is
     * built from it as item.ranger.<id>.name. The string value, not the constant's name, is what
     * reaches the registry: MACE is stored as wooden_mace, NIGHT_WARRIORS_SWORD as
     * night_warrior_sword and RECORD_THREE_STPS as record_3stps, so changing a value changes that
     * item's registry name, model file and lang key.
     */
    public static final String CLASS_SELECTION_BOOK = "class_selection_book";
    public static final String RECURVE_BOW = "recurve_bow";
    public static final String LONGBOW = "longbow";
    public static final String RANGER_LONGBOW = "ranger_longbow";
    public static final String THROWING_KNIFE = "throwing_knife";
    public static final String STRIKER = "striker";
    public static final String DOUBLE_STRIKER = "double_striker";
    public static final String SHORT_SWORD = "short_sword";
    public static final String LONG_SWORD = "long_sword";
    public static final String BROAD_SWORD = "broad_sword";
    public static final String GREAT_SWORD = "great_sword";
    public static final String HARDENED_BROAD_SWORD = "hardened_broad_sword";
    public static final String ARALUEN_SHIELD = "araluen_shield";
    public static final String MACE = "wooden_mace";
    public static final String IRON_MACE = "iron_mace";
    public static final String ARALUEN_SPEAR = "araluen_spear";
    public static final String ARALUEN_PIKE = "araluen_pike";
    public static final String ARALUEN_LANCE = "araluen_lance";
    public static final String JAVELIN = "javelin";
    public static final String BILLHOOK = "billhook";
    public static final String HALBERD = "halberd";
    public static final String WAR_HAMMER = "war_hammer";
    public static final String CROSSBOW = "crossbow";
    public static final String SAXE = "saxe";
    public static final String RANGER_SAXE = "ranger_saxe";
    public static final String WOODEN_CLUB = "wooden_club";
    public static final String SPIKED_WOODEN_CLUB = "spiked_wooden_club";
    public static final String SKANDIAN_AXE = "skandian_axe";
    public static final String SKANDIAN_THROWING_AXE = "skandian_throwing_axe";
    public static final String SKANDIAN_SHIELD = "skandian_shield";
    public static final String BARDICHE = "bardiche";
    public static final String SKANDIAN_DOUBLE_AXE = "skandian_double_axe";
    public static final String SKANDIAN_GREAT_AXE = "skandian_great_axe";
    public static final String ATEGIR = "ategir";
    public static final String VOULGE = "voulge";
    public static final String TEMUJAI_RECURVE_BOW = "temujai_recurve_bow";
    public static final String TEMUJAI_SABER = "temujai_saber";
    public static final String TEMUJAI_LANCE = "temujai_lance";
    public static final String TEMUJAI_HOOKED_SPEAR = "temujai_hooked_spear";
    public static final String TEMUJAI_RANSEUR = "temujai_ranseur";
    public static final String SCOTTI_DIRK = "scotti_dirk";
    public static final String BROGIT_STAFF = "brogit_staff";
    public static final String SCOTTI_SHORT_SWORD = "scotti_short_sword";
    public static final String SCOTTI_SWORD = "scotti_sword";
    public static final String SCOTTI_CLAYMORE = "scotti_claymore";
    public static final String SCOTTI_JAVELIN = "scotti_javelin";
    public static final String SCOTTI_TARGE = "scotti_targe";
    public static final String JEDDART_STAVE = "jeddart_stave";
    public static final String LOCHABER_AXE = "lochaber_axe";
    public static final String ARRIDI_DAGGER = "arridi_dagger";
    public static final String ARRIDI_SCIMITAR = "arridi_scimitar";
    public static final String ARRIDI_BROADSWORD = "arridi_broadsword";
	public static final String ARRIDI_BROADSWORD_TUALAGHI = "arridi_broadsword_tualaghi";
    public static final String ARRIDI_LANCE = "arridi_lance";
    public static final String ARRIDI_JARID = "arridi_jarid";
    public static final String ARRIDI_CROSSBOW = "arridi_crossbow";
    public static final String ARRIDI_RECURVE_BOW = "arridi_recurve_bow";
    public static final String ARRIDI_SHIELD = "arridi_shield";
    public static final String SENSHI_WAKIZASHI = "senshi_wakizashi";
    public static final String SENSHI_KATANA = "senshi_katana";
    public static final String SENSHI_NAGAMAKI = "senshi_nagamaki";
    public static final String SENSHI_SUYARI = "senshi_suyari";
    public static final String SENSHI_KAMAYARI = "senshi_kamayari";
    public static final String SENSHI_KATAKAMAYARI = "senshi_katakamayari";
    public static final String SENSHI_OMIYARI = "senshi_omiyari";
    public static final String SENSHI_JUMONJIYARI = "senshi_jumonjiyari";
    public static final String SENSHI_NAGINATA = "senshi_naginata";
    public static final String SENSHI_ROYAL_NAGINATA = "senshi_royal_naginata";
    public static final String SENSHI_JAVELIN = "senshi_javelin";
    public static final String CEREMONIAL_SWORD = "ceremonial_sword";
    public static final String WARGAL_AXE = "wargal_axe";
    public static final String WARGAL_SPEAR = "wargal_spear";
    public static final String MORGARATHS_SWORD = "morgaraths_sword";
    public static final String MORGARATHS_SHIELD = "morgaraths_shield";
    public static final String RAGNAKS_AXE = "ragnaks_axe";
    public static final String DUNCANS_SWORD = "duncans_sword";
    public static final String NIGHT_WARRIORS_SWORD = "night_warrior_sword";
    public static final String CELTIC_STONE_PICKAXE = "celtic_stone_pickaxe";
    public static final String CELTIC_IRON_PICKAXE = "celtic_iron_pickaxe";
    public static final String RANGER_BOOTS = "ranger_boots";
    public static final String RANGER_PANTS = "ranger_pants";
    public static final String RANGER_TUNIC_APPRENTICE = "ranger_tunic_apprentice";
    public static final String RANGER_TUNIC = "ranger_tunic";
    public static final String RANGER_TUNIC_RETIRED = "ranger_tunic_retired";
    public static final String RANGER_HOOD = "ranger_hood";
    public static final String ARALUEN_KNIGHT_BOOTS = "araluen_knight_boots";
    public static final String ARALUEN_KNIGHT_PANTS = "araluen_knight_pants";
    public static final String ARALUEN_KNIGHT_TUNIC = "araluen_knight_tunic";
    public static final String ARALUEN_KNIGHT_HELM = "araluen_knight_helm";
    public static final String ARALUEN_GENERAL_HELM = "araluen_general_helm";
    public static final String ARALUEN_KNIGHT_GRATED_HELMET = "araluen_knight_grated_helmet";
    public static final String ARALUEN_KNIGHT_GREAT_HELM = "araluen_knight_great_helm";
    public static final String ARALUEN_GENERAL_GREAT_HELM = "araluen_general_great_helm";
    public static final String ARALUEN_HERO_BOOTS = "araluen_hero_boots";
    public static final String ARALUEN_HERO_PANTS = "araluen_hero_pants";
    public static final String ARALUEN_HERO_TUNIC = "araluen_hero_tunic";
    public static final String SKANDIAN_BOOTS = "skandian_boots";
    public static final String SKANDIAN_PANTS = "skandian_pants";
    public static final String SKANDIAN_TUNIC = "skandian_tunic";
    public static final String SKANDIAN_TUNIC_JARL = "skandian_tunic_jarl";
    public static final String SKANDIAN_HELM = "skandian_helm";
    public static final String TEMUJAI_ARCHER_BOOTS = "temujai_archer_boots";
    public static final String TEMUJAI_ARCHER_PANTS = "temujai_archer_pants";
    public static final String TEMUJAI_ARCHER_TUNIC = "temujai_archer_tunic";
    public static final String TEMUJAI_KAIJIN_PANTS = "temujai_kaijin_pants";
    public static final String TEMUJAI_KAIJIN_TUNIC = "temujai_kaijin_tunic";
    public static final String TEMUJAI_WARRIOR_BOOTS = "temujai_warrior_boots";
    public static final String TEMUJAI_WARRIOR_PANTS = "temujai_warrior_pants";
    public static final String TEMUJAI_WARRIOR_TUNIC = "temujai_warrior_tunic";
    public static final String TEMUJAI_WARRIOR_HELM = "temujai_warrior_helm";
    public static final String TEMUJAI_CAPTAIN_HELM = "temujai_captain_helm";
    public static final String TEMUJAI_GENERAL_BOOTS = "temujai_general_boots";
    public static final String TEMUJAI_GENERAL_PANTS = "temujai_general_pants";
    public static final String TEMUJAI_GENERAL_TUNIC = "temujai_general_tunic";
    public static final String TEMUJAI_GENERAL_HELM = "temujai_general_helm";
    public static final String SCOTTI_BOOTS = "scotti_boots";
    public static final String SCOTTI_MCDUIG_PANTS = "scotti_mcduig_pants";
	public static final String SCOTTI_MCFORN_PANTS = "scotti_mcforn_pants";
    public static final String SCOTTI_PANTS = "scotti_pants";
	public static final String SCOTTI_PANTS_WRAP = "scotti_pants_wrap";
	public static final String SCOTTI_MACFREWIN_PANTS = "scotti_macfrewin_pants";
	public static final String SCOTTI_MACKENTICK_PANTS = "scotti_mackentick_pants";
    public static final String SCOTTI_TUNIC = "scotti_tunic";
    public static final String SCOTTI_PADDED_TUNIC = "scotti_padded_tunic";
    public static final String SCOTTI_STUDDED_TUNIC = "scotti_studded_tunic";
    public static final String SCOTTI_HERO_TUNIC = "scotti_hero_tunic";
    public static final String SCOTTI_FACE_PAINT = "scotti_face_paint";
    public static final String SCOTTI_FACE_PAINT_ALT = "scotti_face_paint_alt";
    public static final String SCOTTI_FACE_PAINT_ALT2 = "scotti_face_paint_alt2";
    public static final String SCOTTI_FACE_PAINT_GENERAL = "scotti_face_paint_general";
    public static final String SCOTTI_FACE_PAINT_PLOT = "scotti_face_paint_plot";
    public static final String SCOTTI_FACE_PAINT_ALT_PLOT = "scotti_face_paint_alt_plot";
    public static final String SCOTTI_FACE_PAINT_ALT2_PLOT = "scotti_face_paint_alt2_plot";
    public static final String SCOTTI_FACE_PAINT_GENERAL_PLOT = "scotti_face_paint_general_plot";
    public static final String ARRIDI_BOOTS = "arridi_boots";
    public static final String ARRIDI_PANTS = "arridi_pants";
    public static final String ARRIDI_CHESTPLATE = "arridi_chestplate";
    public static final String ARRIDI_CAPTAIN_CHESTPLATE = "arridi_captain_chestplate";
    public static final String ARRIDI_CAVALRY_PANTS = "arridi_cavalry_pants";
    public static final String ARRIDI_CAVALRY_CHESTPLATE = "arridi_cavalry_chestplate";
    public static final String ARRIDI_CAVALRY_CAPTAIN_CHESTPLATE = "arridi_cavalry_captain_chestplate";
    public static final String ARRIDI_HELMET = "arridi_helmet";
    public static final String BEDULLIN_BOOTS = "bedullin_boots";
    public static final String BEDULLIN_PANTS = "bedullin_pants";
    public static final String BEDULLIN_TUNIC = "bedullin_tunic";
    public static final String BEDULLIN_KEFFIYEH = "bedullin_keffiyeh";
    public static final String TUALAGHI_BOOTS = "tualaghi_boots";
    public static final String TUALAGHI_PANTS = "tualaghi_pants";
    public static final String TUALAGHI_TUNIC = "tualaghi_tunic";
    public static final String TUALAGHI_KEFFIYEH = "tualaghi_keffiyeh";
    public static final String TUALAGHI_CAPTAIN_KEFFIYEH = "tualaghi_captain_keffiyeh";
    public static final String TUALAGHI_LEADER_KEFFIYEH = "tualaghi_leader_keffiyeh";
    public static final String SENSHI_BOOTS = "senshi_boots";
    public static final String SENSHI_PANTS = "senshi_pants";
    public static final String SENSHI_CHESTPLATE = "senshi_chestplate";
    public static final String SENSHI_HELMET = "senshi_helmet";
    public static final String SENSHI_GENERAL_HELMET = "senshi_general_helmet";
    public static final String RENEGADE_KNIGHT_BOOTS = "renegade_knight_boots";
    public static final String RENEGADE_KNIGHT_PANTS = "renegade_knight_pants";
    public static final String RENEGADE_KNIGHT_TUNIC = "renegade_knight_tunic";
    public static final String RENEGADE_KNIGHT_HELM = "renegade_knight_helm";
    public static final String RENEGADE_GENERAL_HELM = "renegade_general_helm";
    public static final String MORGARATHS_BOOTS = "morgaraths_boots";
    public static final String MORGARATHS_PANTS = "morgaraths_pants";
    public static final String MORGARATHS_TUNIC = "morgaraths_tunic";
    public static final String TATTERED_LEATHER_PANTS = "tattered_leather_pants";
    public static final String TATTERED_LEATHER_TUNIC = "tattered_leather_tunic";
    public static final String BLACK_LEATHER_PANTS = "black_leather_pants";
    public static final String BLACK_LEATHER_TUNIC = "black_leather_tunic";
    public static final String BLACK_STUDDED_LEATHER_TUNIC = "black_studded_leather_tunic";
    public static final String WARGAL_CHAMPION_PANTS = "wargal_champion_pants";
    public static final String WARGAL_CHAMPION_TUNIC = "wargal_champion_tunic";
    public static final String WARGAL_HOOD = "wargal_hood";
    public static final String WARGAL_SKIN = "wargal_skin";
    public static final String HERO_AURA = "hero_aura";
    public static final String HERO_AURA_2 = "hero_aura_2";
    public static final String HERO_AURA_3 = "hero_aura_3";
    public static final String RANGER_CABIN = "ranger_cabin";
    public static final String ARALUEN_FORT = "araluen_fort";
    public static final String RUINS_OF_GORLAN = "ruins_of_gorlan";
    public static final String RENEGADE_OUTPOST = "renegade_outpost";
    public static final String SKANDIAN_WATCHTOWER = "skandian_watchtower";
    public static final String SKANDIAN_WOLFSHIP = "skandian_wolfship";
    public static final String SKANDIAN_HOUSE = "skandian_house";
    public static final String SKANDIAN_HOUSE_TINY = "skandian_house_tiny";
    public static final String SKANDIAN_HOUSE_SMALL = "skandian_house_small";
    public static final String SKANDIAN_HOUSE_LARGE = "skandian_house_large";
    public static final String SKANDIAN_TAVERN = "skandian_tavern";
    public static final String TEMUJAI_WATCHTOWER = "temujai_watchtower";
    public static final String TEMUJAI_DOUBLE_WATCHTOWER = "temujai_double_watchtower";
    public static final String TEMUJAI_GER = "temujai_ger";
    public static final String TEMUJAI_HORSE_PEN = "temujai_horse_pen";
    public static final String ARRIDI_BATH_HOUSE = "arridi_bath_house";
    public static final String NIHONJA_SENSHI_HOUSE = "nihonja_senshi_house";
    public static final String NIHONJA_CASTLE_SMALL = "nihonja_castle_small";
    public static final String RECORD_SKANDIA = "record_skandia";
    public static final String RECORD_ARALUEN = "record_araluen";
    public static final String RECORD_ARALUEN2 = "record_araluen2";
    public static final String RECORD_THREE_STPS = "record_3stps";
    public static final String RECORD_HALT = "record_halt";
    public static final String RECORD_CASTLE_REDMONT = "record_castleredmont";
    public static final String RECORD_CASTLE_ARALUEN = "record_castlearaluen";
    public static final String RECORD_BROTHERBAND = "record_brotherband";
    public static final String RECORD_BATTLE_SCHOOL = "record_battleschool";
    public static final String RECORD_CELTICA = "record_celtica";
    public static final String RECORD_PLAINS_OF_UTHAL = "record_plainsofuthal";
    public static final String RECORD_SKORGHIJL = "record_skorghijl";
    public static final String RECORD_DROWNED_FOREST = "record_drowned_forest";
    public static final String RECORD_SEACLIFF = "record_seacliff";
    public static final String HARDENED_STEEL = "hardened_steel";
    public static final String BRONZE_OAKLEAF = "bronze_oakleaf";
    public static final String SILVER_OAKLEAF = "silver_oakleaf";
    public static final String GOLD_OAKLEAF = "gold_oakleaf";
    public static final String FLAMING_ARROW = "flaming_arrow";
    public static final String ALE = "ale";
    public static final String ALE_EMPTY = "ale_empty";
    public static final String COFFEE_GROUNDS = "coffee_grounds";
    public static final String COFFEE_MUG = "coffee_mug";
    public static final String COFFEE_MUG_EMPTY = "coffee_mug_empty";
    public static final String NIGIRI = "nigiri";
    public static final String FLAG_OF_COMMAND = "flag_of_command";
    public static final String CHALLENGE_MORGARATH = "challenge_morgarath";
    public static final String CHALLENGE_YUSAL = "challenge_yusal";
    public static final String CHALLENGE_TEMUJAI = "challenge_temujai";
    public static final String TREATY = "treaty";
    /**
     * EnumHelper.addArmorMaterial takes name, texture name, durability factor, reduction points
     * per slot, enchantability, equip sound and toughness. The array is indexed feet, legs, chest,
     * head, and each slot's durability is the factor times 13, 15, 16 or 11. With factor 15 this
     * gives 195, 225, 240 and 165 uses and 1, 3, 5 and 2 points; only the ranger pants, tunics and
     * hood use it, since the Ranger Boots take TOUGH_LEATHER, so a full ranger outfit sums to 1 +
     * 3 + 5 + 2 = 11 points.
     */
    public static ItemArmor.ArmorMaterial RANGER_MATERIAL = EnumHelper.addArmorMaterial("ranger", "ranger", 15,
            new int[]{1, 3, 5, 2}, 12, SoundEvents.field_187728_s, 2.0F);
    /**
     * Only the Wargal tattered britches and tunic use this material.
     * The britches get 1 point and the tunic 2. Their durability is 15×15 = 225 and 16×15 = 240.
     */
    public static ItemArmor.ArmorMaterial TATTERED_LEATHER = EnumHelper.addArmorMaterial("leather", "leather", 15,
            new int[]{1, 1, 2, 1}, 15, SoundEvents.field_187728_s, 2.0F);
    /**
     * Same factor 15 as RANGER_MATERIAL, so the same 195, 225, 240 and 165 uses, but 1, 2, 3 and 1
     * points and enchantability 15. Most cloth and leather gear uses it: Bedullin boots, pants and
     * tunic sum to 1 + 2 + 3 = 6 points, and the keffiyeh adds 1.
     */
    public static ItemArmor.ArmorMaterial TOUGH_LEATHER = EnumHelper.addArmorMaterial("leather", "leather", 15,
            new int[]{1, 2, 3, 1}, 15, SoundEvents.field_187728_s, 2.0F);
	/**
	 * Holds the same values as TOUGH_LEATHER, so each kilt gives 2 points with 225 uses and the
	 * Scotti Tunic 3 points with 240 uses. Being a separate field, it can be changed without
	 * touching TOUGH_LEATHER.
	 */
	public static ItemArmor.ArmorMaterial TOUGH_WOOL = EnumHelper.addArmorMaterial("leather", "leather", 15,
            new int[]{1, 2, 3, 1}, 15, SoundEvents.field_187728_s, 2.0F);
    /**
     * Factor 33 gives 429, 495, 528 and 363 uses for feet, legs, chest and head, with 1, 4, 5 and
     * 2 points. A Temujai warrior in these boots, pants and tunic plus the TOUGH_IRON helm gets 1
     * + 4 + 5 + 2 = 12 points.
     */
    public static ItemArmor.ArmorMaterial TOUGH_CHAIN = EnumHelper.addArmorMaterial("iron", "iron", 33,
            new int[]{1, 4, 5, 2}, 15, SoundEvents.field_187713_n, 2.0F);
    /**
     * Same durabilities as TOUGH_CHAIN but 2, 5, 6 and 2 points, so a full Araluen knight or
     * renegade knight set sums to 15. The two materials also pass different equip sounds.
     */
    public static ItemArmor.ArmorMaterial TOUGH_IRON = EnumHelper.addArmorMaterial("iron", "iron", 33,
            new int[]{2, 5, 6, 2}, 15, SoundEvents.field_187725_r, 2.0F);
    /**
     * Factor 40 gives 520, 600, 640 and 440 uses with 4, 7, 9 and 4 points, and a lower
     * enchantability of 10. Morgarath's boots, pants and tunic wear it for 4 + 7 + 9 = 20 points;
     * the Araluen General Great Helm and HeroAura II are its only head pieces.
     */
    public static ItemArmor.ArmorMaterial BEYOND = EnumHelper.addArmorMaterial("leather", "leather", 40,
            new int[]{4, 7, 9, 4}, 10, SoundEvents.field_187716_o, 2.0F);
    /**
     * Factor 50 gives 650, 750, 800 and 550 uses with 5, 8, 10 and 5 points. Only HeroAura III
     * uses it, so in practice just the head values apply: 5 points and 550 uses, against 4 and 440
     * for HeroAura II on BEYOND.
     */
    public static ItemArmor.ArmorMaterial LEGENDARY = EnumHelper.addArmorMaterial("leather", "leather", 50,
            new int[]{5, 8, 10, 5}, 10, SoundEvents.field_187716_o, 2.0F);
    /**
     * EnumHelper.addToolMaterial takes name, harvest level, max uses, efficiency, attack damage
     * and enchantability. Harvest level 2, 250 uses and enchantability 14 match vanilla iron; the
     * difference is mining efficiency 8.0 instead of iron's 6.0 and damage 3.0 instead of 2.0.
     */
    public static Item.ToolMaterial CELTIC_STONE = EnumHelper.addToolMaterial("celtic_stone", 2, 250, 8.0F, 3.0F, 14);
    /**
     * Harvest level 3 matches vanilla diamond, and 1600 uses is slightly above diamond's 1561;
     * efficiency 12.0 is well above diamond's 8.0.
     */
    public static Item.ToolMaterial CELTIC_IRON = EnumHelper.addToolMaterial("celtic_iron", 3, 1600, 12.0F, 5.0F, 14);

    /**
     * Lists the mod's own items followed by its block items. The label string is what CreativeTabs
     * turns into the tab's translation key.
     */
    public static final CreativeTabs RANGER_TAB = new CreativeTabs("ranger_tab") {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(getItem(RANGER_HOOD));
        }

        @Override
        public void func_78018_a(NonNullList<ItemStack> itemsList) {
            for (Map.Entry<String, Item> entry : items.entrySet()) {
                Item item = entry.getValue();
                // Skips entries stored as null and items that belong to another tab. A matching
                // item appends its own sub-item stacks, which can be more than one per item.
                if (item != null && item.func_77640_w() == this) {
                    item.func_150895_a(this, itemsList);
                }
            }
            for (Map.Entry<String, Block> entry : RABlockLoader.blocks.entrySet()) {
                Block block = entry.getValue();
                // Each block is first turned into its item form, and the same null and tab test
                // then decides whether that block appears.
                Item item = ItemBlock.func_150898_a(block);
                if (item != null && item.func_77640_w() == this) {
                    item.func_150895_a(this, itemsList);
                }
            }
        }
    };

    /**
     * Creates every item in the order it will be registered and listed, then registers the whole
     * map with Forge. Each chained setter returns the item, so the fully configured object is what
     * registerItem stores. Weapons come first, grouped by class, then armor, tools, plain items,
     * structure items, records and generated spawn items.
     */
    public static void init() {
        registerItem(new ItemClassSelect(), CLASS_SELECTION_BOOK, "Class Selection Book");
        // The bows differ only in the second constructor argument: 1 for this recurve bow and 1.5
        // for the Ranger Longbow. The Temujai and Arridi recurve bows repeat the (1, 1) pair and
        // the Araluen Longbow the (1, 1.5) pair.
        registerItem(new ItemRABow(1, 1).setClasses(RARpgManager.ClassId.RANGER), RECURVE_BOW, "Recurve Bow");
        registerItem(new ItemRABow(1, 1.5F).setClasses(RARpgManager.ClassId.RANGER), RANGER_LONGBOW, "Ranger Longbow");
        // An item's class list is separate from its id, so one item can name several classes
        // through setClasses, as the Ranger Saxe and Short Sword below do.
        registerItem(new ItemThrowingKnife(Item.ToolMaterial.IRON, 4f, -1)
                .setClasses(RARpgManager.ClassId.RANGER)
                .setCraftIronCount(1), THROWING_KNIFE, "Throwing Knife");
        // Ranger Saxe is the plain Saxe with 6 instead of 5 as its second argument plus
        // setHardSteel, and it lists the same two classes in reverse order.
        registerItem(new ItemKnife(Item.ToolMaterial.IRON, 6f, -1)
                .setClasses(RARpgManager.ClassId.RANGER, RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setCraftIronCount(2)
                .setHardSteel(), RANGER_SAXE, "Ranger Saxe");
        registerItem(new ItemThrowableWeapon(Item.ToolMaterial.IRON, 5, 0.5f)
                .setClasses(RARpgManager.ClassId.RANGER)
                .setCraftStickCount(1)
                .setCraftIronCount(2), STRIKER, "Striker");
        // Passes -1 to setCraftIronCount, the value used across init on items such as the Great
        // Sword, Billhook, Voulge and Bardiche, mostly together with UNCOMMON rarity.
        registerItem(new ItemThrowableWeapon(Item.ToolMaterial.IRON, 9, -2)
                .setClasses(RARpgManager.ClassId.RANGER)
                .setCraftIronCount(-1)
                .setExtraReach(2), DOUBLE_STRIKER, "Double Striker");
        // Same constructor arguments as the Ranger Longbow but tied to ARALUEN_KNIGHT, so the two
        // ids hold separate Item objects built alike.
        registerItem(new ItemRABow(1, 1.5F).setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT), LONGBOW, "Longbow");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 4f, -1)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT, RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.WARGAL)
                .setCraftIronCount(2), SHORT_SWORD, "Short Sword");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 6f, -2.8f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setExtraReach(2), LONG_SWORD, "Long Sword");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 8, -2.4f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setCraftIronCount(4), BROAD_SWORD, "Broad Sword");
        // Repeats the Broad Sword's attack speed argument and iron count but passes 9 instead of 8
        // and adds setHardSteel.
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 9, -2.4f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setHardSteel()
                .setCraftIronCount(4), HARDENED_BROAD_SWORD, "Hardened Broad Sword");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 10, -2.6f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT, RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setExtraReach(2)
                .setCraftIronCount(-1)
                .setRarity(EnumRarity.UNCOMMON), GREAT_SWORD, "Great Sword");
        // Stored under the id wooden_mace while shown as Spiked Wooden Mace; the display name
        // never feeds the registry, only the lang line.
        registerItem(new ItemWeapon(Item.ToolMaterial.WOOD, 7, -3f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT, RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.WARGAL)
                .setCraftIronCount(1), MACE, "Spiked Wooden Mace");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 12f, -3.2f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setCraftIronCount(4), IRON_MACE, "Iron Mace");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 9, -2.8f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setPolearm(5)
                .setCraftStickCount(2).setCraftIronCount(2), ARALUEN_SPEAR, "Araluen Spear");
        // setPolearm takes a number and sometimes a true flag; the pike, billhook, ategir, Temujai
        // hooked spear and ranseur, Jeddart stave, omiyari and both naginatas pass the flag.
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 5, -3.5f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setPolearm(8, true)
                .setCraftStickCount(5)
                .setCraftIronCount(1), ARALUEN_PIKE, "Araluen Pike");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 11, -3.2f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setPolearm(8)
                .setCraftStickCount(5), ARALUEN_LANCE, "Araluen Lance");
        registerItem(new ItemThrowableWeapon(Item.ToolMaterial.IRON, 6, -3.2f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setCraftStickCount(2)
                .setCraftIronCount(2), JAVELIN, "Javelin");
        // setPullsOffHorse appears on seven weapons: this billhook, the Temujai hooked spear and
        // ranseur, the Lochaber axe, and the kamayari, kata kamayari and jumonji yari.
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 8, -3)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setPolearm(8, true)
                .setPullsOffHorse()
                .setRarity(EnumRarity.UNCOMMON)
                .setCraftIronCount(-1), BILLHOOK, "Billhook");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 12, -2.8f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT, RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setAxe()
                .setPolearm(5)
                .setRarity(EnumRarity.UNCOMMON)
                .setCraftIronCount(-1), HALBERD, "Halberd");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 15, -3.2f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT, RARpgManager.ClassId.SKANDIAN_WARRIOR, RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setAxe()
                .setRarity(EnumRarity.UNCOMMON)
                .setCraftIronCount(-1), WAR_HAMMER, "War Hammer");
        // Shields take no constructor arguments; the four class-bound shields differ only by the
        // class given to setClasses, and Morgarath's Shield gets none.
        registerItem(new ItemRAShield()
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT), ARALUEN_SHIELD, "Araluen Shield");
        // The crossbow calls no setClasses, like the named weapons Duncan's Sword, Ragnak's Axe,
        // Morgarath's sword and shield and the Night Warrior's Sword.
        registerItem(new ItemRACrossbow(1, 1.5f), CROSSBOW, "Crossbow");
        registerItem(new ItemRASword(Item.ToolMaterial.DIAMOND, 7, -2f)
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setRarity(EnumRarity.UNCOMMON)
                .setCraftIronCount(-1), CEREMONIAL_SWORD, "Ceremonial Sword");
        registerItem(new ItemRASword(Item.ToolMaterial.DIAMOND, 9, -2)
                .setRarity(EnumRarity.UNCOMMON), DUNCANS_SWORD, "Duncan's Sword");
        registerItem(new ItemKnife(Item.ToolMaterial.IRON, 5, -1)
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR, RARpgManager.ClassId.RANGER)
                .setCraftIronCount(2), SAXE, "Saxe");
        registerItem(new ItemWeapon(Item.ToolMaterial.WOOD, 7, -3.2f)
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR, RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.WARGAL)
                .setCraftIronCount(1), WOODEN_CLUB, "Wooden Club");
        registerItem(new ItemWeapon(Item.ToolMaterial.WOOD, 12.5f, -3)
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR, RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.WARGAL)
                .setCraftIronCount(-1)
                .setRarity(EnumRarity.UNCOMMON), SPIKED_WOODEN_CLUB, "Spiked Wooden Club");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 9, -3)
                .setAxe()
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR), SKANDIAN_AXE, "Skandian Axe");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 14, -2.8f)
                .setAxe()
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setRarity(EnumRarity.UNCOMMON), SKANDIAN_DOUBLE_AXE, "Skandian Double-Bladed Axe");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 13, -3)
                .setAxe()
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setRarity(EnumRarity.UNCOMMON)
                .setExtraReach(2), SKANDIAN_GREAT_AXE, "Skandian Great Axe");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 7, -2.8f)
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setAxe()
                .setPolearm(5)
                .setCraftIronCount(-1), BARDICHE, "Bardiche");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 12, -2.4f)
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setAxe()
                .setPolearm(6, true)
                .setRarity(EnumRarity.UNCOMMON)
                .setCraftIronCount(-1), ATEGIR, "Ategir");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 15.5f, -3f)
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR, RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setAxe()
                .setPolearm(6)
                .setRarity(EnumRarity.UNCOMMON)
                .setCraftIronCount(-1), VOULGE, "Voulge");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 10, -2.7f)
                .setRarity(EnumRarity.UNCOMMON)
                .setAxe(), RAGNAKS_AXE, "Ragnak's Axe");
        registerItem(new ItemThrowableWeapon(Item.ToolMaterial.IRON, 6, -2.6f)
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setAxe(), SKANDIAN_THROWING_AXE, "Skandian Throwing Axe");
        registerItem(new ItemRAShield()
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR), SKANDIAN_SHIELD, "Skandian Shield");
        registerItem(new ItemRABow(1, 1).setClasses(RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_RECURVE_BOW, "Temujai Recurve Bow");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 6, -2.4f)
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_SABER, "Temujai Saber");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 11, -3.2f)
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR)
                .setPolearm(8)
                .setCraftStickCount(5)
                .setCraftIronCount(1), TEMUJAI_LANCE, "Temujai Lance");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 7, -3.2f)
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR)
                .setPolearm(6, true)
                .setPullsOffHorse()
                .setCraftStickCount(4), TEMUJAI_HOOKED_SPEAR, "Temujai Hooked Spear");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 12, -3)
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR)
                .setPolearm(6, true)
                .setPullsOffHorse()
                .setCraftIronCount(-1)
                .setRarity(EnumRarity.UNCOMMON), TEMUJAI_RANSEUR, "Temujai Ranseur");
        registerItem(new ItemKnife(Item.ToolMaterial.IRON, 3, 0f)
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setCraftIronCount(1), SCOTTI_DIRK, "Scotti Dirk");
        registerItem(new ItemWeapon(Item.ToolMaterial.WOOD, 12, -2.8f)
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.WARGAL, RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setCraftIronCount(-1)
                .setRarity(EnumRarity.UNCOMMON), BROGIT_STAFF, "Brogit Staff");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 5, -1)
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.ARALUEN_KNIGHT, RARpgManager.ClassId.WARGAL)
                .setCraftIronCount(2), SCOTTI_SHORT_SWORD, "Scotti Short Sword");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 7, -2.2f)
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_SWORD, "Scotti Sword");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 11, -2.6f)
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.ARALUEN_KNIGHT)
                .setExtraReach(2)
                .setCraftIronCount(-1)
                .setRarity(EnumRarity.UNCOMMON), SCOTTI_CLAYMORE, "Scotti Claymore");
        // setMainlyThrowing marks only the Scotti, Arridi and Senshi javelins; the Araluen
        // Javelin, the strikers, the throwing knife and the throwing axe omit it.
        registerItem(new ItemThrowableWeapon(Item.ToolMaterial.IRON, 7, -3.2f)
                .setMainlyThrowing()
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setCraftStickCount(2)
                .setCraftIronCount(2), SCOTTI_JAVELIN, "Scotti Javelin");
        registerItem(new ItemRAShield()
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_TARGE, "Scotti Targe");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 12, -2.4f)
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setPolearm(6, true)
                .setExtraReach(2)
                .setRarity(EnumRarity.UNCOMMON)
                .setCraftIronCount(-1), JEDDART_STAVE, "Jeddart Stave");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 14, -2.8f)
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR, RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setAxe()
                .setPolearm(6)
                .setRarity(EnumRarity.UNCOMMON)
                .setPullsOffHorse()
                .setCraftIronCount(-1), LOCHABER_AXE, "Lochaber Axe");
        registerItem(new ItemKnife(Item.ToolMaterial.IRON, 4, 0f)
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR, RARpgManager.ClassId.BEDULLIN, RARpgManager.ClassId.TUALAGHI)
                .setCraftIronCount(1), ARRIDI_DAGGER, "Arridi Dagger");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 5.5f, -1f)
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR, RARpgManager.ClassId.BEDULLIN, RARpgManager.ClassId.TUALAGHI), ARRIDI_SCIMITAR, "Arridi Scimitar");
        // Two items share the display name Arridi Broadsword: this one without setHardSteel and
        // ARRIDI_BROADSWORD just below with it. Their ids differ, so each gets its own registry
        // name and its own lang key holding the same text.
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 8, -2.4f)
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR, RARpgManager.ClassId.BEDULLIN, RARpgManager.ClassId.TUALAGHI), ARRIDI_BROADSWORD_TUALAGHI, "Arridi Broadsword");
        registerItem(new ItemRASword(Item.ToolMaterial.IRON, 8, -2.4f)
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR, RARpgManager.ClassId.BEDULLIN, RARpgManager.ClassId.TUALAGHI)
                .setHardSteel(), ARRIDI_BROADSWORD, "Arridi Broadsword");
        registerItem(new ItemWeapon(Item.ToolMaterial.IRON, 9.5f, -2.8f)
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR, RARpgManager.ClassId.BEDULLIN, RARpgManager.ClassId.TUALAGHI)
                .setPolearm(5)
                .setHardSteel(), ARRIDI_LANCE, "Arridi Lance");
        // setThrowSpeed(2.5f) is used only on the Arridi Jarid and the Senshi Javelin, each called
        // first in the chain.
        registerItem(new ItemThrowableWeapon(Item.ToolMaterial.IRON, 4, -2.8f)
                .setThrowSpeed(2.5f)
                .setMainlyThrowing()
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR, RARpgManager.ClassId.BEDULLIN, RARpgManager.ClassId.TUALAGHI)
                .setCraftStickCount(2), ARRIDI_JARID, "Arridi Jarid");
        registerItem(new ItemRABow(1, 1).setClasses(RARpgManager.ClassId.RANGER), ARRIDI_RECURVE_BOW, "Arridi Recurve Bow");
        registerItem(new ItemRAShield()
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_SHIELD, "Arridi Shield");
        // Every Senshi blade and polearm is built on DIAMOND, while the Senshi Javelin uses IRON.
        registerItem(new ItemRASword(Item.ToolMaterial.DIAMOND, 6, -1)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setCraftIronCount(2)
                .setHardSteel(), SENSHI_WAKIZASHI, "Senshi Wakizashi");
        registerItem(new ItemRASword(Item.ToolMaterial.DIAMOND, 9, -2.4f)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setHardSteel(), SENSHI_KATANA, "Senshi Katana");
        registerItem(new ItemRASword(Item.ToolMaterial.DIAMOND, 13, -3)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setHardSteel()
                .setExtraReach(2), SENSHI_NAGAMAKI, "Senshi Nagamaki");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 9, -2.6f)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setPolearm(5)
                .setCraftStickCount(2)
                .setCraftIronCount(2), SENSHI_SUYARI, "Senshi Suyari");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 8, -2.8f)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setPolearm(5)
                .setPullsOffHorse()
                .setCraftStickCount(2)
                .setCraftIronCount(3)
                .setRarity(EnumRarity.UNCOMMON), SENSHI_KAMAYARI, "Senshi Kamayari");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 9, -2.4f)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setPolearm(5)
                .setPullsOffHorse()
                .setCraftStickCount(2)
                .setCraftIronCount(3)
                .setRarity(EnumRarity.UNCOMMON), SENSHI_KATAKAMAYARI, "Senshi Kata Kamayari");
        // setCraftStickCount(-1) is used only by the omiyari, jumonji yari and royal naginata; the
        // latter two still pass 3 to setCraftIronCount, the omiyari passes no iron count.
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 12, -2.8f)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setPolearm(7, true)
                .setCraftStickCount(-1)
                .setRarity(EnumRarity.UNCOMMON), SENSHI_OMIYARI, "Senshi Omiyari");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 10, -2.6f)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setPolearm(5)
                .setPullsOffHorse()
                .setCraftStickCount(-1)
                .setCraftIronCount(3)
                .setRarity(EnumRarity.UNCOMMON), SENSHI_JUMONJIYARI, "Senshi Jumonji Yari");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 6, -3)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setPolearm(8, true)
                .setCraftStickCount(4)
                .setCraftIronCount(4)
                .setRarity(EnumRarity.UNCOMMON), SENSHI_NAGINATA, "Senshi Naginata");
        registerItem(new ItemWeapon(Item.ToolMaterial.DIAMOND, 11, -2.6f)
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setPolearm(8, true)
                .setExtraReach(2)
                .setCraftStickCount(-1)
                .setCraftIronCount(3)
                .setRarity(EnumRarity.UNCOMMON), SENSHI_ROYAL_NAGINATA, "Royal Naginata");
        registerItem(new ItemThrowableWeapon(Item.ToolMaterial.IRON, 5, -2.8f)
                .setThrowSpeed(2.5f)
                .setMainlyThrowing()
                .setClasses(RARpgManager.ClassId.SENSHI)
                .setCraftStickCount(2), SENSHI_JAVELIN, "Senshi Javelin");
        registerItem(new ItemWeapon(Item.ToolMaterial.STONE, 8, -3)
                .setAxe()
                .setClasses(RARpgManager.ClassId.WARGAL), WARGAL_AXE, "Wargal Axe");
        registerItem(new ItemWeapon(Item.ToolMaterial.STONE, 12, -2.4f)
                .setPolearm(5)
                .setClasses(RARpgManager.ClassId.WARGAL)
                .setCraftStickCount(2), WARGAL_SPEAR, "Wargal Spear");
        registerItem(new ItemRASword(Item.ToolMaterial.DIAMOND, 10, -1.8f)
                .setRarity(EnumRarity.UNCOMMON), MORGARATHS_SWORD, "Morgarath's Sword");
        registerItem(new ItemRAShield(), MORGARATHS_SHIELD, "Morgarath's Shield");
        // The only weapon given EPIC rarity; its second argument of 15 is the highest of any
        // ItemRASword here.
        registerItem(new ItemRASword(Item.ToolMaterial.DIAMOND, 15, -3)
                .setRarity(EnumRarity.EPIC)
                .setExtraReach(2), NIGHT_WARRIORS_SWORD, "Night Warrior's Sword");
        // ItemRAArmor takes a material, a slot and a texture name, and the slot picks which entry
        // of the material applies: these boots get TOUGH_LEATHER's feet values, 1 point and 195
        // uses. Pieces of one outfit mostly share a texture base, with leg pieces using a name
        // ending in _pants.
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "ranger")
                .setClasses(RARpgManager.ClassId.RANGER), RANGER_BOOTS, "Ranger Boots");
        registerItem(new ItemRAArmor(RANGER_MATERIAL, EntityEquipmentSlot.LEGS, "ranger_pants")
                .setClasses(RARpgManager.ClassId.RANGER), RANGER_PANTS, "Ranger Pants");
        registerItem(new ItemRAArmor(RANGER_MATERIAL, EntityEquipmentSlot.CHEST, "ranger_apprentice")
                .setClasses(RARpgManager.ClassId.RANGER), RANGER_TUNIC_APPRENTICE, "Ranger Apprentice Tunic");
        registerItem(new ItemRAArmor(RANGER_MATERIAL, EntityEquipmentSlot.CHEST, "ranger")
                .setClasses(RARpgManager.ClassId.RANGER), RANGER_TUNIC, "Ranger Tunic");
        registerItem(new ItemRAArmor(RANGER_MATERIAL, EntityEquipmentSlot.CHEST, "ranger_retired")
                .setClasses(RARpgManager.ClassId.RANGER), RANGER_TUNIC_RETIRED, "Ranger Tunic (Retired)");
        // The hood that RANGER_TAB shows as its icon through getItem(RANGER_HOOD); on
        // RANGER_MATERIAL it gives 2 points and 165 uses.
        registerItem(new ItemRAArmor(RANGER_MATERIAL, EntityEquipmentSlot.HEAD, "ranger")
                .setClasses(RARpgManager.ClassId.RANGER), RANGER_HOOD, "Ranger Hood");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.FEET, "araluen_knight")
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT), ARALUEN_KNIGHT_BOOTS, "Araluen Knight Boots");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.LEGS, "araluen_knight_pants")
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT), ARALUEN_KNIGHT_PANTS, "Araluen Knight Pants");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.CHEST, "araluen_knight")
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT), ARALUEN_KNIGHT_TUNIC, "Araluen Knight Tunic");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.HEAD, "araluen_knight")
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT), ARALUEN_KNIGHT_HELM, "Araluen Knight Helm");
        // Vanilla DIAMOND armor gives 3 points on the head, 6 on legs and 8 on chest. That puts
        // these pieces above TOUGH_IRON in every slot.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "araluen_general")
                .setClasses(RARpgManager.ClassId.ARALUEN_KNIGHT), ARALUEN_GENERAL_HELM, "Araluen General Helm");
        // The grated helm, both great helms and the Araluen hero pieces get rarity but no
        // setClasses call.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "araluen_knight_alt")
                .setRarity(EnumRarity.UNCOMMON), ARALUEN_KNIGHT_GRATED_HELMET, "Araluen Knight Grated Helmet");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "araluen_knight_alt2")
                .setRarity(EnumRarity.UNCOMMON), ARALUEN_KNIGHT_GREAT_HELM, "Araluen Knight Great Helm");
        // Besides HeroAura II, the only head piece on BEYOND: 4 points and 440 uses against 3
        // points and 363 uses for the DIAMOND helms around it.
        registerItem(new ItemRAArmor(BEYOND, EntityEquipmentSlot.HEAD, "araluen_knight_alt3")
                .setRarity(EnumRarity.UNCOMMON), ARALUEN_GENERAL_GREAT_HELM, "Araluen General Great Helm");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.FEET, "araluen_hero")
                .setRarity(EnumRarity.UNCOMMON), ARALUEN_HERO_BOOTS, "Araluen Hero Boots");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.LEGS, "araluen_hero_pants")
                .setRarity(EnumRarity.UNCOMMON), ARALUEN_HERO_PANTS, "Araluen Hero Pants");
        // setCaped appears on four chest pieces only: the Araluen and Scotti hero tunics and the
        // two Arridi captain chestplates.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.CHEST, "araluen_hero")
                .setCaped()
                .setRarity(EnumRarity.UNCOMMON), ARALUEN_HERO_TUNIC, "Araluen Hero Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "skandian")
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR), SKANDIAN_BOOTS, "Skandian Boots");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.LEGS, "skandian_pants")
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR), SKANDIAN_PANTS, "Skandian Pants");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.CHEST, "skandian")
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR), SKANDIAN_TUNIC, "Skandian Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.CHEST, "skandian_jarl")
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR), SKANDIAN_TUNIC_JARL, "Skandian Jarl Tunic");
        // setRenderTight is used on this helm and on all eight Scotti face paints, every one a
        // head piece.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "skandian")
                .setClasses(RARpgManager.ClassId.SKANDIAN_WARRIOR)
                .setRenderTight(), SKANDIAN_HELM, "Skandian Helm");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "temujai_archer")
                .setClasses(RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_ARCHER_BOOTS, "Temujai Archer Boots");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.LEGS, "temujai_archer_pants")
                .setClasses(RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_ARCHER_PANTS, "Temujai Archer Pants");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.CHEST, "temujai_archer")
                .setClasses(RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_ARCHER_TUNIC, "Temujai Archer Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.LEGS, "temujai_kaijin_pants")
                .setClasses(RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_KAIJIN_PANTS, "Temujai Kaijin Pants");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.CHEST, "temujai_kaijin")
                .setClasses(RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_KAIJIN_TUNIC, "Temujai Kaijin Tunic");
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.FEET, "temujai_warrior")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_WARRIOR_BOOTS, "Temujai Warrior Boots");
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.LEGS, "temujai_warrior_pants")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_WARRIOR_PANTS, "Temujai Warrior Pants");
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.CHEST, "temujai_warrior")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_WARRIOR_TUNIC, "Temujai Warrior Tunic");
        // Both Temujai helms list the warrior and archer classes, while every other Temujai piece
        // lists one class.
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.HEAD, "temujai_warrior")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR, RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_WARRIOR_HELM, "Temujai Warrior Helm");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "temujai_warrior_pants")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR, RARpgManager.ClassId.TEMUJAI_ARCHER), TEMUJAI_CAPTAIN_HELM, "Temujai Captain Helm");
        // The general set is the only Temujai gear on DIAMOND in all four slots; the display names
        // say Shan while ids and textures say general, and only the id reaches the registry.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.FEET, "temujai_general")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_GENERAL_BOOTS, "Temujai Shan Boots");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.LEGS, "temujai_general_pants")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_GENERAL_PANTS, "Temujai Shan Pants");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.CHEST, "temujai_general")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_GENERAL_TUNIC, "Temujai Shan Tunic");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "temujai_general")
                .setClasses(RARpgManager.ClassId.TEMUJAI_WARRIOR), TEMUJAI_GENERAL_HELM, "Temujai Shan Helm");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "scotti")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_BOOTS, "Scotti Boots");
        // Six kilts share TOUGH_WOOL and the legs slot, differing only in id, texture name and
        // display name.
        registerItem(new ItemRAArmor(TOUGH_WOOL, EntityEquipmentSlot.LEGS, "scotti_mcduig_pants")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_MCDUIG_PANTS, "Scotti Kilt (McDuig)");
		registerItem(new ItemRAArmor(TOUGH_WOOL, EntityEquipmentSlot.LEGS, "scotti_mcforn_pants")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_MCFORN_PANTS, "Scotti Kilt (McForn)");
        registerItem(new ItemRAArmor(TOUGH_WOOL, EntityEquipmentSlot.LEGS, "scotti_pants")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_PANTS, "Scotti Kilt (MacHaddish)");
		registerItem(new ItemRAArmor(TOUGH_WOOL, EntityEquipmentSlot.LEGS, "scotti_pants_wrap")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_PANTS_WRAP, "Scotti Kilt Wrapped (MacHaddish)");
		registerItem(new ItemRAArmor(TOUGH_WOOL, EntityEquipmentSlot.LEGS, "scotti_macfrewin_pants")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_MACFREWIN_PANTS, "Scotti Kilt (MacFrewin)");
		registerItem(new ItemRAArmor(TOUGH_WOOL, EntityEquipmentSlot.LEGS, "scotti_mackentick_pants")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_MACKENTICK_PANTS, "Scotti Kilt (MacKentick)");
        registerItem(new ItemRAArmor(TOUGH_WOOL, EntityEquipmentSlot.CHEST, "scotti")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_TUNIC, "Scotti Tunic");
        // Scotti chest pieces step up by material: tunic 3 points on TOUGH_WOOL, padded 5 on
        // TOUGH_CHAIN, studded 6 on TOUGH_IRON and hero 8 on vanilla DIAMOND.
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.CHEST, "scotti_padded")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR), SCOTTI_PADDED_TUNIC, "Scotti Padded Tunic");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.CHEST, "scotti_studded")
                .setRarity(EnumRarity.UNCOMMON), SCOTTI_STUDDED_TUNIC, "Scotti Studded Tunic");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.CHEST, "scotti_hero")
                .setRarity(EnumRarity.UNCOMMON)
                .setCaped(), SCOTTI_HERO_TUNIC, "Scotti Hero Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setRenderTight(), SCOTTI_FACE_PAINT, "Scotti Face Paint");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti_padded")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setRenderTight(), SCOTTI_FACE_PAINT_ALT, "Scotti Face Paint (Split Style)");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti_hero")
                .setRenderTight(), SCOTTI_FACE_PAINT_ALT2, "Scotti Face Paint (Mask Style)");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti_general")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setRenderTight(), SCOTTI_FACE_PAINT_GENERAL, "Scotti General Face Paint");
        // The four _PLOT face paints repeat the texture, class list and display name of the four
        // above and add setPlotArmor, so only the id tells each pair apart; the mask style pair
        // has no class list in either form.
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setRenderTight()
                .setPlotArmor(), SCOTTI_FACE_PAINT_PLOT, "Scotti Face Paint");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti_padded")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setRenderTight()
                .setPlotArmor(), SCOTTI_FACE_PAINT_ALT_PLOT, "Scotti Face Paint (Split Style)");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti_hero")
                .setRenderTight()
                .setPlotArmor(), SCOTTI_FACE_PAINT_ALT2_PLOT, "Scotti Face Paint (Mask Style)");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "scotti_general")
                .setClasses(RARpgManager.ClassId.SCOTTI_WARRIOR)
                .setRenderTight()
                .setPlotArmor(), SCOTTI_FACE_PAINT_GENERAL_PLOT, "Scotti General Face Paint");
        // Arridi gear mixes materials: leather boots at 1 point, chain pants and chestplates at 4
        // and 5, and iron captain chestplates and helmet at 6 and 2.
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "arridi")
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_BOOTS, "Arridi Boots");
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.LEGS, "arridi_pants")
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_PANTS, "Arridi Pants");
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.CHEST, "arridi")
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_CHESTPLATE, "Arridi Chestplate");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.CHEST, "arridi_captain")
                .setCaped()
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_CAPTAIN_CHESTPLATE, "Arridi Captain Chestplate");
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.LEGS, "arridi_cavalry_pants")
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_CAVALRY_PANTS, "Arridi Cavalry Pants");
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.CHEST, "arridi_cavalry")
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_CAVALRY_CHESTPLATE, "Arridi Cavalry Chestplate");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.CHEST, "arridi_cavalry_captain")
                .setCaped()
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_CAVALRY_CAPTAIN_CHESTPLATE, "Arridi Cavalry Captain Chestplate");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.HEAD, "arridi")
                .setClasses(RARpgManager.ClassId.ARRIDI_WARRIOR), ARRIDI_HELMET, "Arridi Helmet");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "bedullin")
                .setClasses(RARpgManager.ClassId.BEDULLIN), BEDULLIN_BOOTS, "Bedullin Boots");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.LEGS, "bedullin_pants")
                .setClasses(RARpgManager.ClassId.BEDULLIN), BEDULLIN_PANTS, "Bedullin Pants");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.CHEST, "bedullin")
                .setClasses(RARpgManager.ClassId.BEDULLIN), BEDULLIN_TUNIC, "Bedullin Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "bedullin")
                .setClasses(RARpgManager.ClassId.BEDULLIN), BEDULLIN_KEFFIYEH, "Bedullin Keffiyeh");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "tualaghi")
                .setClasses(RARpgManager.ClassId.TUALAGHI), TUALAGHI_BOOTS, "Tualaghi Boots");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.LEGS, "tualaghi_pants")
                .setClasses(RARpgManager.ClassId.TUALAGHI), TUALAGHI_PANTS, "Tualaghi Pants");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.CHEST, "tualaghi")
                .setClasses(RARpgManager.ClassId.TUALAGHI), TUALAGHI_TUNIC, "Tualaghi Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "tualaghi")
                .setClasses(RARpgManager.ClassId.TUALAGHI), TUALAGHI_KEFFIYEH, "Tualaghi Keffiyeh");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "tualaghi_captain")
                .setClasses(RARpgManager.ClassId.TUALAGHI), TUALAGHI_CAPTAIN_KEFFIYEH, "Tualaghi Captain Keffiyeh");
        // Apart from Morgarath's three pieces and HeroAura III, the only armor given EPIC rarity;
        // its DIAMOND head slot gives 3 points.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "tualaghi_leader")
                .setClasses(RARpgManager.ClassId.TUALAGHI)
                .setRarity(EnumRarity.EPIC), TUALAGHI_LEADER_KEFFIYEH, "Yusal's Keffiyeh");
        // Senshi armor is DIAMOND in every slot, so a full set gives 3 + 6 + 8 + 3 = 20 points.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.FEET, "senshi")
                .setClasses(RARpgManager.ClassId.SENSHI), SENSHI_BOOTS, "Senshi Boots");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.LEGS, "senshi_pants")
                .setClasses(RARpgManager.ClassId.SENSHI), SENSHI_PANTS, "Senshi Pants");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.CHEST, "senshi")
                .setClasses(RARpgManager.ClassId.SENSHI), SENSHI_CHESTPLATE, "Senshi Chestplate");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "senshi")
                .setClasses(RARpgManager.ClassId.SENSHI), SENSHI_HELMET, "Senshi Helmet");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "senshi_general")
                .setClasses(RARpgManager.ClassId.SENSHI), SENSHI_GENERAL_HELMET, "Senshi General Helm");
        // Renegade knight pieces call neither setClasses nor setRarity and carry the same
        // TOUGH_IRON values as the Araluen knight set.
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.FEET, "renegade_knight"), RENEGADE_KNIGHT_BOOTS, "Renegade Knight Boots");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.LEGS, "renegade_knight_pants"), RENEGADE_KNIGHT_PANTS, "Renegade Knight Pants");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.CHEST, "renegade_knight"), RENEGADE_KNIGHT_TUNIC, "Renegade Knight Tunic");
        registerItem(new ItemRAArmor(TOUGH_IRON, EntityEquipmentSlot.HEAD, "renegade_knight"), RENEGADE_KNIGHT_HELM, "Renegade Knight Helm");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "renegade_general"), RENEGADE_GENERAL_HELM, "Renegade General Helm");
        registerItem(new ItemRAArmor(BEYOND, EntityEquipmentSlot.FEET, "morgarath").setRarity(EnumRarity.EPIC), MORGARATHS_BOOTS, "Morgarath's Boots");
        registerItem(new ItemRAArmor(BEYOND, EntityEquipmentSlot.LEGS, "morgarath_pants").setRarity(EnumRarity.EPIC), MORGARATHS_PANTS, "Morgarath's Pants");
        registerItem(new ItemRAArmor(BEYOND, EntityEquipmentSlot.CHEST, "morgarath").setRarity(EnumRarity.EPIC), MORGARATHS_TUNIC, "Morgarath's Tunic");
        // A feet-slot piece marked setIsSkin, with TOUGH_LEATHER's feet values of 1 point and 195
        // uses.
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.FEET, "wargal")
                .setClasses(RARpgManager.ClassId.WARGAL)
                .setIsSkin(), WARGAL_SKIN, "Wargal Skin");
        registerItem(new ItemRAArmor(TATTERED_LEATHER, EntityEquipmentSlot.LEGS, "tattered_pants")
                .setClasses(RARpgManager.ClassId.WARGAL), TATTERED_LEATHER_PANTS, "Tattered Leather Britches");
        registerItem(new ItemRAArmor(TATTERED_LEATHER, EntityEquipmentSlot.CHEST, "tattered")
                .setClasses(RARpgManager.ClassId.WARGAL), TATTERED_LEATHER_TUNIC, "Tattered Leather Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.LEGS, "black_leather_pants")
                .setClasses(RARpgManager.ClassId.WARGAL), BLACK_LEATHER_PANTS, "Black Leather Britches");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.CHEST, "black_leather")
                .setClasses(RARpgManager.ClassId.WARGAL), BLACK_LEATHER_TUNIC, "Black Leather Tunic");
        registerItem(new ItemRAArmor(TOUGH_LEATHER, EntityEquipmentSlot.HEAD, "bandit")
                .setClasses(RARpgManager.ClassId.WARGAL), WARGAL_HOOD, "Wargal Hood");
        // Built on TOUGH_CHAIN, so despite the leather name it gives 5 chest points against 3 for
        // the Black Leather Tunic.
        registerItem(new ItemRAArmor(TOUGH_CHAIN, EntityEquipmentSlot.CHEST, "black_studded")
                .setClasses(RARpgManager.ClassId.WARGAL), BLACK_STUDDED_LEATHER_TUNIC, "Black Studded Leather Tunic");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.LEGS, "wargal_champion_pants")
                .setClasses(RARpgManager.ClassId.WARGAL), WARGAL_CHAMPION_PANTS, "Wargal Champion Pants");
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.CHEST, "wargal_champion")
                .setClasses(RARpgManager.ClassId.WARGAL), WARGAL_CHAMPION_TUNIC, "Wargal Champion Tunic");
        // Three head pieces share the texture name invis and setPlotArmor and step up by material:
        // DIAMOND gives 3 points and 363 uses, BEYOND 4 and 440, LEGENDARY 5 and 550.
        registerItem(new ItemRAArmor(ItemArmor.ArmorMaterial.DIAMOND, EntityEquipmentSlot.HEAD, "invis").setPlotArmor(), HERO_AURA, "HeroAura I");
        registerItem(new ItemRAArmor(BEYOND, EntityEquipmentSlot.HEAD, "invis").setPlotArmor().setRarity(EnumRarity.UNCOMMON), HERO_AURA_2, "HeroAura II");
        registerItem(new ItemRAArmor(LEGENDARY, EntityEquipmentSlot.HEAD, "invis").setPlotArmor().setRarity(EnumRarity.EPIC), HERO_AURA_3, "HeroAura III");

        // Each pickaxe takes one of the custom tool materials declared above.
        registerItem(new ItemRAPickaxe(CELTIC_STONE), CELTIC_STONE_PICKAXE, "Celtic Stone Pickaxe");
        registerItem(new ItemRAPickaxe(CELTIC_IRON), CELTIC_IRON_PICKAXE, "Celtic Iron Pickaxe");

        // Items built with the no-argument ItemRA constructor get no setter calls, so their id and
        // display name are the only things set on each of them.
        registerItem(new ItemRA(), HARDENED_STEEL, "Hardened Steel");
        registerItem(new ItemRA(), BRONZE_OAKLEAF, "Bronze Oakleaf");
        registerItem(new ItemRA(), SILVER_OAKLEAF, "Silver Oakleaf");
        registerItem(new ItemRA(), GOLD_OAKLEAF, "Gold Oakleaf");
        registerItem(new ItemFlamingArrow(), FLAMING_ARROW, "Flaming Arrow");
        registerItem(new ItemAle(), ALE, "Ale Mug");
        registerItem(new ItemRA(), ALE_EMPTY, "Empty Ale Mug");
        registerItem(new ItemRA(), COFFEE_GROUNDS, "Coffee Grounds");
        registerItem(new ItemCoffee(), COFFEE_MUG, "Coffee Mug");
        registerItem(new ItemRA(), COFFEE_MUG_EMPTY, "Empty Coffee Mug");
        registerItem(new ItemNigiri(6, 1, false), NIGIRI, "Nigiri");
        registerItem(new ItemCommandFlag(), FLAG_OF_COMMAND, "Flag of Command");
        registerItem(new ItemChallengeMorgarath(), CHALLENGE_MORGARATH, "Challenge Morgarath");
        registerItem(new ItemChallengeYusal(), CHALLENGE_YUSAL, "Challenge Yusal");
        registerItem(new ItemChallengeTemujai(), CHALLENGE_TEMUJAI, "Challenge Temujai Army");
        registerItem(new ItemTreaty(), TREATY, "Treaty");

        // Each structure item wraps one Structures constant; the id constant and the Structures
        // constant share a name but are separate values.
        registerItem(new ItemCreateStructure(Structures.RANGER_CABIN), RANGER_CABIN, "Ranger Cabin");
        registerItem(new ItemCreateStructure(Structures.ARALUEN_FORT), ARALUEN_FORT, "Araluen Fort");
        registerItem(new ItemCreateStructure(Structures.RUINS_OF_GORLAN), RUINS_OF_GORLAN, "Ruins of Gorlan");
        registerItem(new ItemCreateStructure(Structures.RENEGADE_OUTPOST), RENEGADE_OUTPOST, "Renegade Outpost");
        registerItem(new ItemCreateStructure(Structures.SKANDIAN_WOLFSHIP), SKANDIAN_WOLFSHIP, "Skandian Wolfship");
        registerItem(new ItemCreateStructure(Structures.SKANDIAN_WATCHTOWER), SKANDIAN_WATCHTOWER, "Skandian Watchtower");
        registerItem(new ItemCreateStructure(Structures.SKANDIAN_HOUSE), SKANDIAN_HOUSE, "Skandian House");
        registerItem(new ItemCreateStructure(Structures.SKANDIAN_HOUSE_TINY), SKANDIAN_HOUSE_TINY, "Skandian Tiny House");
        registerItem(new ItemCreateStructure(Structures.SKANDIAN_HOUSE_SMALL), SKANDIAN_HOUSE_SMALL, "Skandian Small House");
        registerItem(new ItemCreateStructure(Structures.SKANDIAN_HOUSE_LARGE), SKANDIAN_HOUSE_LARGE, "Skandian Large House");
        registerItem(new ItemCreateStructure(Structures.SKANDIAN_TAVERN), SKANDIAN_TAVERN, "Skandian Tavern");
        registerItem(new ItemCreateStructure(Structures.TEMUJAI_WATCHTOWER), TEMUJAI_WATCHTOWER, "Temujai Watchtower");
        registerItem(new ItemCreateStructure(Structures.TEMUJAI_DOUBLE_WATCHTOWER), TEMUJAI_DOUBLE_WATCHTOWER, "Temujai Double Watchtower");
        registerItem(new ItemCreateStructure(Structures.TEMUJAI_GER), TEMUJAI_GER, "Temujai Ger");
        registerItem(new ItemCreateStructure(Structures.TEMUJAI_HORSE_PEN), TEMUJAI_HORSE_PEN, "Temujai Horse Pen");
        registerItem(new ItemCreateStructure(Structures.ARRIDI_BATH_HOUSE), ARRIDI_BATH_HOUSE, "Arridi Bath House");
        registerItem(new ItemCreateStructure(Structures.NIHONJA_SENSHI_HOUSE), NIHONJA_SENSHI_HOUSE, "Nihon-Ja Senshi House");
        registerItem(new ItemCreateStructure(Structures.NIHONJA_CASTLE_SMALL), NIHONJA_CASTLE_SMALL, "Nihon-Ja Small Castle");

        // Each record passes a string equal to its own id constant's value plus an RASounds entry;
        // the string is written out, not taken from the constant, so changing one does not change
        // the other.
        registerItem(new ItemRARecord("record_araluen", RASounds.ARALUEN), RECORD_ARALUEN, "Music Disc - Araluen");
        registerItem(new ItemRARecord("record_araluen2", RASounds.ARALUEN2), RECORD_ARALUEN2, "Music Disc - Araluen (Alt)");
        registerItem(new ItemRARecord("record_battleschool", RASounds.BATTLE_SCHOOL), RECORD_BATTLE_SCHOOL, "Music Disc - Battle School");
        registerItem(new ItemRARecord("record_castlearaluen", RASounds.CASTLE_ARALUEN), RECORD_CASTLE_ARALUEN, "Music Disc - Castle Araluen");
        registerItem(new ItemRARecord("record_castleredmont", RASounds.CASTLE_REDMONT), RECORD_CASTLE_REDMONT, "Music Disc - Castle Redmont");
        registerItem(new ItemRARecord("record_halt", RASounds.HALT), RECORD_HALT, "Music Disc - Halt");
        registerItem(new ItemRARecord("record_3stps", RASounds.THREE_STPS), RECORD_THREE_STPS, "Music Disc - Three Steps Pass");

        registerItem(new ItemRARecord("record_plainsofuthal", RASounds.PLAINS_OF_UTHAL), RECORD_PLAINS_OF_UTHAL, "Music Disc - Plains of Uthal");
        registerItem(new ItemRARecord("record_drowned_forest", RASounds.DROWNED_FOREST), RECORD_DROWNED_FOREST, "Music Disc - Drowned Forest");
        registerItem(new ItemRARecord("record_skandia", RASounds.SKANDIA), RECORD_SKANDIA, "Music Disc - Skandia");
        registerItem(new ItemRARecord("record_brotherband", RASounds.BROTHERBAND), RECORD_BROTHERBAND, "Music Disc - Brotherband Chronicles");

        registerItem(new ItemRARecord("record_skorghijl", RASounds.SKORGHIJL), RECORD_SKORGHIJL, "Music Disc - Skorghijl");
        registerItem(new ItemRARecord("record_seacliff", RASounds.SEACLIFF), RECORD_SEACLIFF, "Music Disc - Seacliff");

        registerItem(new ItemRARecord("record_celtica", RASounds.CELTICA), RECORD_CELTICA, "Music Disc - Celtica");

        // Spawn items are built per nation and class instead of listed by hand. Class ids are
        // compared case-insensitively against the exclusions, so kalkara, bandit and celtic miner
        // classes get no spawn item and wargal gets no leader variant. The order of these
        // registrations, and so their place in the tab, follows the iteration order of nationMap
        // and of each nation's class list.
        for (Nation nation : RARpgManager.nationMap.values()) {
            for (String classId : nation.classes) {
                if (!classId.equalsIgnoreCase(RARpgManager.ClassId.KALKARA.getId()) && !classId.equalsIgnoreCase(RARpgManager.ClassId.BANDIT.getId()) && !classId.equalsIgnoreCase(RARpgManager.ClassId.CELTIC_MINER.getId())) {
                    // Id and display name come from the class id: for a class id skandian_warrior
                    // the id is spawn_skandian_warrior and the name Spawn Skandian Warrior, as
                    // underscores become spaces and WordUtils.capitalize uppercases the first
                    // letter of each word. A class listed by two nations yields the same id twice,
                    // and the later item replaces the earlier one in the map.
                    registerItem(new ItemSpawnClass(nation.id, classId), "spawn_" + classId, "Spawn " + WordUtils.capitalize(classId.replace("_", " ")));
                    if (!classId.equalsIgnoreCase(RARpgManager.ClassId.WARGAL.getId())) {
                        // The leader variant passes true as a third argument and adds _leader and
                        // Leader, giving spawn_skandian_warrior_leader for the same example.
                        registerItem(new ItemSpawnClass(nation.id, classId, true), "spawn_" + classId + "_leader", "Spawn " + WordUtils.capitalize(classId.replace("_", " ")) + " Leader");
                    }
                }
            }
            // Matched on nation id, so the two MacHaddish Alliance items are registered once per
            // nation whose id equals SCOTTI's, right after that nation's class items. They reuse
            // the SCOTTI_WARRIOR class under the alliance nation id and have fixed ids instead of
            // ones built from the class.
            if (nation.id.equalsIgnoreCase(RARpgManager.NationId.SCOTTI.getId())) {
                registerItem(new ItemSpawnClass(RARpgManager.NationId.MACHADDISH_ALLIANCE.getId(), RARpgManager.ClassId.SCOTTI_WARRIOR.getId()),
                        "spawn_scotti_machaddish", "Spawn Scotti (MacHaddish Alliance)");
                registerItem(new ItemSpawnClass(RARpgManager.NationId.MACHADDISH_ALLIANCE.getId(), RARpgManager.ClassId.SCOTTI_WARRIOR.getId(), true),
                        "spawn_scotti_machaddish_leader", "Spawn Scotti Leader (MacHaddish Alliance)");
            }
        }
        // Added after the loop, so they follow every generated spawn item: the ARALUEN_KNIGHT
        // class under the MORGARATH nation, with General rather than Leader in the true variant's
        // name.
        registerItem(new ItemSpawnClass(RARpgManager.NationId.MORGARATH.getId(), RARpgManager.ClassId.ARALUEN_KNIGHT.getId()), "spawn_renegade_knight", "Spawn Renegade Knight");
        registerItem(new ItemSpawnClass(RARpgManager.NationId.MORGARATH.getId(), RARpgManager.ClassId.ARALUEN_KNIGHT.getId(), true), "spawn_renegade_knight_leader", "Spawn Renegade Knight General");

        // Only map contents reach Forge, so an item never passed to registerItem, or one replaced
        // by a later duplicate id, is not registered. Running this after every registerItem call
        // is what includes the spawn items from the loop. Two ids differing only in case would end
        // up with one shared lowercased registry name.
        for (Item item : items.values()) {
            ForgeRegistries.ITEMS.register(item);
        }
		// Model generation runs only on the client side in a developer environment. It writes into
		// the project source tree, found as ../src/main/resources relative to Ranger.mcDir, so the
		// run directory must sit beside src for the files to land there.
		if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT && Ranger.developerEnvironment) {
			Gson gson = new Gson();
			System.out.println("Generating missing item json files");
			for (Item item : items.values()) {
				ResourceLocation rl = item.getRegistryName();
				// registerItem always sets a registry name, so this skip matters only for items
				// put into the map by other code.
				if (rl == null) continue;
				// The path part of the registry name, which is the id lowercased by registerItem;
				// the ranger domain is written by hand in the texture path below.
				String itemName = rl.func_110623_a();
		
				File outFile = new File(Ranger.mcDir, "../src/main/resources/assets/ranger/models/item/" + itemName + ".json");
				// Files that already exist are left as they are, so hand-made models are never
				// overwritten; only absent ones get the default flat-item model.
				if (!outFile.exists()) {
					// For the id ale this writes models/item/ale.json holding parent
					// item/generated and a layer0 texture of ranger:items/ale.
					JsonObject json = new JsonObject();
					json.addProperty("parent", "item/generated");
		
					JsonObject textures = new JsonObject();
					textures.addProperty("layer0", "ranger:items/" + itemName);
					json.add("textures", textures);
		
					// The boolean result is ignored; a folder that cannot be made surfaces as an
					// IOException from the FileWriter below.
					outFile.getParentFile().mkdirs();
		
					// try-with-resources closes the writer even if writing fails; a failure prints
					// its stack trace and the loop goes on to the next item.
					try (FileWriter writer = new FileWriter(outFile)) {
						gson.toJson(json, writer);
						System.out.println("Generated: " + outFile.getAbsolutePath());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
    }

    /**
     * The item is stored last, after its names are set. The registry name is lowercased but the
     * translation key is not, so Minecraft looks up item.ranger.<id>.name with the id as given,
     * while addName lowercases the id for the key it writes; the two agree only for lowercase ids,
     * which every constant here is. For the id ale: registry path ale, translation key
     * item.ranger.ale.name.
     */
    public static void registerItem(Item item, String id, String name) {
        item.setRegistryName(id.toLowerCase());
        item.func_77655_b("ranger." + id);
        addName("ranger", id, name);
        // Replaces, without warning, any item already stored under the same id; see items.
        items.put(id, item);
    }

    /**
     * Looks up by the exact, case-sensitive id the item was stored under. An unknown id, or a call
     * before init, returns air instead of null, so callers can build an ItemStack without a null
     * check and get an empty stack.
     */
    public static Item getItem(String id) {
        return items.getOrDefault(id, Items.field_190931_a);
    }

	/**
	 * Appends an English translation line to the project's lang file when the key is absent, only
	 * in a developer environment and never on the server, where the client-side I18n class is not
	 * used. Example: addName("ranger", "ale", "Ale Mug") checks item.ranger.ale.name and, if the
	 * file lacks it, appends item.ranger.ale.name=Ale Mug.
	 */
	public static void addName(String domain, String itemRegistryName, String displayName) {
		if(Ranger.developerEnvironment && !Ranger.isServer()) {
			itemRegistryName = itemRegistryName.toLowerCase();
			String langKey = "item." + domain + "." + itemRegistryName + ".name";
			// A key already in the running game's loaded translations skips the file read
			// entirely.
			if(I18n.func_188566_a(langKey)) return;
			// Same ../src path scheme as model generation in init. If the file is absent,
			// FileReader throws, the outer catch prints it, and nothing is appended.
			File langFile = new File(Ranger.mcDir, "../src/main/resources/assets/" + domain + "/lang/en_us.lang");
			try {
				boolean keyExists = false;

				try (BufferedReader reader = new BufferedReader(new FileReader(langFile))) {
					String line;
					while ((line = reader.readLine()) != null) {
						// Leading and trailing spaces on a line are ignored, but spaces around the
						// equals sign are not, so a line written as key = value does not match.
						if (line.trim().startsWith(langKey + "=")) {
							keyExists = true;
							break;
						}
					}
				}

				// The file is read again on every call, so a key appended earlier in the same run
				// is found and not written a second time.
				if (!keyExists) {
					// Opened in append mode so existing lines stay, and each entry ends with a
					// newline so the next append starts on its own line.
					try (FileWriter writer = new FileWriter(langFile, true)) {
						writer.write(langKey + "=" + displayName + "\n");
						System.out.println("Appended to lang: " + langKey + "=" + displayName);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
