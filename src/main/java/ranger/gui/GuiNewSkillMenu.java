/*
 * Shows the current player class's skills as a grid of icon buttons and lets the player spend
 * skill points on them or reset them. func_73866_w_ groups the class's skills into one row per
 * category and creates one GuiItemButton per skill, whose button id is also its index into
 * skillIds. func_73863_a draws the pane, the category labels and, once a skill is selected, a side
 * panel whose level button reflects the next upgrade's cost against availableSkillPoints.
 * func_146284_a sends PacketUseSkillPoint and then reopens a fresh menu with the same selection so
 * the buttons are rebuilt with updated levels.
 */
package ranger.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.config.GuiUtils;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.text.WordUtils;

import ranger.RASounds;
import ranger.Ranger;
import ranger.packet.PacketUseSkillPoint;
import ranger.rpg.IRpgData;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.Skill;

public class GuiNewSkillMenu extends GuiScreen {

	private static final ResourceLocation skillTexture = new ResourceLocation("ranger:textures/gui/skillicons/skillsgui.png");
	private static final ResourceLocation iconTexture = new ResourceLocation("ranger:textures/gui/skillicons/skillicon.png");
	private static final ResourceLocation iconButtonTexture = new ResourceLocation("ranger:textures/gui/skillicons/skillicon_button.png");
	private static final ResourceLocation popupTexture = new ResourceLocation("ranger:textures/gui/skillicons/skillpopup.png");

