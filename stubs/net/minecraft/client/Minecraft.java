// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Minecraft {
    private static Minecraft instance;

    // player and world are set by the start once the client joins
    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    /** The player's clicks and digging, client side first, then asked of the server. */
    public final net.minecraft.client.multiplayer.PlayerControllerMP field_71442_b = new net.minecraft.client.multiplayer.PlayerControllerMP(this);
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p;
    public TextureManager field_71446_o;

    public GameSettings gameSettings;
    public RenderItem renderItem;
    public ItemRenderer itemRenderer;
    public RenderManager renderManager;
    public int displayWidth = 854;
    public int displayHeight = 480;

    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ArrayDeque<>();

    protected Minecraft() {
        this.gameSettings = new GameSettings();
        this.field_71466_p = new FontRenderer();
        this.field_71446_o = new TextureManager();
        this.renderItem = new RenderItem();
        this.itemRenderer = new ItemRenderer();
        this.renderManager = new RenderManager(this.field_71446_o, this.renderItem);
        this.renderManager.field_78733_k = this.gameSettings;
        this.renderManager.fontRenderer = this.field_71466_p;
    }

    public static synchronized Minecraft func_71410_x() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public TextureManager func_110434_K() {
        return this.field_71446_o;
    }

    public RenderManager func_175598_ae() {
        return this.renderManager;
    }

    public ItemRenderer func_175597_ag() {
        return this.itemRenderer;
    }

    public RenderItem func_175599_af() {
        return this.renderItem;
    }

    // Closes the open screen, then sets up the new one at the scaled screen size.
    public void func_147108_a(GuiScreen screen) {
        if (this.field_71462_r != null) {
            this.field_71462_r.func_146281_b();
        }
        this.field_71462_r = screen;
        if (screen != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }

    // A key typed in game: its bindings are pressed, then KeyInputEvent is posted.
    public void pressKey(int keyCode) {
        KeyBinding.press(keyCode);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        KeyBinding.release(keyCode);
    }

    // Queued; runs on the next client tick.
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        synchronized (this.scheduledTasks) {
            this.scheduledTasks.add(future);
        }
        return future;
    }

    // One client tick (client code running): scheduled tasks, the world's clock and entities, then the open screen's update.
    public void runTick() {
        FMLCommonHandler.instance().runOn(Side.CLIENT, () -> {
            while (true) {
                ListenableFutureTask<?> task;
                synchronized (this.scheduledTasks) {
                    task = this.scheduledTasks.poll();
                }
                if (task == null) {
                    break;
                }
                task.run();
            }
            if (this.field_71441_e != null) {
                this.field_71441_e.func_72835_b();
                this.field_71441_e.func_72939_s();
            }
            if (this.field_71462_r != null) {
                this.field_71462_r.func_73876_c();
            }
        });
    }
}
