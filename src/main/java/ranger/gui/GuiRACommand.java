/*
 * Gives orders to hired units about one block position. The constructor takes the starting squad
 * from a flag_of_command held in either hand, checking func_184592_cb before func_184614_ca.
 * Buttons 0 to 3 send their own id as the action together with the target coordinates and then
 * close the screen. The "Change Squad" button cycles through squads 0 to 5 and sends the new squad
 * with action -1, keeping the screen open. The current squad is drawn above the buttons.
 */
package ranger.gui;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;

import ranger.Ranger;
import ranger.entities.EntityRAHumanoid;
import ranger.items.ItemCommandFlag;
import ranger.items.RAItemLoader;
import ranger.packet.PacketCommandHired;

public class GuiRACommand extends GuiScreen {

	private final BlockPos targetPos;
	private final EntityPlayer player;

	public GuiRACommand(BlockPos targetPos, EntityPlayer player) {
		this.targetPos = targetPos;
		this.player = player;
		// If neither hand holds the flag, the squad stays at 0.
		if (player.func_184592_cb().func_77973_b() == RAItemLoader.getItem("flag_of_command")) {
			this.squad = ((ItemCommandFlag) player.func_184592_cb().func_77973_b()).getSquad(player.func_184592_cb());
		} else if (player.func_184614_ca().func_77973_b() == RAItemLoader.getItem("flag_of_command")) {
			this.squad = ((ItemCommandFlag) player.func_184614_ca().func_77973_b()).getSquad(player.func_184614_ca());
		}
	}

	private GuiButton changeSquad;

	@Override
	public void func_73866_w_() {
		this.field_146292_n.clear();
		int buttonWidth = 200;
		int centerX = this.field_146294_l / 2;
		int centerY = this.field_146295_m / 2;

		this.field_146292_n.add(new GuiButton(0, centerX - buttonWidth / 2, centerY - 60, buttonWidth, 20, "Attack Position"));
		this.field_146292_n.add(new GuiButton(1, centerX - buttonWidth / 2, centerY - 30, buttonWidth, 20, "Hold Position"));
		this.field_146292_n.add(new GuiButton(2, centerX - buttonWidth / 2, centerY, buttonWidth, 20, "Guard Me"));
		this.field_146292_n.add(new GuiButton(3, centerX - buttonWidth / 2, centerY + 30, buttonWidth, 20, "Follow Me & Attack"));
		this.changeSquad = new GuiButton(4, centerX - buttonWidth / 2, centerY - 120, buttonWidth, 20, "Change Squad");
		this.field_146292_n.add(this.changeSquad);
	}

	/**
	 * Field initializers run before the constructor body whatever their place in the source, so
	 * this 0 never overwrites the squad read from the flag.
	 */
	int squad = 0;

	protected void func_146284_a(GuiButton button) {
		if (button.field_146127_k == this.changeSquad.field_146127_k) {
			// Wraps after 5, e.g. squad 5 becomes 0, which is displayed as "All".
			int nextSquad = this.squad + 1;
			if (nextSquad > 5)
				nextSquad = 0;
			this.squad = nextSquad;
			// Action -1 with zero coordinates carries only the new squad choice.
			Ranger.RANGER_CHANNEL
					.sendToServer(new PacketCommandHired(this.squad, -1, 0.0F, 0.0F, 0.0F));
		} else {
			// The button id doubles as the action code: 0 attack, 1 hold, 2 guard, 3 follow.
			int action = button.field_146127_k;
			Ranger.RANGER_CHANNEL
					.sendToServer(new PacketCommandHired(this.squad, action, this.targetPos.func_177958_n(), this.targetPos.func_177956_o(), this.targetPos.func_177952_p()));
			this.field_146297_k.field_71439_g.func_71053_j();
		}
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146276_q_();
		super.func_73863_a(mouseX, mouseY, partialTicks);

		int centerX = this.field_146294_l / 2;
		int centerY = this.field_146295_m / 2;
		// Indexes the squad colour and name arrays with values 0 to 5; squad 0 is then relabelled
		// "All".
		String squadText = "Squad: " + (
				EntityRAHumanoid.squadColors[this.squad]) + EntityRAHumanoid.squadNames[this.squad];
		if (this.squad == 0)
			squadText = "Squad: All";
		this.field_146289_q.func_175063_a(squadText, centerX - this.field_146289_q
				.func_78256_a(squadText) / 2, centerY - 85, 0x4F4F4F);
	}

	public boolean func_73868_f() {
		return false;
	}
}