	/**
	 * Holds -1 while nothing is selected; otherwise it holds a skill button's id, which is also
	 * the skill's position in skillIds.
	 */
	private int selectedSkill = -1;
	private RenderItem itemRender;
	/**
	 * Roman numerals for levels 1 to 10, read as levelText[level - 1].
	 */
	private static String[] levelText = new String[]{"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

	/**
	 * Category keys in row order; row i's label is drawn from entry i.
	 */
	private final List<String> categories = new ArrayList<>();
	/**
	 * Skill ids in button order, so skillIds.get(id) gives the skill behind a GuiItemButton.
	 */
	private final List<String> skillIds = new ArrayList<>();

	private GuiButton levelButton;
	private int availableSkillPoints = 0;
	IRpgData rpgData;

	public GuiNewSkillMenu(IRpgData rpgData) {
		this(rpgData, -1);
	}

	public GuiNewSkillMenu(IRpgData rpgData, int selectedSkill) {
		this.rpgData = rpgData;
		this.selectedSkill = selectedSkill;
	}

	/**
	 * Size of the main pane texture region; the same size is used for the side popup and the skill
	 * icon blits.
	 */
	protected int achievementsPaneWidth = 256;
	protected int achievementsPaneHeight = 202;
	public int guiWidth = 0;
	public int guiHeight = 0;

	/**
	 * Remembers the unscaled screen size for tooltip placement.
	 */
	public void func_146280_a(Minecraft mc, int width, int height) {
		super.func_146280_a(mc, width, height);
		this.guiWidth = width;
		this.guiHeight = height;
	}

	private GuiButton reset;

	public void func_73866_w_() {
		// Centres the pane, then shifts it 30 pixels left to leave room for the side panel, e.g.
		// width 480 gives (480 - 256) / 2 - 30 = 82.
		int guiLeft = (this.field_146294_l - this.achievementsPaneWidth) / 2;
		int guiTop = (this.field_146295_m - this.achievementsPaneHeight) / 2;
		guiLeft = guiLeft - 30;
		RAClass raClass = RARpgManager.getRAClass(this.rpgData.getClassId());
		//group skills by category
		Map<String, ArrayList<Skill>> skillMap = new LinkedHashMap<String, ArrayList<Skill>>();
		for (String skillId : raClass.skills) {
			Skill skill = RARpgManager.getSkill(skillId);
			// A per-class category override takes precedence over the skill's default category.
			String category = skill.categoryOverrides.getOrDefault(this.rpgData.getClassId(), skill.category);
			skillMap.computeIfAbsent(category, k -> new ArrayList<>()).add(skill);
		}
		int skillIndex = 0;
		int xInd;
		int yInd = 0;
		// Cleared so that a repeated call does not append duplicate categories or ids.
		this.categories.clear();
		this.skillIds.clear();
		for (String category : skillMap.keySet()) {
			this.categories.add(category);
			xInd = 0;
			for (Skill skill : skillMap.get(category)) {
				int skillLevel = this.rpgData.getSkillLevel(skill.id);
				// Levels 1 to 9 get a numeral, e.g. 3 gives "III"; level 0 and levels of 10 or
				// more get no corner text.
				String text = skillLevel < 10 && skillLevel > 0 ? levelText[skillLevel - 1] : "";
				// Gold marks a skill whose level has reached its number of upgrades, i.e. one with
				// nothing left to buy.
				if (skillLevel >= skill.upgrades.size())
					text = TextFormatting.GOLD + text;
				// Columns are 30 pixels apart and rows 32 apart, e.g. the second skill of the
				// third category sits at (guiLeft + 50, guiTop + 94).
				this.field_146292_n.add(new GuiItemButton(skillIndex, guiLeft + 20 + xInd * 30, guiTop + 30 + yInd * 32, "", text, skill));
				xInd++;
				skillIndex++;
				this.skillIds.add(skill.id);
			}
			yInd++;
		}
		this.availableSkillPoints = RpgData.getRpgData(this.field_146297_k.field_71439_g).getAvailableSkillPoints();
		itemRender = this.field_146297_k.func_175599_af();

		// Ids 100 and 101 stay clear of the 0-based skill ids as long as a class has fewer than
		// 100 skills.
		this.levelButton = new GuiButton(100, guiLeft + 265, guiTop + 175, 115, 20, "Unlock");
		this.field_146292_n.add(this.levelButton);

		// Placed at the top edge, with its x taken from guiWidth as stored by func_146280_a.
		this.reset = new GuiButton(101, guiLeft + guiWidth / 2 + 60, 0, 120, 20, "Reset Skill Levels");
		this.field_146292_n.add(this.reset);
	}

	public boolean func_73868_f() {
		return false;
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		int guiLeft = (this.field_146294_l - this.achievementsPaneWidth) / 2;
		int guiTop = (this.field_146295_m - this.achievementsPaneHeight) / 2;
		guiLeft = guiLeft - 30;
		this.field_146297_k.func_110434_K().func_110577_a(skillTexture);
		//base menu
		this.func_73729_b(guiLeft, guiTop, 0, 0, this.achievementsPaneWidth, this.achievementsPaneHeight);
		//skill points left
		this.field_146297_k.field_71466_p.func_78276_b("Skill Points: " + this.availableSkillPoints, guiLeft + 90, guiTop + 5, 0xFFFFFF);
		//category text names
		for (int i = 0; i < this.categories.size(); i++) {
			String categoryName;
			// Cavalry is shown as "Equestrian" for the two listed classes; otherwise underscores
			// become spaces, each word is capitalised and "And" becomes "&", e.g.
			// "stealth_and_tracking" becomes "Stealth & Tracking".
			if (this.categories.get(i).equalsIgnoreCase("cavalry") && (
					this.rpgData.getClassId().equalsIgnoreCase(RARpgManager.ClassId.RANGER.getId()) ||
							this.rpgData.getClassId().equalsIgnoreCase(RARpgManager.ClassId.TEMUJAI_ARCHER.getId())
			))
				categoryName = "Equestrian";
			else
				categoryName = WordUtils.capitalize(this.categories.get(i).replace("_", " ")).replace("And", "&");
			// Each label sits 10 pixels above its row of buttons, since the rows start at guiTop +
			// 30.
			this.field_146297_k.field_71466_p.func_78276_b(categoryName, guiLeft + 20, guiTop + 20 + i * 32, 0xFFFFFF);
		}
		//button visibility
		this.levelButton.field_146125_m = this.selectedSkill > -1;
		//skill info
		if (this.selectedSkill > -1) {
			// The selected button id indexes skillIds, which yields the skill whose details fill
			// the side panel.
			Skill skill = RARpgManager.getSkill(this.skillIds.get(this.selectedSkill));
			int skillLevel = this.rpgData.getSkillLevel(skill.id);
			//base menu
			this.field_146297_k.func_110434_K().func_110577_a(popupTexture);
			this.func_73729_b(guiLeft + 250, guiTop, 0, 0, this.achievementsPaneWidth, this.achievementsPaneHeight);
			//icon
			this.field_146297_k.func_110434_K().func_110577_a(new ResourceLocation("ranger:textures/gui/skillicons/" + skill.id + ".png"));
			this.func_73729_b(guiLeft + 272, guiTop + 23, 0, 0, this.achievementsPaneWidth, this.achievementsPaneHeight);
			//skill name
			String name = WordUtils.capitalize(skill.id.replace("_", " "));
			this.field_146297_k.field_71466_p.func_78276_b(name, guiLeft + 255, guiTop + 5, 0xFFFFFF);
			//skill level
			String lvlString = skillLevel + "/" + skill.upgrades.size();
			// Subtracting the string width right-aligns the level at x = guiLeft + 390.
			this.field_146297_k.field_71466_p.func_78276_b(lvlString, guiLeft + 390 - this.field_146289_q.func_78256_a(lvlString), guiTop + 5, 0xFFFFFF);
			//description
			this.field_146297_k.field_71466_p.func_78279_b(skill.description, guiLeft + 275, guiTop + 128, 100, 0xFFFFFF00);
			//unlock/upgrade button
			if (skillLevel < skill.upgrades.size()) {
				// The upgrade at index equal to the current level is the next one to buy, e.g.
				// level 0 uses upgrades.get(0); with a cost of 3 and 2 points the button is
				// disabled and the cost turns red.
				int cost = skill.upgrades.get(skillLevel).cost;
				this.levelButton.field_146124_l = cost <= this.availableSkillPoints;
				TextFormatting color = this.levelButton.field_146124_l ? TextFormatting.GREEN : TextFormatting.RED;
				String text = skillLevel == 0 ? "Unlock" : "Upgrade";
				this.levelButton.field_146126_j = text + " (" + color + cost + TextFormatting.RESET + ")";
			} else {
				// Once the level reaches the upgrade count, no more purchases are offered.
				this.levelButton.field_146124_l = false;
				this.levelButton.field_146126_j = "Fully Upgraded";
			}
		}
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

		super.func_73863_a(mouseX, mouseY, partialTicks);

		// Run after the superclass has drawn the buttons, so tooltips are layered on top of every
		// button.
		for (GuiButton button : this.field_146292_n) button.func_146111_b(mouseX, mouseY);
	}

	protected void func_146284_a(GuiButton button) throws IOException {
		// Reset sends a "reset" request to the server, closes the screen and tells the player in
		// chat.
		if (button.field_146127_k == this.reset.field_146127_k) {
			Ranger.RANGER_CHANNEL.sendToServer(new PacketUseSkillPoint("reset"));
			this.field_146297_k.field_71439_g.func_71053_j();
			this.field_146297_k.field_71439_g.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "Reset skill levels!"));
		}
		if (button.field_146127_k == this.levelButton.field_146127_k) {
			// Relies on selectedSkill being a valid index, which holds because the level button is
			// only visible once a skill is selected.
			String skillId = this.skillIds.get(this.selectedSkill);
			Skill skill = RARpgManager.getSkill(skillId);
			int level = this.rpgData.getSkillLevel(skillId);
			if (level - 1 < skill.upgrades.size()) {
				int cost = skill.upgrades.get(level).cost;
				if (this.availableSkillPoints >= cost) {
					Ranger.RANGER_CHANNEL.sendToServer(new PacketUseSkillPoint(skillId));
					// Raises the level locally right after sending the packet, so the reopened
					// menu already shows the new level and point count.
					this.rpgData.setSkillLevel(skillId, this.rpgData.getSkillLevel(skillId) + 1);
					this.availableSkillPoints = this.rpgData.getAvailableSkillPoints();
					this.field_146297_k.field_71439_g.func_184185_a(RASounds.LEVEL_UP_SKILL, 1F, 1F);
				}
			}
			// A fresh menu is opened because each button's corner text is fixed when func_73866_w_
			// builds it; passing selectedSkill keeps the side panel open.
			this.field_146297_k.func_147108_a(new GuiNewSkillMenu(this.rpgData, this.selectedSkill));
		} else this.selectedSkill = button.field_146127_k;
		super.func_146284_a(button);
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);
	}

	@SideOnly(Side.CLIENT)
	public class GuiItemButton extends GuiButton {

		/**
		 * A single item built once in the constructor and drawn as the button's icon.
		 */
		private ItemStack itemStack;

		/**
		 * Roman numeral level text drawn in the icon's corner and appended to the tooltip title.
		 */
		private String cornerText;
		private Skill skill;

		public GuiItemButton(int buttonId, int x, int y, String buttonText, String cornerText, Skill skill) {
			super(buttonId, x, y, 20, 20, buttonText);
			this.cornerText = cornerText;
			this.skill = skill;
			// A per-class item override replaces the skill's default item id.
			String itemId = skill.itemOverrides.getOrDefault(GuiNewSkillMenu.this.rpgData.getClassId(), skill.item);
			Item item = Item.func_111206_d(itemId);
			// An id that resolves to no item falls back to Items.field_190931_a, so the stack is
			// still constructed.
			if (item == null) {
				item = Items.field_190931_a;
			}
			itemStack = new ItemStack(item, 1, skill.meta);
		}

		/**
		 * Draws this button to the screen.
		 */
		public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
			this.field_73735_i = 0f;
			if (this.field_146125_m) {
				FontRenderer fontRenderer = mc.field_71466_p;
				mc.func_110434_K().func_110577_a(iconButtonTexture);
				GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
				// The hover flag is computed here from the button bounds, and func_146111_b reads
				// it later in the same frame to decide whether to show a tooltip.
				this.field_146123_n = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
				this.func_146114_a(this.field_146123_n);
				GlStateManager.func_179147_l();
				GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
				GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
				this.func_73729_b(this.field_146128_h, this.field_146129_i, 0, 0, this.field_146120_f, this.field_146121_g);
				this.func_146119_b(mc, mouseX, mouseY);
				// Colour priority: an explicit packedFGColour, then grey when field_146124_l is
				// false, then yellow-white when hovered, else light grey.
				int textColor = 0xe0e0e0;
				if (this.packedFGColour != 0) {
					textColor = this.packedFGColour;
				} else if (!this.field_146124_l) {
					textColor = 10526880;
				} else if (this.field_146123_n) {
					textColor = 16777120;
				}

				//button text in center
				func_73732_a(fontRenderer, this.field_146126_j, this.field_146128_h + this.field_146120_f / 2, this.field_146129_i + (this.field_146121_g - 8) / 2, textColor);
				//draw item
				GlStateManager.func_179123_a();
				GlStateManager.func_179094_E();
				RenderHelper.func_74520_c();
				// Offsets the 16-pixel item slightly to sit inside the 20-pixel button.
				GlStateManager.func_179109_b(1.5F, 2F, 0.0F);
				GuiNewSkillMenu.this.itemRender.func_175042_a(this.itemStack, this.field_146128_h, this.field_146129_i);
				RenderHelper.func_74518_a();
				GlStateManager.func_179121_F();
				GlStateManager.func_179099_b();
				GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

				//level text in lower right corner
				GlStateManager.func_179094_E();
				// Raises the corner text to z 200 so it is drawn over the item icon.
				GlStateManager.func_179109_b(0.0F, 0.0F, 200);
				func_73732_a(fontRenderer, this.cornerText, this.field_146128_h + this.field_146120_f - 4, this.field_146129_i + this.field_146121_g - 9, 10526880);
				GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
				GlStateManager.func_179121_F();
				GlStateManager.func_179123_a();
				GlStateManager.func_179094_E();
				GlStateManager.func_179121_F();
				GlStateManager.func_179099_b();
				GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
			}
		}

		/**
		 * Renders the tooltips if needed.
		 */
		public void func_146111_b(int mouseX, int mouseY) {
			super.func_146111_b(mouseX, mouseY);
			if (this.field_146123_n) {
				FontRenderer fontRenderer = GuiNewSkillMenu.this.field_146297_k.field_71466_p;
				int level = GuiNewSkillMenu.this.rpgData.getSkillLevel(this.skill.id);
				// Reads upgrade 0 as the baseline for every comparison below, so each skill needs
				// at least one upgrade.
				Skill.SkillUpgrade firstUpgrade = this.skill.upgrades.get(0);
				Skill.SkillUpgrade nextUpgrade = this.skill.getNextUpgrade(GuiNewSkillMenu.this.rpgData);
				List<String> lines = new ArrayList<>();
				lines.add(WordUtils.capitalize(this.skill.id.replace("_", " ")) + " " + this.cornerText);
				// The "Next Upgrade:" header appears only while the skill is not maxed and either
				// has been learned or has upgrade text to show.
				if (level < this.skill.upgrades.size() && (level > 0 || nextUpgrade.tooltip != null)) {
					lines.add(TextFormatting.GRAY + "Next Upgrade:");
				}
				if (nextUpgrade.tooltip != null) {
					lines.addAll(Arrays.asList(nextUpgrade.tooltip.split("\n")));
				}
				// Shows the absolute range gain over the first upgrade, e.g. 10 to 16 gives "+6
				// Range".
				if (level > 0 && firstUpgrade.range > 0 && firstUpgrade.range != nextUpgrade.range) {
					int diff = nextUpgrade.range - firstUpgrade.range;
					lines.add("+" + diff + " Range");
				}
				if (level > 0 && firstUpgrade.duration > 0) {
					// The ratio is rounded to one decimal and shown without decimals when whole,
					// e.g. 100 to 150 gives "x1.5" and 100 to 200 gives "x2".
					float diff = (float) nextUpgrade.duration / (float) firstUpgrade.duration;
					float rounded = Math.round(diff * 10) / 10F;
					String str;
					if (rounded == (int) rounded)
						str = String.format("%d", (int) rounded);
					else
						str = String.format("%.1f", rounded);
					lines.add("x" + str + " Duration");
				}
				if (this.skill.usable && level > 0 && firstUpgrade.cooldown > 0) {
					// Cooldown is shown as a percentage cut from the first upgrade, e.g. 200 to
					// 150 gives 100 - 75 = "-25% Cooldown"; a zero result adds no line.
					int diff = (int) (100F - ((float) nextUpgrade.cooldown / (float) firstUpgrade.cooldown * 100F));
					if (diff != 0) {
						lines.add("-" + diff + "% Cooldown");
					}
				}
				// Uses the screen size stored by func_146280_a and a 300-pixel text width to place
				// the tooltip.
				GuiUtils.drawHoveringText(lines, mouseX, mouseY, GuiNewSkillMenu.this.guiWidth, GuiNewSkillMenu.this.guiHeight, 300, fontRenderer);
			}
		}
	}
}
