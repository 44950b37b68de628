/*
 * Client-to-server message carrying one int action type, of which only PACKET_USE_SKILL is acted
 * on. The handler takes the sending player from the server handler and hands the work to
 * func_152344_a on that player's server. There the player's selected skill from their class is
 * used if it is learned and close enough to off cooldown. Unknown type values fall through the
 * switch and do nothing.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.rpg.IRpgData;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class PacketAction implements IMessage {

    public static final int PACKET_USE_SKILL = 0;
    /**
     * Sent as a single int, so fromBytes and toBytes must stay in step.
     */
    int type;

    public PacketAction() {
    }

    public PacketAction(int type) {
        this.type = type;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.type = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.type);
    }

    public static class Handler implements IMessageHandler<PacketAction, IMessage> {

        @Override
        public IMessage onMessage(PacketAction message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> Handler.readMessage(message, player));
            return null;
        }

        private static void readMessage(PacketAction message, EntityPlayerMP player) {
            IRpgData data = RpgData.getRpgData(player);
            switch(message.type) {
                case PACKET_USE_SKILL:
                    RAClass raClass = RARpgManager.getRAClass(data.getClassId());
                    // The player's selected-skill value indexes their class's skill list to pick
                    // the skill name.
                    String skill = raClass.skills.get(data.getSelectedSkill());

                    // A skill fires when its level is above 0 and its cooldown is 5 or less, so a
                    // request is accepted slightly before the cooldown reaches zero.
                    if (data.getSkillLevel(skill) > 0 && data.getSkillCooldown(skill) <= 5) {
                        RARpgManager.useSkillNew(data, skill);
                    }
                    break;
            }
        }

    }

}
