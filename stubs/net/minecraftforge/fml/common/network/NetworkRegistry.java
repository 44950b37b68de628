// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry {

    public static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<>();
    // The one client of this JVM is connected through this server-side handler (set by the start
    // when its player joins); null while no client is connected.
    private NetHandlerPlayServer clientConnection;

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) {
            throw new IllegalStateException("Channel " + name + " already exists");
        }
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public SimpleNetworkWrapper getChannel(String name) {
        return channels.get(name);
    }

    public NetHandlerPlayServer getClientConnection() {
        return clientConnection;
    }

    public void setClientConnection(NetHandlerPlayServer connection) {
        this.clientConnection = connection;
    }
}
