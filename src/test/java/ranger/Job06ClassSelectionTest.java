/*
 * Drives the class selection screen from the client side: openBook selects slot 0, right-clicks
 * and returns the GuiClassSelect that opens, and click presses buttons by id. Each test then
 * checks the server player's nation, class, level and class crafting tables, and in the first test
 * the client copy too. table maps a class id to the item of its crafting table block through
 * RABlockLoader's map.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.Item;

import ranger.blocks.RABlockLoader;
import ranger.gui.GuiClassSelect;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 6: the class selection book opens GuiClassSelect; its buttons set nation and class on the server. */
public class Job06ClassSelectionTest extends HostTestBase {

    private GuiScreen openBook() {
        // Any open screen is closed first so that the right-click reaches the held item.
        host.mc.func_147108_a(null);
        host.player.field_71071_by.field_70461_c = 0; // slot 0 holds the book a new player gets
        // One tick lets the slot change reach the server before the click.
        host.tick(1);
        host.mc.field_71442_b.rightClick();
        assertTrue(host.mc.field_71462_r instanceof GuiClassSelect);
        return host.mc.field_71462_r;
    }

    private static Item table(String classId) {
        return Item.func_150898_a(RABlockLoader.getBlock(RABlockLoader.craftingTableMap.get(classId)));
    }

    @Test
    public void bookThenAraluenThenRangerSetsTheServerPlayerAndSyncs() throws IOException {
        IRpgData server = RpgData.getRpgData(host.player);
        GuiScreen screen = openBook();
        click(screen, 40); // Araluen: its classes are listed
        click(screen, 4);  // Ranger
        // Picking a class closes the screen; the two ticks give the server time to apply the
        // choice and sync it back, which the client checks below rely on.
        assertNull(host.mc.field_71462_r);
        host.tick(2);
        assertEquals("araluen", server.getNation());
        assertEquals("ranger", server.getClassId());
        assertEquals(1, server.getLevel());
        // The class choice also hands out exactly one crafting table for that class, on both
        // sides.
        assertEquals(1, count(host.player, table("ranger")));
        IRpgData client = RpgData.getRpgData(host.clientPlayer);
        assertEquals("araluen", client.getNation());
        assertEquals("ranger", client.getClassId());
        assertEquals(1, client.getLevel());
        assertEquals(1, count(host.clientPlayer, table("ranger")));
    }

    @Test
    public void sameClassAgainGivesNoSecondTableAndKeepsAHigherLevel() throws IOException {
        IRpgData server = RpgData.getRpgData(host.player);
        // Button 1 alone sets the skandia nation and the skandian_warrior class, as the table
        // count below shows.
        click(openBook(), 1); // Skandian
        host.tick(2);
        server.setLevel(6);
        int tables = count(host.player, table("skandian_warrior"));
        assertEquals(1, tables);
        // Picking the same class a second time keeps level 6 instead of resetting it to 1, and
        // gives no second table.
        click(openBook(), 1);
        host.tick(2);
        assertEquals("skandia", server.getNation());
        assertEquals(6, server.getLevel());
        assertEquals(tables, count(host.player, table("skandian_warrior")));
    }

    @Test
    public void exitAfterPickingANationSendsNothing() throws IOException {
        IRpgData server = RpgData.getRpgData(host.player);
        server.setNation("scotti");
        server.setClassId("scotti_warrior");
        // Tables for ranger and for the clicked nation's class are summed, to show that none was
        // given.
        int tables = count(host.player, table("ranger")) + count(host.player, table("temujai_warrior"));
        GuiScreen screen = openBook();
        click(screen, 41); // Temujai: its classes
        click(screen, 55); // Exit
        assertNull(host.mc.field_71462_r);
        host.tick(2);
        assertEquals("scotti", server.getNation());
        assertEquals("scotti_warrior", server.getClassId());
        assertEquals(tables, count(host.player, table("ranger")) + count(host.player, table("temujai_warrior")));
    }

    @Test
    public void backOnlyBringsBackTheNationList() throws IOException {
        IRpgData server = RpgData.getRpgData(host.player);
        server.setNation("scotti");
        server.setClassId("scotti_warrior");
        GuiScreen screen = openBook();
        click(screen, 40); // Araluen: its classes
        click(screen, 56); // Back, over the Nihon-Ja slot of the nation list
        host.tick(2);
        // Back keeps the same screen object and shows the nation list again; nothing was sent, so
        // the class is unchanged until Scotti is clicked.
        assertSame(screen, host.mc.field_71462_r);
        assertEquals(8, screen.getButtonList().size()); // the seven nations and Exit
        assertEquals("scotti_warrior", server.getClassId());
        click(screen, 3); // Scotti
        host.tick(2);
        assertEquals("scotti", server.getNation());
    }
}
