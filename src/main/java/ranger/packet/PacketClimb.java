/*
 * Empty client-to-server signal: on receipt, a task is scheduled on the sender's server that sets
 * the player's field_70143_R to 0. It carries no data, so fromBytes and toBytes read and write
 * nothing.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketClimb implements IMessage {

    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    public static class Handler implements IMessageHandler<PacketClimb, IMessage> {

        @Override
        public IMessage onMessage(PacketClimb message, MessageContext ctx) {
            EntityPlayer player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> player.field_70143_R = 0.0F);
            return null;
        }
    }
}
