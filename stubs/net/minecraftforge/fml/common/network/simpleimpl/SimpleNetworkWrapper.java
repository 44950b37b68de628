// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel of messages. Sending is a loopback inside this JVM: the message is written into a
 * buffer (discriminator byte, then toBytes), a new message is made with its no-arg constructor and
 * read back with fromBytes, and the handler registered for the receiving side gets it.
 */
public class SimpleNetworkWrapper {

    private static final class Registration {
        final Class<? extends IMessage> messageType;
        final int discriminator;
        final Side side;
        final IMessageHandler<IMessage, ? extends IMessage> handler;

        Registration(Class<? extends IMessage> messageType, int discriminator, Side side, IMessageHandler<IMessage, ? extends IMessage> handler) {
            this.messageType = messageType;
            this.discriminator = discriminator;
            this.side = side;
            this.handler = handler;
        }
    }

    private final String channelName;
    private final List<Registration> registrations = new ArrayList<>();

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler,
            Class<REQ> requestMessageType, int discriminator, Side side) {
        if (discriminator < 0 || discriminator > 255) {
            throw new IllegalArgumentException("Discriminator " + discriminator + " does not fit in a byte");
        }
        for (Registration r : registrations) {
            if (r.discriminator == discriminator && r.messageType != requestMessageType) {
                throw new IllegalArgumentException("Discriminator " + discriminator + " is already used by " + r.messageType.getName());
            }
            if (r.messageType == requestMessageType && r.discriminator != discriminator) {
                throw new IllegalArgumentException(requestMessageType.getName() + " is already registered as " + r.discriminator);
            }
            if (r.discriminator == discriminator && r.side == side) {
                throw new IllegalArgumentException("Discriminator " + discriminator + " already has a handler on " + side);
            }
        }
        IMessageHandler<IMessage, ? extends IMessage> handler = (IMessageHandler<IMessage, ? extends IMessage>) newInstance(messageHandler);
        registrations.add(new Registration(requestMessageType, discriminator, side, handler));
    }

    /** The message types with a handler on that side, by discriminator. */
    public Map<Integer, Class<? extends IMessage>> getMessageTypes(Side side) {
        Map<Integer, Class<? extends IMessage>> types = new TreeMap<>();
        for (Registration r : registrations) {
            if (r.side == side) {
                types.put(r.discriminator, r.messageType);
            }
        }
        return types;
    }

    /** Client to server, from the one client's player. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayServer connection = NetworkRegistry.INSTANCE.getClientConnection();
        if (connection == null) {
            throw new IllegalStateException("No client is connected to send " + message.getClass().getName() + " from");
        }
        deliver(message, Side.SERVER, connection);
    }

    /** Server to the client of that player (the one client here is the player of the connection). */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        NetHandlerPlayServer connection = NetworkRegistry.INSTANCE.getClientConnection();
        // A message for any player other than the connected one is dropped here without an error.
        // Forge would send it over that player's own connection.
        if (connection != null && connection.field_147369_b == player) {
            deliver(message, Side.CLIENT, connection);
        }
    }

    /** Server to every connected client. */
    public void sendToAll(IMessage message) {
        NetHandlerPlayServer connection = NetworkRegistry.INSTANCE.getClientConnection();
        // Only the one connection, if any, gets the message here. Forge sends it to each player on
        // the server.
        if (connection != null) {
            deliver(message, Side.CLIENT, connection);
        }
    }

    private void deliver(IMessage message, Side to, NetHandlerPlayServer connection) {
        Registration encoder = null;
        for (Registration r : registrations) {
            if (r.messageType == message.getClass()) {
                encoder = r;
                break;
            }
        }
        if (encoder == null) {
            throw new IllegalArgumentException(message.getClass().getName() + " is not registered on channel " + channelName);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(encoder.discriminator);
        message.toBytes(buf);

        int discriminator = buf.readUnsignedByte();
        Registration receiver = null;
        for (Registration r : registrations) {
            if (r.discriminator == discriminator && r.side == to) {
                receiver = r;
                break;
            }
        }
        if (receiver == null) {
            throw new IllegalStateException("No handler for " + message.getClass().getName() + " on side " + to);
        }
        IMessage received = newInstance(receiver.messageType);
        received.fromBytes(buf);
        buf.release();

        IMessageHandler<IMessage, ? extends IMessage> handler = receiver.handler;
        // the handler runs on the network's thread, not the server's
        IMessage reply = FMLCommonHandler.instance().callOn(to, () -> connection.field_147369_b.field_71133_b.onThread(false,
                () -> handler.onMessage(received, new MessageContext(to == Side.SERVER ? connection : null, to))));
        if (reply != null) {
            deliver(reply, to == Side.SERVER ? Side.CLIENT : Side.SERVER, connection);
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make " + type.getName() + " with its no-arg constructor", e);
        }
    }
}
