// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    // One JVM with a client, like single player.
    private Side side = Side.CLIENT;
    // Which side's code is running now; the start and the network loopback switch it.
    private Side effectiveSide = Side.CLIENT;
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    public Side getEffectiveSide() {
        return effectiveSide;
    }

    public void setEffectiveSide(Side effectiveSide) {
        this.effectiveSide = effectiveSide;
    }

    /** Runs the step as that side's code (for code that asks which side it is on), then switches back. */
    public <T> T callOn(Side side, Supplier<T> step) {
        Side before = effectiveSide;
        effectiveSide = side;
        try {
            return step.get();
        } finally {
            effectiveSide = before;
        }
    }

    public void runOn(Side side, Runnable step) {
        callOn(side, () -> {
            step.run();
            return null;
        });
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }
}
