package ranger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import host.Start;
import ranger.items.RAItemLoader;

/** Loads the mod once per test class (each class runs in its own JVM), as the start does. */
public abstract class HostTestBase {

    @ClassRule
    public static final TemporaryFolder RUN_DIR = new TemporaryFolder();

    protected static Start host;

    @BeforeClass
    public static void loadHost() {
        host = Start.load(RUN_DIR.getRoot(), false);
    }

    protected static Item item(String modItem) {
        return RAItemLoader.getItem(modItem);
    }

    /** The living entities of that type in the server world. */
    protected static <T extends Entity> List<T> all(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Entity e : host.world.func_72910_y()) {
            if (type.isInstance(e) && !e.field_70128_L) out.add(type.cast(e));
        }
        return out;
    }

    /** Every entity but the players is killed; the tick takes them out of the world. */
    protected static void clearWorld() {
        for (Entity e : host.world.func_72910_y()) {
            if (!(e instanceof EntityPlayer)) e.func_70106_y();
        }
        host.tick(1);
    }

    protected static void emptyInventory(EntityPlayer p) {
        for (int i = 0; i < p.field_71071_by.func_70302_i_(); i++) p.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
    }

    /** How many of the item the player carries, in any slot. */
    protected static int count(EntityPlayer player, Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack s = player.field_71071_by.func_70301_a(i);
            if (s.func_77973_b() == item) n += s.func_190916_E();
        }
        return n;
    }

    /** A left click at the centre of the button with that id, as the host's input loop gives it. */
    protected static void click(GuiScreen screen, int id) throws IOException {
        for (GuiButton b : screen.getButtonList()) {
            if (b.field_146127_k == id) {
                screen.handleMouseClick(b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + b.field_146121_g / 2, 0);
                return;
            }
        }
        throw new AssertionError("no button " + id + " on " + screen);
    }
}
