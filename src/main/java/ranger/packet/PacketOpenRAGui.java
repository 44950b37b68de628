/*
 * Server-to-client message that tells the client to open a screen, carrying a type code and an int
 * value; for PACKET_SOLDIER the value is an entity id. The handler schedules the work on the
 * client Minecraft instance. That work looks the id up in the local player's world and opens
 * GuiHiredSoldier only for an EntityRAHumanoid.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ranger.entities.EntityRAHumanoid;
import ranger.gui.GuiHiredSoldier;

public class PacketOpenRAGui implements IMessage {

    public static final int PACKET_SOLDIER = 0;
    int type;
    int value;

    public PacketOpenRAGui() {
    }

    public PacketOpenRAGui(int type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.type = buf.readInt();
        this.value = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.type);
        buf.writeInt(this.value);
    }

    public static class Handler implements IMessageHandler<PacketOpenRAGui, IMessage> {

        @Override
        public IMessage onMessage(PacketOpenRAGui message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> Handler.readMessage(message));
            return null;
        }

        /**
         * Client-only, since it uses the Minecraft instance, the local player and a GUI class.
         */
        @SideOnly(value = Side.CLIENT)
        private static void readMessage(PacketOpenRAGui message) {
            Minecraft mc = Minecraft.func_71410_x();
            EntityPlayer player = mc.field_71439_g;
            switch(message.type) {
                case PACKET_SOLDIER:
                    // An id that is not found, or that belongs to another entity type, opens
                    // nothing; unknown type codes fall through the switch.
                    Entity e = player.field_70170_p.func_73045_a(message.value);
                    if (e instanceof EntityRAHumanoid) {
                        mc.func_147108_a(new GuiHiredSoldier((EntityRAHumanoid) e));
                    }
                    break;
            }
        }
    }

}
