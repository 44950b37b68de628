/*
 * Runs the /setRAClass, /setRANation and /setRALevel command lines through host.command as an op,
 * then checks the server player's RPG data, the client copy and what the sender was told. data()
 * fetches both sides' IRpgData before each test and grants op level 4, so every command starts
 * authorised. After each command, assertClientMatches compares the two copies field by field to
 * prove the sync. The last test lowers the op level to reach the permission check.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import host.Start;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 2: the three commands run by an op player, as the server runs a typed command line. */
public class Job02CommandsTest extends HostTestBase {

    private IRpgData server;
    private IRpgData client;

    @Before
    public void data() {
        server = RpgData.getRpgData(host.player);
        client = RpgData.getRpgData(host.clientPlayer);
        host.server.func_184103_al().setOpLevel(Start.PLAYER_NAME, 4);
    }

    /**
     * Skill levels are read for each side's own current class, so a class change that reached only
     * the server also shows up as a mismatch here.
     */
    private void assertClientMatches() {
        assertEquals(server.getNation(), client.getNation());
        assertEquals(server.getClassId(), client.getClassId());
        assertEquals(server.getLevel(), client.getLevel());
        assertEquals(server.getXP(), client.getXP());
        assertEquals(server.getSkillLevelsForClass(server.getClassId()), client.getSkillLevelsForClass(client.getClassId()));
    }

    @Test
    public void commandsSetTheDataAndSyncItToTheClient() {
        server.setSkillLevel("araluen_knight", "charge", 2);
        // An empty list from host.command means the sender was told nothing; the charge level set
        // just above for araluen_knight must then be reset to 0 by the class change.
        assertEquals(Collections.emptyList(), host.command("/setRAClass Player araluen_knight"));
        assertEquals("araluen_knight", server.getClassId());
        assertEquals(0, server.getSkillLevel("araluen_knight", "charge"));
        assertClientMatches();

        // With no player name given, the command applies to the sender.
        assertEquals(Collections.emptyList(), host.command("/setRANation araluen"));
        assertEquals("araluen", server.getNation());
        assertClientMatches();

        // The two-argument setSkillLevel writes to the current class, araluen_knight here, so the
        // level command's reset is checked on that class.
        server.setSkillLevel("charge", 3);
        assertEquals(Collections.emptyList(), host.command("/setRALevel 5"));
        assertEquals(5, server.getLevel());
        // Setting level 5 leaves the XP at getXPForLevel(4), the value for the level below the
        // target.
        assertEquals(RpgData.getXPForLevel(4), server.getXP());
        assertEquals(0, server.getSkillLevel("charge"));
        assertClientMatches();
    }

    @Test
    public void levelAndClassClearOnlyTheTargetClassSkills() {
        server.setClassId("ranger");
        server.setSkillLevel("ranger", "escape", 1);
        server.setSkillLevel("senshi", "counter", 2);
        // escape belongs to the current class, ranger, and is cleared, while senshi's counter must
        // stay at 2.
        host.command("/setRALevel Player 3");
        assertEquals(0, server.getSkillLevel("ranger", "escape"));
        assertEquals(2, server.getSkillLevel("senshi", "counter"));

        server.setSkillLevel("ranger", "escape", 1);
        // Now senshi is the target class: its counter is cleared, while ranger's escape, set back
        // to 1 above, survives.
        host.command("/setRAClass Player senshi");
        assertEquals(0, server.getSkillLevel("senshi", "counter"));
        assertEquals(1, server.getSkillLevel("ranger", "escape"));
    }

    @Test
    public void unknownPlayerOrNoRightsIsToldAndNothingChanges() {
        server.setClassId("ranger");
        server.setNation("skandia");
        server.setLevel(2);
        // Each line names a player who is not online, and each must produce exactly one line
        // holding both the not-found key and the name given.
        for (String line : new String[] { "/setRAClass nobody senshi", "/setRANation nobody temujai", "/setRALevel nobody 7" }) {
            List<String> told = host.command(line);
            assertEquals(line, 1, told.size());
            assertTrue(told.get(0), told.get(0).contains("commands.generic.player.notFound") && told.get(0).contains("nobody"));
        }
        // Below the required op level the command answers with only the generic permission key,
        // and the class, nation and level set at the top stay as they were.
        host.server.func_184103_al().setOpLevel(Start.PLAYER_NAME, 1);
        assertEquals(Collections.singletonList("commands.generic.permission"), host.command("/setRALevel 9"));
        assertEquals("ranger", server.getClassId());
        assertEquals("skandia", server.getNation());
        assertEquals(2, server.getLevel());
    }
}
