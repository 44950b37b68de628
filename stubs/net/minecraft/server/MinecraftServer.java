// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The server: its worlds, players and commands, and the tasks scheduled for its next tick. As a
 * command sender it is the console (all permissions; what it is told goes nowhere).
 */
public class MinecraftServer implements ICommandSender {
    public WorldServer[] field_71305_c = new WorldServer[0];
    private final ServerCommandManager commandManager;
    private final PlayerList playerList;
    private final Queue<ListenableFutureTask<?>> futureTaskQueue = new ArrayDeque<>();
    // true while the server's own tick runs (its thread), outside the network's handlers
    private boolean onServerThread;

    public MinecraftServer() {
        this.commandManager = new ServerCommandManager(this);
        this.playerList = new PlayerList(this);
    }

    public ICommandManager func_71187_D() {
        return commandManager;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public WorldServer func_71218_a(int dimension) {
        for (WorldServer world : field_71305_c) {
            if (world.field_73011_w.getDimension() == dimension) return world;
        }
        return field_71305_c.length > 0 ? field_71305_c[0] : null;
    }

    /** Runs the task at once on the server thread; from another thread it is queued for the start of the next server tick. */
    public ListenableFuture<Object> func_152344_a(Runnable runnable) {
        return func_175586_a(Executors.callable(runnable));
    }

    public <V> ListenableFuture<V> func_175586_a(Callable<V> callable) {
        if (onServerThread) {
            try {
                return Futures.immediateFuture(callable.call());
            } catch (Exception e) {
                return Futures.immediateFailedFuture(e);
            }
        }
        ListenableFutureTask<V> task = ListenableFutureTask.create(callable);
        synchronized (futureTaskQueue) {
            futureTaskQueue.add(task);
        }
        return task;
    }

    /** One server tick (server code running, on its thread): the scheduled tasks, then each world's clock and entities. */
    public void func_71217_p() {
        FMLCommonHandler.instance().runOn(Side.SERVER, () -> onThread(true, () -> {
            List<ListenableFutureTask<?>> tasks;
            synchronized (futureTaskQueue) {
                tasks = new ArrayList<>(futureTaskQueue);
                futureTaskQueue.clear();
            }
            for (ListenableFutureTask<?> task : tasks) {
                task.run();
            }
            for (WorldServer world : field_71305_c) {
                world.func_72835_b();
                world.func_72939_s();
            }
            return null;
        }));
    }

    /** Runs the step on the server thread or, for the network's handlers, off it. */
    public <T> T onThread(boolean serverThread, Supplier<T> step) {
        boolean before = onServerThread;
        onServerThread = serverThread;
        try {
            return step.get();
        } finally {
            onServerThread = before;
        }
    }

    // ---- the console as a command sender ----

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }
}
