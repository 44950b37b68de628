// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Bootstrap;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * The start: loads the mods on the class path as the host does, starts the server with one world
 * and one player whose client is this JVM, ticks both sides and runs command lines as that player.
 * Usage: {@code Start [--dev] [runDir]}; each line on standard input is a command, and what the
 * player is told is printed (the game's own output goes to standard error, as a log would).
 */
public class Start {

    public static final String PLAYER_NAME = "Player";

    public final MinecraftServer server;
    public final WorldServer world;
    /** The server's player; a respawn replaces it (see respawn). */
    public EntityPlayerMP player;
    public final Minecraft mc;
    public final EntityPlayerSP clientPlayer;
    private int serverSeen;
    private int clientSeen;

    private Start(MinecraftServer server, WorldServer world, EntityPlayerMP player, Minecraft mc, EntityPlayerSP clientPlayer) {
        this.server = server;
        this.world = world;
        this.player = player;
        this.mc = mc;
        this.clientPlayer = clientPlayer;
    }

    public static Start load(File runDir, boolean dev) {
        Launch.blackboard.put("fml.deobfuscatedEnvironment", dev);
        Bootstrap.func_151354_b();
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Loader loader = Loader.instance();
        loader.loadMods(Thread.currentThread().getContextClassLoader(), fml.getSide());
        File config = new File(runDir, "config");
        config.mkdirs();
        loader.post(new FMLPreInitializationEvent(config));
        register("blocks", ForgeRegistries.BLOCKS);
        register("items", ForgeRegistries.ITEMS);
        register("potions", ForgeRegistries.POTIONS);
        register("soundevents", ForgeRegistries.SOUND_EVENTS);
        Minecraft mc = Minecraft.func_71410_x();
        RenderingRegistry.loadEntityRenderers(mc.func_175598_ae());
        loader.post(new FMLInitializationEvent());

        fml.setEffectiveSide(Side.SERVER);
        MinecraftServer server = new MinecraftServer();
        WorldServer world = new WorldServer(server, 0);
        server.field_71305_c = new WorldServer[] { world };
        fml.setMinecraftServerInstance(server);
        loader.post(new FMLServerStartingEvent(server));
        EntityPlayerMP player = new EntityPlayerMP(server, world, PLAYER_NAME);
        server.func_184103_al().setOpLevel(PLAYER_NAME, 4);

        // The client joins: its world and player (under the server player's id), then its connection.
        fml.setEffectiveSide(Side.CLIENT);
        mc.field_71441_e = new WorldClient(0);
        EntityPlayerSP clientPlayer = new EntityPlayerSP(mc.field_71441_e, PLAYER_NAME);
        clientPlayer.func_145769_d(player.func_145782_y());
        mc.field_71439_g = clientPlayer;
        mc.func_175598_ae().field_78734_h = clientPlayer;
        mc.field_71441_e.func_72838_d(clientPlayer);
        NetworkRegistry.INSTANCE.setClientConnection(player.field_71135_a);

        fml.setEffectiveSide(Side.SERVER);
        server.func_184103_al().addPlayer(player);
        world.func_72838_d(player);
        fml.setEffectiveSide(Side.CLIENT);

        Start start = new Start(server, world, player, mc, clientPlayer);
        start.tick(1);
        start.serverSeen = player.receivedMessages.size();
        start.clientSeen = clientPlayer.receivedMessages.size();
        return start;
    }

    private static <T extends IForgeRegistryEntry<T>> void register(String name, IForgeRegistry<T> registry) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", name), registry));
    }

    /** Each tick: the server's, then the client's. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.func_71217_p();
            mc.runTick();
        }
    }

    /**
     * The dead player clicks Respawn: in the server's next tick the player list makes the new
     * player entity, which from then on is this start's player.
     */
    public EntityPlayerMP respawn() {
        server.func_152344_a(() -> {
            player = server.func_184103_al().recreatePlayerEntity(player, 0, false);
            serverSeen = 0;
        });
        tick(1);
        return player;
    }

    /**
     * Sends the line as the player's chat: the server runs it as a command in its next tick. Returns
     * what the player was told since the last line (on the server, then on its client).
     */
    public List<String> command(String line) {
        server.func_152344_a(() -> server.func_71187_D().func_71556_a(player, line));
        tick(1);
        List<String> told = new ArrayList<>();
        serverSeen = told(player, serverSeen, told);
        clientSeen = told(clientPlayer, clientSeen, told);
        return told;
    }

    private static int told(EntityPlayer who, int seen, List<String> into) {
        for (int i = seen; i < who.receivedMessages.size(); i++) {
            into.add(who.receivedMessages.get(i).func_150260_c());
        }
        return who.receivedMessages.size();
    }

    public static void main(String[] args) throws IOException {
        List<String> options = new ArrayList<>(Arrays.asList(args));
        boolean dev = options.remove("--dev");
        File runDir = new File(options.isEmpty() ? "run" : options.get(0));
        PrintStream out = System.out;
        System.setOut(System.err);
        Start start = load(runDir, dev);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.trim().isEmpty()) {
                for (String message : start.command(line)) {
                    out.println(message);
                }
            }
        }
        out.flush();
    }
}
