/*
 * Asks the server to raise one skill by one level, or to clear all skill levels when the string is
 * "reset" in any case. The handler runs on the server thread, looks the skill up by id and applies
 * the next upgrade only while one is left and the player's available points cover its cost.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.Ranger;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.Skill;

public class PacketUseSkillPoint implements IMessage {
    String skill;

    public PacketUseSkillPoint() {}
    public PacketUseSkillPoint(String skill) {
        this.skill = skill;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.skill = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, this.skill);
    }

    public static class Handler implements IMessageHandler<PacketUseSkillPoint, IMessage> {
        @Override
        public IMessage onMessage(PacketUseSkillPoint message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> readMessage(message, player));
            return null;
        }

        private static void readMessage(PacketUseSkillPoint message, EntityPlayerMP player) {
            IRpgData rpgData = RpgData.getRpgData(player);
            if (message.skill.equalsIgnoreCase("reset")) {
                // A reset clears the whole map returned by getAllSkillLevels and broadcasts the
                // new state to every player; the upgrade path below sends nothing.
                rpgData.getAllSkillLevels().clear();
                Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(player, rpgData));
                return;
            }
            Skill skill = RARpgManager.getSkill(message.skill);
            // An unknown skill id is ignored with no reply.
            if (skill == null) {
                return;
            }
            int level = rpgData.getSkillLevel(skill.id);
            // The next upgrade is at index level; only upgrade while one is left
            if (level < skill.upgrades.size()) {
                // The current level indexes the next upgrade, e.g. level 0 with three upgrades
                // costs upgrades[0].cost, and level 3 fails the test above.
                int cost = skill.upgrades.get(level).cost;
                // With too few points the level stays as it is and no reply is sent.
                if (rpgData.getAvailableSkillPoints() >= cost) {
                    rpgData.setSkillLevel(skill.id, level + 1);
                }
            }
        }
    }
}
