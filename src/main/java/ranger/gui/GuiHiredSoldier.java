/*
 * Edits one hired soldier from the client: its name, action, defend position, item lock and squad.
 * Each change is applied to the local entity first, and then sendUpdatePacket sends the whole
 * state to the server in one packet, so every send also carries the name field's current text.
 * Button clicks and every key except Escape trigger that send. Init turns keyboard repeat on and
 * func_146281_b turns it off again.
 */
package ranger.gui;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;

import org.lwjgl.input.Keyboard;

import ranger.Ranger;
import ranger.entities.EntityRAHumanoid;
import ranger.packet.PacketUpdateHired;

public class GuiHiredSoldier extends GuiScreen {
	private final EntityRAHumanoid defender;
	/**
	 * Captured once in the constructor, so every packet names the entity this screen was opened
	 * for.
	 */
	private final int entityId;
	private GuiTextField nameField;
	private GuiButton setPositionButton;
	private GuiButton lockItemsButton;
	private GuiButton changeSquadButton;

	/**
	 * Sized for the five actions built in func_73866_w_. A button's index in this array is the
	 * action value passed to setAction.
	 */
	private GuiButton[] actionButtons = new GuiButton[5];

	private static final ResourceLocation DEMO_BACKGROUND_LOCATION = new ResourceLocation("textures/gui/demo_background.png");

	public GuiHiredSoldier(EntityRAHumanoid defender) {
		this.defender = defender;
		this.entityId = defender.func_145782_y();
	}

	public void func_73866_w_() {
		int x = (this.field_146294_l - 248) / 2;
		int y = (this.field_146295_m - 166) / 2;
		int curAction = this.defender.getAction();
		Keyboard.enableRepeatEvents(true);
		this.nameField = new GuiTextField(0, this.field_146289_q, x + 4, y + 4, 240, 20);
		this.nameField.func_146180_a(this.defender.func_95999_t());
		this.setPositionButton = new GuiButton(1, x + 145, y + 45, 100, 20, "Set Position");
		// Set Position is enabled only for Defend and Hold Position, the two actions that
		// sendUpdatePacket also gives a fallback position. func_146284_a recomputes this after
		// every action change.
		this.setPositionButton.field_146124_l = curAction == EntityRAHumanoid.ACTION_DEFEND || curAction == EntityRAHumanoid.ACTION_HOLD_POSITION;
		this.field_146292_n.add(this.setPositionButton);
		this.lockItemsButton = new GuiButton(2, x + 145, y + 125, 100, 20,
				this.defender.isLocked() ? "Unlock Items" : "Lock Items");
		this.field_146292_n.add(this.lockItemsButton);
		// Shares id 2 with the lock button. That does no harm here because func_146284_a matches
		// buttons by reference, not by id.
		this.changeSquadButton = new GuiButton(2, x + 145, y + 90, 100, 20, "Change Squad");
		this.field_146292_n.add(this.changeSquadButton);
		String[] actions = new String[]{"Defend", "Hold Position", "Guard Player", "Follow & Attack", "Wander"};

		for(int i = 0; i < actions.length; ++i) {
			this.actionButtons[i] = new GuiButton(3 + i, x + 4, y + 45 + i * 20, 100, 20, actions[i]);
			// The current action's button is disabled to mark it as chosen. An action value
			// outside 0 to 4 leaves all five enabled.
			if(i == curAction) {
				this.actionButtons[i].field_146124_l = false;
			}

			this.field_146292_n.add(this.actionButtons[i]);
		}

	}

	protected void func_146284_a(GuiButton button) {
		if(button == this.setPositionButton) {
			// Uses the player's block position, so the stored coordinates are whole numbers cast
			// to float.
			BlockPos pos = this.field_146297_k.field_71439_g.func_180425_c();
			this.defender.setDefendPosX((float)pos.func_177958_n());
			this.defender.setDefendPosY((float)pos.func_177956_o());
			this.defender.setDefendPosZ((float)pos.func_177952_p());
		} else if(button == this.lockItemsButton) {
			this.defender.setLocked(!this.defender.isLocked());
			this.lockItemsButton.field_146126_j = this.defender.isLocked() ? "Unlock Items" : "Lock Items";
		} else if(button == this.changeSquadButton) {
			// Squads cycle from 0 to 5: from 5, the next value 6 wraps to 0, giving six squads.
			int nextSquad = this.defender.getSquad() + 1;
			if(nextSquad > 5) {
				nextSquad = 0;
			}

			this.defender.setSquad(nextSquad);
		} else {
			for(int i = 0; i < this.actionButtons.length; ++i) {
				if(button == this.actionButtons[i]) {
					this.defender.setAction(i);

					// Re-enables all five buttons, then disables the clicked one, so exactly one
					// action button is disabled afterwards.
					for(GuiButton actionButton : this.actionButtons) {
						actionButton.field_146124_l = true;
					}

					button.field_146124_l = false;
					break;
				}
			}

			int curAction = this.defender.getAction();
			this.setPositionButton.field_146124_l = curAction == EntityRAHumanoid.ACTION_DEFEND || curAction == EntityRAHumanoid.ACTION_HOLD_POSITION;
		}

		this.sendUpdatePacket();
	}

