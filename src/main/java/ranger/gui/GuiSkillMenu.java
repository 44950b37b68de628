/*
 * Shows a skill screen for one player class: the constructor picks that class's ten slot icons,
 * skill names and three-line descriptions, func_73866_w_ centres the pane and builds the level
 * button, func_73863_a draws the pane each frame, and func_73864_a turns clicks into a selected
 * slot or a level-up. Slot index i is shared by names, items, descriptions and the hit boxes, and
 * names[i] comes from the class's skills.get(i), so the order in each branch must match that list.
 * selectedSkill is the state all three methods share: -1 hides the popup and button, and 0 to 9
 * shows that skill. A level-up sends PacketUseSkillPoint and then raises the local level.
 */
package ranger.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

import org.apache.commons.lang3.text.WordUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import ranger.Ranger;
import ranger.items.RAItemLoader;
import ranger.packet.PacketUseSkillPoint;
import ranger.rpg.IRpgData;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class GuiSkillMenu extends GuiScreen {

	private static final ResourceLocation skillTexture = new ResourceLocation(
			"ranger:textures/gui/skillicons/skillsgui.png");
	private static final ResourceLocation iconTexture = new ResourceLocation(
			"ranger:textures/gui/skillicons/skillicon.png");
	private static final ResourceLocation popupTexture = new ResourceLocation(
			"ranger:textures/gui/skillicons/skillpopup.png");
	/**
	 * Index 0 to 9 of the clicked slot, or -1 when none is chosen; drawing and clicking both
	 * branch on it.
	 */
	private int selectedSkill = -1;
	private RenderItem itemRender;
	private Item[] items;
	private String[] names;
	private String[][] descriptions;
	/**
	 * cid and race are set only by the constructor and together pick the popup image folder in
	 * func_73863_a.
	 */
	private int cid;
	private int race;
	private GuiButton levelButton;

	/**
	 * Cached copy of the player's unspent points, read in func_73866_w_ and re-read only after a
	 * level-up, so the shown count and the > 0 check in func_73864_a use this value rather than a
	 * fresh read.
	 */
	private int availableSkillPoints = 0;

	public GuiSkillMenu(String classID) {

		// Each name is the stored id with underscores turned to spaces and each word capitalized,
		// e.g. "quick_draw" becomes "Quick Draw"; func_73863_a reverses this to look up the level,
		// which gives back the id only when it was lowercase.
		RAClass raClass = RARpgManager.getRAClass(classID);
		names = new String[raClass.skills.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = WordUtils.capitalize(raClass.skills.get(i).replaceAll("_", " "));
		}
		// The id is compared ignoring case against each known class. Every branch sets race, cid,
		// ten items and ten three-line descriptions in slot order; an id matching no branch leaves
		// items and descriptions unset, so the class id must be one of these.
		if (classID.equalsIgnoreCase(RARpgManager.ClassId.RANGER.getId())) {
			race = 1;
			cid = 0;
			// Slots fill the grid left to right: indices 0-2 are the top row, 3-6 the middle row
			// and 7-9 the bottom row, matching the offsets in func_73863_a and the hit boxes in
			// func_73864_a.
			items = new Item[] { Items.field_151008_G, RAItemLoader.getItem("ranger_boots"),
				RAItemLoader.getItem("longbow"), RAItemLoader.getItem("ranger_hood"),
				Items.field_151032_g, RAItemLoader.getItem("throwing_knife"), RAItemLoader.getItem("recurve_bow"),
				Items.field_151172_bF, RAItemLoader.getItem("saxe"),
				Item.func_150898_a(Blocks.field_150468_ap) };
			// Each row holds exactly three strings, one per popup text line; unused lines are
			// empty strings.
			descriptions = new String[][] { { "Jump backwards", "", "" }, { "Faster speed and", "attack while active", "" },
					{ "Hold down right click", "to fire very rapid", "while active" },
					{ "Chance to remain", "undected in stealth", "while attacking" },
					{ "Arrows are", "stronger", "" }, { "Knives are", "stronger", "" },
					{ "Bow is pulled back", "quicker", "" }, { "Faster riding", "horses", "" },
					{ "Deals heavy damage", "from behind", "" }, { "Allows climbing up", "blocks", "" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.ARALUEN_KNIGHT.getId())) {
			// Same race as the ranger branch but cid 1, so its popup images come from the second
			// folder under that race.
			race = 1;
			cid = 1;
			items = new Item[] { RAItemLoader.getItem("araluen_shield"), RAItemLoader.getItem("short_sword"),
				RAItemLoader.getItem("long_sword"), RAItemLoader.getItem("broad_sword"),
				RAItemLoader.getItem("flag_of_command"), RAItemLoader.getItem("araluen_spear"), Items.field_151030_Z,
				Items.field_185159_cQ, Items.field_151056_x, Items.field_151153_ao };
			descriptions = new String[][] { { "Hit the enemy with", "your shield, doing", "damage & knockback" },
					{ "Charge Forward", "", "" }, { "Spin around with", "your sword, damaging", "nearby enemies" },
					{ "More damage", "", "" }, { "You can lead", "more troops", "" }, { "Spears", "do more damage", "" },
					{ "Take less damage", "", "" }, { "Strength + take less", "damage and knockback", "while active" },
					{ "Kills most", "enemies in", "one hit" }, { "Survive killing", "blow with temp", "boost in stats" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.SKANDIAN_WARRIOR.getId())) {
			race = 2;
			cid = 0;
			items = new Item[] { RAItemLoader.getItem("skandian_shield"), RAItemLoader.getItem("skandian_axe"),
				Items.field_151013_M, RAItemLoader.getItem("saxe"), RAItemLoader.getItem("flag_of_command"),
				RAItemLoader.getItem("skandian_throwing_axe"), Items.field_151030_Z, Items.field_151153_ao,
				Items.field_151040_l, Items.field_151056_x };
			descriptions = new String[][] { { "Hit the enemy with", "your shield, doing", "damage " },
					{ "Strength increases", "and no damage", "while active" }, { "Every enemy", "nearby flies into", "the air" },
					{ "More damage", "", "" }, { "You can lead", "more troops", "" },
					{ "Throwing axes", "do more damage", "" }, { "You have a", "chance to lose", "less health" },
					{ "You have a", "chance to survive", "a killing blow" }, { "Charge forward", "", "" },
					{ "You have a", "chance to kill", "in one hit" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.TEMUJAI_ARCHER.getId())) {
			race = 3;
			cid = 0;
			items = new Item[] { Items.field_151008_G, RAItemLoader.getItem("temujai_saber"),
					RAItemLoader.getItem("longbow"), Items.field_151068_bn, Items.field_151032_g,
					RAItemLoader.getItem("tLance"), RAItemLoader.getItem("recurve_bow"), Items.field_151172_bF,
					RAItemLoader.getItem("temujai_archer_boots"), Items.field_151059_bz };
			descriptions = new String[][] { { "Jump backwards", "", "" }, { "Charge forward", "", "" },
					{ "One shot most", "enemies with bow", "while active" }, { "Extra Health", "", "" },
					{ "Arrows are", "stronger", "" }, { "Lance attacks faster", " and does more", "damage" },
					{ "Bow is pulled back", "quicker", "" }, { "Faster riding", "horses", "" },
					{ "Faster speed and", "attack while active", "" },
					{ "Arrows have chance to", "set fire to and explode", "hit enemies" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.TEMUJAI_WARRIOR.getId())) {
			race = 3;
			cid = 1;
			items = new Item[] { RAItemLoader.getItem("araluen_shield"), RAItemLoader.getItem("temujai_saber"),
				RAItemLoader.getItem("short_sword"), RAItemLoader.getItem("flag_of_command"),
				Items.field_151032_g, RAItemLoader.getItem("temujai_lance"), Items.field_151153_ao,
				Items.field_151172_bF, RAItemLoader.getItem("temujai_warrior_boots"),
				Items.field_151068_bn };
			descriptions = new String[][] { { "Hit the enemy with", "your shield, doing", "damage and knockback" },
					{ "Charge forward", "", "" }, { "Spin around with", "your sword, damaging", "nearby enemies" },
					{ "You can lead", "more troops", "" }, { "Spears", "do more damage", "" },
					{ "Lance attacks faster", " and does more", "damage" },
					{ "You have a", "chance to survive", "a killing blow" }, { "Faster riding", "horses", "" },
					{ "Faster speed and", "attack while active", "" }, { "Heal some health", "", "" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.WARGAL.getId())) {
			race = 4;
			cid = 0;
			items = new Item[] { Items.field_151040_l, RAItemLoader.getItem("wargal_axe"),
				RAItemLoader.getItem("short_sword"), Items.field_151030_Z, RAItemLoader.getItem("wargal_spear"),
				Items.field_151068_bn, Items.field_151048_u, Items.field_151153_ao, Items.field_151081_bc,
				Items.field_151008_G };
			descriptions = new String[][] { { "Charge forward", "", "" }, { "Extra damage with", "hands while active", "" },
					{ "Call more wargals", "to your aid", "" }, { "You have a", "chance to lose", "less health" },
					{ "Spears are", "stronger", "" }, { "Extra Health", "", "" }, { "More Damage", "", "" },
					{ "You have a", "chance to survive", "a killing blow" },
					{ "Nearby enemies", "don't move for", "a short time" }, { "Faster speed", "and attack", "while active" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.SCOTTI_WARRIOR.getId())) {
			race = 5;
			cid = 0;
			items = new Item[] { Items.field_151008_G, RAItemLoader.getItem("scotti_boots"), Items.field_185157_bK,
				Items.field_151030_Z, Items.field_151153_ao, RAItemLoader.getItem("scotti_dirk"),
				RAItemLoader.getItem("scotti_sword"), RAItemLoader.getItem("flag_of_command"),
				Items.field_190929_cY, Items.field_151056_x };
			descriptions = new String[][] { { "Jump backwards", "", "" }, { "Faster speed and", "attack while active", "" },
					{ "Heals some health", "", "" }, { "You have a", "chance to lose", "less health" },
					{ "You have a", "chance to survive", "a killing blow" }, { "You charge forward", "", "" },
					{ "More Damage", "", "" }, { "You can lead", "more troops", "" }, { "More health", "", "" },
					{ "You have a", "chance to kill", "in one hit" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.SENSHI.getId())) {
			race = 6;
			cid = 0;
			items = new Item[] { Item.func_150898_a(Blocks.field_150357_h), RAItemLoader.getItem("short_sword"),
				RAItemLoader.getItem("long_sword"), RAItemLoader.getItem("broad_sword"),
				RAItemLoader.getItem("flag_of_command"), RAItemLoader.getItem("araluen_spear"), Items.field_151030_Z,
				Items.field_151153_ao, RAItemLoader.getItem("senshi_katana"), Items.field_151056_x };
			descriptions = new String[][] { { "Hold your ground", "with heavy resistance", "effect" },
					{ "Charge Forward", "", "" }, { "Spin around with", "your sword, damaging", "nearby enemies" },
					{ "More damage", "", "" }, { "You can lead", "more troops", "" }, { "Spears", "do more damage", "" },
					{ "You have a", "chance to lose", "less health" },
					{ "You have a", "chance to survive", "a killing blow" }, { "Lightning attack", "speed", "" },
					{ "You have a", "chance to kill", "in one hit" } };
		}
		else if (classID.equalsIgnoreCase(RARpgManager.ClassId.CELTIC_MINER.getId())) {
			race = 7;
			cid = 0;
			items = new Item[] { RAItemLoader.getItem("celtic_iron_pickaxe"), Items.field_151005_D,
				Item.func_150898_a(Blocks.field_150335_W), Items.field_151021_T, Items.field_151008_G,
				Item.func_150898_a(Blocks.field_150339_S), Item.func_150898_a(Blocks.field_150349_c),
				RAItemLoader.getItem("celtic_stone_pickaxe"), RAItemLoader.getItem("skandian_axe"),
				Item.func_150898_a(Blocks.field_150468_ap) };
			descriptions = new String[][] { { "BROTHERS OF THE", "MINE REJOICE!", "Ally Haste&Resist" },
					{ "Dig very fast", "for a short time!", "" }, { "Blast a large", "area of rock!", "" },
					{ "Speed!", "", "" }, { "Jump back", "", "" }, { "Skin made of iron,", "steel in our bones", "" },
					{ "Less fall damage", "and knockback", "" }, { "Ores drop more!", "We can never", "dig too deep" },
					{ "Every enemy", "nearby flies into", "the air" }, { "Allows climbing up", "blocks", "" } };
		}

	}

	/**
	 * Pane size used both to centre the screen and as the size passed for every texture draw.
	 */
	protected int achievementsPaneWidth = 256;
	protected int achievementsPaneHeight = 202;

	@Override
	public void func_73866_w_() {
		// Read once here; func_73863_a shows this cached value every frame.
		availableSkillPoints = RpgData.getRpgData(field_146297_k.field_71439_g).getAvailableSkillPoints();
		itemRender = field_146297_k.func_175599_af();
		// Centres the pane: with field_146294_l = 480, xPos = (480 - 256) / 2 = 112, so the button
		// starts at x 377.
		int xPos = (field_146294_l - achievementsPaneWidth) / 2;
		int yPos = (field_146295_m - achievementsPaneHeight) / 2;
		// Built here but added to field_146292_n by func_73863_a only while a skill is selected.
		levelButton = new GuiButton(0, xPos + 265, yPos + 175, 115, 20, "Level Up");
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		int xPos = (field_146294_l - achievementsPaneWidth) / 2;
		int yPos = (field_146295_m - achievementsPaneHeight) / 2;
		// Background first, then the icon texture is bound once and drawn at the ten slot offsets
		// that the click boxes in func_73864_a test against.
		field_146297_k.func_110434_K().func_110577_a(skillTexture);
		func_73729_b(xPos, yPos, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		field_146297_k.func_110434_K().func_110577_a(iconTexture);
		func_73729_b(xPos + 50, yPos + 30, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 110, yPos + 30, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 170, yPos + 30, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 29, yPos + 78, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 84, yPos + 78, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 139, yPos + 78, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 194, yPos + 78, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 50, yPos + 125, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 110, yPos + 125, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		func_73729_b(xPos + 170, yPos + 125, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
		// Fetched each frame for the selected skill's level; the skill-point text below still uses
		// the cached field.
		IRpgData rpgState = RpgData.getRpgData(field_146297_k.field_71439_g);
		field_146297_k.field_71466_p.func_78276_b("Skill Points: " + availableSkillPoints, xPos + 90,
				yPos + 180, 0xffffff);
		if (selectedSkill > -1) {
			field_146297_k.func_110434_K().func_110577_a(popupTexture);
			func_73729_b(xPos + 250, yPos, 0, 0, achievementsPaneWidth, achievementsPaneHeight);
			// Image path comes from race, cid + 1 and selectedSkill + 1: race 3, cid 1 and slot 4
			// give ranger:textures/gui/skillicons/skill_3/2/5.png.
			field_146297_k.func_110434_K()
			.func_110577_a(new ResourceLocation("ranger:textures/gui/skillicons/skill_" + race + "/" + (cid + 1)
					+ "/" + (selectedSkill + 1) + ".png"));
			func_73729_b(xPos + 272, yPos + 23, 0, 0, achievementsPaneWidth, achievementsPaneHeight);

			String name = names[selectedSkill];
			// Rebuilds the stored id from the shown name, e.g. "Quick Draw" to "quick_draw", to
			// ask rpgState for its level.
			String machine_name = name.toLowerCase().replace(" ", "_");

			field_146297_k.field_71466_p.func_78276_b(name, xPos + 255, yPos + 5, 0xffffff);
			String lvlString = "Lv." + rpgState.getSkillLevel(machine_name);
			// Level text is right-aligned to xPos + 390 by subtracting func_78256_a of the string.
			field_146297_k.field_71466_p.func_78276_b(lvlString, xPos + 390 - field_146289_q.func_78256_a(lvlString),
					yPos + 5, 0xffffff);
			// The button list is reset each frame so it holds only levelButton while a skill is
			// selected, and it is emptied once the selection goes back to -1.
			field_146292_n.clear();
			field_146292_n.add(levelButton);
		}
		else if (!field_146292_n.isEmpty()) field_146292_n.clear();
		// Called after the list is set, so the super call works on this frame's button list.
		super.func_73863_a(mouseX, mouseY, partialTicks);

		// ITEM RENDER
		for (int i = 0; i < items.length; i++) {
			// Any null entry is replaced in place with field_151127_ba before an ItemStack is
			// built from it; the replacement stays for later frames.
			if (items[i] == null) items[i] = Items.field_151127_ba;
		}
		// Lighting state is set for the item draws, and lighting is disabled again after the last
		// one, before the text pass.
		RenderHelper.func_74520_c();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
		GL11.glEnable(GL11.GL_LIGHTING);
		// Each item is drawn 8 px right and down of its slot's icon offset, e.g. the slot 0 icon
		// is at +50,+30 and its item at +58,+38.
		itemRender.func_180450_b(new ItemStack(items[0]), xPos + 58, yPos + 38);
		itemRender.func_180450_b(new ItemStack(items[1]), xPos + 118, yPos + 38);
		// Slot 2 swaps field_151013_M for a field_150346_d block stack; otherwise field_151068_bn
		// gets damage value 8197 and any other item gets 0.
		if (items[2] == Items.field_151013_M) itemRender.func_180450_b(new ItemStack(Blocks.field_150346_d), xPos + 178,
				yPos + 38);
		else itemRender.func_180450_b(new ItemStack(items[2], 1, items[2] == Items.field_151068_bn ? 8197 : 0),
				xPos + 178, yPos + 38);
		itemRender.func_180450_b(new ItemStack(items[3]), xPos + 37, yPos + 86);
		itemRender.func_180450_b(new ItemStack(items[4]), xPos + 92, yPos + 86);
		itemRender.func_180450_b(new ItemStack(items[5]), xPos + 147, yPos + 86);
		itemRender.func_180450_b(new ItemStack(items[6]), xPos + 202, yPos + 86);
		itemRender.func_180450_b(new ItemStack(items[7]), xPos + 58, yPos + 133);
		itemRender.func_180450_b(
				new ItemStack(items[8], 1, items[2] == Items.field_151068_bn ? 8193 : 0), xPos + 118,
				yPos + 133);
		itemRender.func_180450_b(new ItemStack(items[9]), xPos + 178, yPos + 133);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDepthMask(true);
		GL11.glEnable(GL11.GL_DEPTH_TEST);

		// DESCRIPTIONS
		if (selectedSkill > -1) {
			field_146297_k.field_71466_p.func_78276_b(TextFormatting.BLUE + descriptions[selectedSkill][0], xPos + 275,
					yPos + 125, 0xffffff00);
			field_146297_k.field_71466_p.func_78276_b(TextFormatting.BLUE + descriptions[selectedSkill][1], xPos + 275,
					yPos + 135, 0xffffff00);
			field_146297_k.field_71466_p.func_78276_b(TextFormatting.BLUE + descriptions[selectedSkill][2], xPos + 275,
					yPos + 145, 0xffffff00);
		}
	}

	@Override
	protected void func_73864_a(int x, int y, int mouseButton) throws IOException {
		// The super call runs first with screen coordinates, before x and y are shifted.
		super.func_73864_a(x, y, mouseButton);
		IRpgData rpgState = RpgData.getRpgData(field_146297_k.field_71439_g);

		// Same centring as func_73866_w_, so click offsets match the drawn layout.
		int xPos = (field_146294_l - achievementsPaneWidth) / 2;
		int yPos = (field_146295_m - achievementsPaneHeight) / 2;

		// From here x and y are relative to the pane's top-left corner. Each slot box excludes its
		// edges, e.g. slot 0 takes x 51 to 80 and y 31 to 60. The level region is tested only
		// while a skill is selected, and a click with button 0 or 1 anywhere else resets
		// selectedSkill to -1.
		x -= xPos;
		y -= yPos;

		// Only mouse buttons 0 and 1 act. Any other button leaves the selection unchanged.
		if ((mouseButton != 0) && (mouseButton != 1)) {}

		else if ((x > 50) && (x < 81) && (y > 30) && (y < 61)) selectedSkill = 0;
		else if ((x > 110) && (x < 141) && (y > 30) && (y < 61)) selectedSkill = 1;
		else if ((x > 170) && (x < 201) && (y > 30) && (y < 61)) selectedSkill = 2;
		else if ((x > 29) && (x < 60) && (y > 78) && (y < 109)) selectedSkill = 3;
		else if ((x > 84) && (x < 115) && (y > 78) && (y < 109)) selectedSkill = 4;
		else if ((x > 139) && (x < 170) && (y > 78) && (y < 109)) selectedSkill = 5;
		else if ((x > 194) && (x < 225) && (y > 78) && (y < 109)) selectedSkill = 6;
		else if ((x > 50) && (x < 81) && (y > 125) && (y < 156)) selectedSkill = 7;
		else if ((x > 110) && (x < 141) && (y > 125) && (y < 156)) selectedSkill = 8;
		else if ((x > 170) && (x < 201) && (y > 125) && (y < 156)) selectedSkill = 9;
		else if ((x > 263) && (x < 380) && (y > 175) && (y < 195) && (selectedSkill > -1)) {
			// Needs field_146124_l on the button and a cached point count above zero; the skill id
			// comes from the player's current class list at selectedSkill, not from names.
			if (levelButton.field_146124_l && availableSkillPoints > 0) {
					RAClass raClass = RARpgManager.getRAClass(rpgState.getClassId());
					String skill = raClass.skills.get(selectedSkill);
					// The level cap is 10: at level 9 one more point is spent and the level
					// becomes 10, after which clicks do nothing.
					if (rpgState.getSkillLevel(skill) < 10) {
						// The packet is sent first, then the local level is raised by one so the
						// popup shows it without waiting, and the cached point count is re-read
						// from rpgState.
						Ranger.RANGER_CHANNEL.sendToServer(new PacketUseSkillPoint(skill));
						rpgState.setSkillLevel(skill, rpgState.getSkillLevel(skill)+1);
						availableSkillPoints = rpgState.getAvailableSkillPoints();
					}
				}
			}
		else selectedSkill = -1;

	}
}
