package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import ranger.util.CapabilityEvents;

/**
 * Makes the client's attack bar agree with the server's. Type 0 (the no-argument constructor)
 * resets it, as the server's func_184821_cY does; type 1 fills it, as the server's
 * setTicksSinceLastSwing(player, 100) does.
 */
public class PacketResetCooldown implements IMessage {

    int type;

    public PacketResetCooldown() {
    }

    public PacketResetCooldown(int type) {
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

    public static class Handler implements IMessageHandler<PacketResetCooldown, IMessage> {

        @Override
        public IMessage onMessage(PacketResetCooldown message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> Handler.readMessage(message));
            return null;
        }

        @SideOnly(value = Side.CLIENT)
        private static void readMessage(PacketResetCooldown message) {
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            if (player == null) {
                return;
            }
            if (message.type == 1) {
                // 100 ticks is past any attack cooldown, so the bar shows full.
                CapabilityEvents.setTicksSinceLastSwing(player, 100);
            } else {
                player.func_184821_cY();
            }
        }
    }
}