	private void sendUpdatePacket() {
		// defend or hold without a set position falls back to the soldier's current location
		if((this.defender.getAction() == EntityRAHumanoid.ACTION_HOLD_POSITION || this.defender.getAction() == EntityRAHumanoid.ACTION_DEFEND) && this.defender.getDefendPosX().floatValue() == 0.0F
				&& this.defender.getDefendPosY().floatValue() == 0.0F && this.defender.getDefendPosZ().floatValue() == 0.0F) {
			this.defender.setDefendPosX((float)this.defender.field_70165_t);
			this.defender.setDefendPosY((float)this.defender.field_70163_u);
			this.defender.setDefendPosZ((float)this.defender.field_70161_v);
		}

		PacketUpdateHired packet = new PacketUpdateHired(this.entityId, this.nameField.func_146179_b(),
				this.defender.getDefendPosX().floatValue(), this.defender.getDefendPosY().floatValue(),
				this.defender.getDefendPosZ().floatValue(), this.defender.getAction(), this.defender.isLocked(),
				this.defender.getSquad());
		Ranger.RANGER_CHANNEL.sendToServer(packet);
	}

	private String getCharForNumber(int index) {
		// Adds 65 to the index to get the character code, so 0 gives "A" and 25 gives "Z". Any
		// other index returns null.
		return index >= 0 && index < 26 ? String.valueOf((char)(index + 65)) : null;
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		this.func_146276_q_();
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.func_110434_K().func_110577_a(DEMO_BACKGROUND_LOCATION);
		int x = (this.field_146294_l - 248) / 2;
		int y = (this.field_146295_m - 166) / 2;
		this.func_73729_b(x, y, 0, 0, 248, 166);
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		this.nameField.func_146194_f();
		TextFormatting color = TextFormatting.GREEN;
		// Health colour bands: below 5 is dark red, below 10 red, below 15 yellow, and anything
		// else green. For 12.5 health the text is yellow and shows 12, because the value is cast
		// to int.
		if(this.defender.func_110143_aJ() < 5.0F) {
			color = TextFormatting.DARK_RED;
		} else if(this.defender.func_110143_aJ() < 10.0F) {
			color = TextFormatting.RED;
		} else if(this.defender.func_110143_aJ() < 15.0F) {
			color = TextFormatting.YELLOW;
		}

		String healthText = "Health: ";
		this.field_146289_q.func_78276_b(healthText, x + 150, y + 30, 5197647);
		this.field_146289_q.func_175063_a("" + color + (int)this.defender.func_110143_aJ(), x + 150 + this.field_146289_q.func_78256_a(healthText), y + 30, 5197647);
		this.field_146289_q.func_78276_b("Defend Position: ", x + 150, y + 45 + 24, 5197647);
		this.field_146289_q.func_78276_b(this.defender.getDefendPosX() + ", " + this.defender.getDefendPosY() + ", " + this.defender.getDefendPosZ(),
				x + 150, y + 55 + 24, 5197647);
		if(this.defender.isLocked()) {
			this.field_146289_q.func_78276_b(TextFormatting.DARK_RED + "Items Locked", x + 150, y + 150, 5197647);
		}

		String squadText = "Squad: ";
		this.field_146289_q.func_78276_b(squadText, x + 150, y + 115, 5197647);
		// getSquad indexes both squadColors and squadNames, so the 0 to 5 range produced by the
		// squad button must fit both arrays.
		this.field_146289_q.func_175063_a(EntityRAHumanoid.squadColors[this.defender.getSquad()] + EntityRAHumanoid.squadNames[this.defender.getSquad()],
				x + 150 + this.field_146289_q.func_78256_a(squadText), y + 115, 5197647);
		this.field_146289_q.func_78276_b("Select an action:", x + 6, y + 30, 5197647);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	public void func_73876_c() {
		this.nameField.func_146178_a();
	}

	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		super.func_73869_a(typedChar, keyCode);
		// The text field sees the key after super. Escape skips the send, and every other key
		// sends the full state, so the name goes out as it is typed.
		this.nameField.func_146201_a(typedChar, keyCode);
		if(keyCode == Keyboard.KEY_ESCAPE) {
			this.field_146297_k.func_147108_a(null);
		} else {
			this.sendUpdatePacket();
		}

	}

	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		super.func_73864_a(mouseX, mouseY, mouseButton);
		// Clicks reach the buttons through super first, then go to the name field so it can
		// respond to the click.
		this.nameField.func_146192_a(mouseX, mouseY, mouseButton);
	}

	public void func_146281_b() {
		// Turns off the key repeat that func_73866_w_ turned on, so repeat does not stay on after
		// this screen closes.
		Keyboard.enableRepeatEvents(false);
	}
}
