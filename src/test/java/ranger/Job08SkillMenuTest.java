/*
 * Drives the skill menu through the test host: each test sets the player's class and level by chat
 * command, presses H to open GuiNewSkillMenu and clicks buttons by index through press. Assertions
 * read the server-side and client-side IRpgData of the same player, so they show that spending and
 * resetting reach both sides. The @Before step closes any open screen, fetches both data objects,
 * then sets the class to ranger.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import ranger.gui.GuiNewSkillMenu;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 8: H opens GuiNewSkillMenu; unlock / upgrade spends skill points on the server; Reset clears them. */
public class Job08SkillMenuTest extends HostTestBase {

    // Ranger buttons in category order: stealth first (escape: costs 1, 1, 2; agility; stealth_kill).
    private static final int ESCAPE = 0;
    /**
     * Its first level costs 2, more than the 1 point a level-1 player holds, so the second test's
     * upgrade is refused.
     */
    private static final int STEALTH_KILL = 2; // costs 2
    /**
     * LEVEL upgrades the skill chosen by the previous press; RESET clears every level and closes
     * the menu.
     */
    private static final int LEVEL = 100;
    private static final int RESET = 101;

    private IRpgData server;
    private IRpgData client;

    @Before
    public void ranger() {
        host.mc.func_147108_a(null);
        server = RpgData.getRpgData(host.player);
        client = RpgData.getRpgData(host.clientPlayer);
        host.command("/setRAClass Player ranger");
    }

    /** A frame, as the host draws one between clicks (the screen sets its buttons' state there). */
    private static GuiNewSkillMenu frame() {
        assertTrue(host.mc.field_71462_r instanceof GuiNewSkillMenu);
        host.mc.field_71462_r.func_73863_a(0, 0, 0F);
        return (GuiNewSkillMenu) host.mc.field_71462_r;
    }

    private static void press(int button) throws IOException {
        click(frame(), button);
        // Two ticks let the click reach the server and the updated data come back before anything
        // is checked.
        host.tick(2);
    }

    @Test
    public void hOpensTheMenuUnlockAndUpgradeSpendPointsAndResetClears() throws IOException {
        // Level 4 gives 4 points; escape costs 1, 1 then 2, so the three LEVEL presses leave 3,
        // then 2, then 0.
        host.command("/setRALevel Player 4");
        host.mc.pressKey(Keyboard.KEY_H);
        press(ESCAPE);
        press(LEVEL);
        assertEquals(1, server.getSkillLevel("escape"));
        assertEquals(3, server.getAvailableSkillPoints());
        press(LEVEL);
        press(LEVEL);
        assertEquals(3, server.getSkillLevel("escape"));
        assertEquals(0, server.getAvailableSkillPoints());
        assertEquals(3, client.getSkillLevel("escape"));

        // The message count taken before the reset gives the index at which the reset message must
        // appear.
        int told = host.clientPlayer.receivedMessages.size();
        press(RESET);
        assertNull(host.mc.field_71462_r);
        assertEquals("Reset skill levels!", host.clientPlayer.receivedMessages.get(told).func_150260_c());
        assertEquals(0, server.getSkillLevel("escape"));
        assertEquals(0, client.getSkillLevel("escape"));
        assertEquals(4, server.getAvailableSkillPoints());
    }

    @Test
    public void noPointsFullyUpgradedOrNoClassDoNothing() throws IOException {
        host.command("/setRALevel Player 1");
        host.mc.pressKey(Keyboard.KEY_H);
        press(STEALTH_KILL);
        press(LEVEL);
        assertEquals(0, server.getSkillLevel("stealth_kill"));
        assertEquals(0, client.getSkillLevel("stealth_kill"));
        assertEquals(1, server.getAvailableSkillPoints());

        // Escape is set straight to its top level 3, which spends 1 + 1 + 2 = 4 of the 9 points,
        // so the 5 checked after the LEVEL press show the upgrade cost nothing.
        host.command("/setRALevel Player 9");
        server.setSkillLevel("escape", 3);
        client.setSkillLevel("escape", 3);
        host.mc.pressKey(Keyboard.KEY_H);
        press(ESCAPE);
        press(LEVEL);
        assertEquals(3, server.getSkillLevel("escape"));
        assertEquals(5, server.getAvailableSkillPoints());

        host.mc.func_147108_a(null);
        server.setClassId("");
        client.setClassId("");
        host.mc.pressKey(Keyboard.KEY_H);
        assertNull(host.mc.field_71462_r);
    }
}
