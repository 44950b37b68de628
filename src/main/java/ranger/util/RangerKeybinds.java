/*
 * Registers the mod's client key bindings and acts on them when key input events arrive. The use
 * key applies the selected skill locally and tells the server. The previous and next keys cycle
 * the selected skill to the next learned, usable one and send the new index. The menu key opens
 * the skill menu. Everything depends on the player's RPG data and class skill list.
 */
package ranger.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;

import ranger.Ranger;
import ranger.gui.GuiNewSkillMenu;
import ranger.packet.PacketAction;
import ranger.packet.PacketSetInt;
import ranger.rpg.IRpgData;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "ranger")
public class RangerKeybinds {
    public static KeyBinding useSkillKey;
    public static KeyBinding prevSkillKey;
    public static KeyBinding nextSkillKey;
    public static KeyBinding skillMenuKey;

    /**
     * Must run before any key event reaches onKeyInput, which reads these fields without null
     * checks. The defaults are R, C, V and H, all in the ranger category.
     */
    public static void init() {
        useSkillKey = new KeyBinding("key.use_skill.desc", Keyboard.KEY_R, "key.categories.ranger");
        ClientRegistry.registerKeyBinding(useSkillKey);

        prevSkillKey = new KeyBinding("key.prev_skill.desc", Keyboard.KEY_C, "key.categories.ranger");
        ClientRegistry.registerKeyBinding(prevSkillKey);

        nextSkillKey = new KeyBinding("key.next_skill.desc", Keyboard.KEY_V, "key.categories.ranger");
        ClientRegistry.registerKeyBinding(nextSkillKey);

        skillMenuKey = new KeyBinding("key.skill_menu.desc", Keyboard.KEY_H, "key.categories.ranger");
        ClientRegistry.registerKeyBinding(skillMenuKey);
    }

    /**
     * Does nothing until a client player exists, for example while on the title screen.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null) {
            EntityPlayer player = mc.field_71439_g;

            IRpgData data = RpgData.getRpgData(player);

            if (useSkillKey.func_151468_f() && mc.field_71462_r == null) {
                // Returning here also skips the cycling and menu checks for this event, so a
                // player without a class ignores every key.
                if (data.getClassId().isEmpty()) return;
                RAClass raClass = RARpgManager.getRAClass(data.getClassId());
                // The selected index must be valid for this class's skill list, or the get call
                // throws.
                String skill = raClass.skills.get(data.getSelectedSkill());

                // The skill must be off cooldown and learned. It is applied locally first, then
                // PacketAction.PACKET_USE_SKILL tells the server.
                if (data.getSkillCooldown(skill) <= 0) {
                    if (data.getSkillLevel(skill) > 0) {
                        RARpgManager.useSkillNew(data, skill);
                        Ranger.RANGER_CHANNEL.sendToServer(new PacketAction(PacketAction.PACKET_USE_SKILL));
                    }
                }
            }

            if ((prevSkillKey.func_151468_f() || nextSkillKey.func_151468_f()) && mc.field_71462_r == null) {
                // If both keys register at once, the previous key wins, because direction is taken
                // from whether it is held down.
                int dir = prevSkillKey.func_151470_d() ? -1 : 1;
                if (data.getClassId().isEmpty()) return;
                RAClass raClass = RARpgManager.getRAClass(data.getClassId());
                int originalSkill = data.getSelectedSkill();
                int curSkill = originalSkill;

                // Step in the chosen direction, wrapping around, until a usable learned skill is found
                do {
                    if (dir == 1) {
                        curSkill++;
                        if (curSkill >= raClass.skills.size()) {
                            curSkill = 0;
                            continue;
                        }
                    }
                    if (dir == -1) {
                        curSkill--;
                        if (curSkill < 0) {
                            curSkill = raClass.skills.size() - 1;
                            continue;
                        }
                    }
                } while ((!RARpgManager.getSkill(raClass.skills.get(curSkill)).usable || data.getSkillLevel(raClass.skills.get(curSkill)) <= 0) && curSkill != originalSkill);

                // Even when no other skill qualifies and the index is unchanged, it is still set
                // and sent to the server.
                data.setSelectedSkill(curSkill);
                Ranger.RANGER_CHANNEL.sendToServer(new PacketSetInt(PacketSetInt.PACKET_SKILL, curSkill));
            }

            // Unlike the other keys, this one does not require that no screen is already open.
            if (skillMenuKey.func_151468_f()) {
                if (data.getClassId() != null && !data.getClassId().isEmpty()) {
                    mc.func_147108_a(new GuiNewSkillMenu(data));
                }
            }
        }
    }
}
