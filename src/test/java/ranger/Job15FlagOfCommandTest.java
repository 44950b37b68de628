package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import ranger.entities.EntityRAStandard;
import ranger.gui.GuiRACommand;
import ranger.items.ItemCommandFlag;
import ranger.rpg.RpgData;

/**
 * Job 15: a right click with the flag of command opens GuiRACommand on the block looked at; its buttons
 * send PacketCommandHired, which keeps the squad on the flag and orders the player's soldiers of that squad.
 */
public class Job15FlagOfCommandTest extends HostTestBase {

    private static final BlockPos TARGET = new BlockPos(0, 65, 20);
    private static ItemCommandFlag FLAG;

    @Before
    public void setUp() {
        FLAG = (ItemCommandFlag) item("flag_of_command");
        clearWorld();
        host.world.func_175656_a(TARGET, Blocks.field_150348_b.func_176223_P());
        for (EntityPlayer p : Arrays.asList(host.player, host.clientPlayer)) {
            p.func_70012_b(0, 64, 0, 0, 0); // looking along +z at the target block
            p.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        }
        host.player.receivedMessages.clear();
        host.tick(1);
    }

    private static EntityRAStandard soldier(double x, double z, int squad, boolean mine) {
        EntityRAStandard s = new EntityRAStandard(host.world);
        RpgData.getRpgData(s).setNation("araluen");
        RpgData.getRpgData(s).setClassId("araluen_knight");
        s.func_70012_b(x, 64, z, 0, 0);
        s.setSquad(squad);
        if (mine) {
            s.func_193101_c(host.player);
            RpgData.getRpgData(host.player).getHiredEntityUUIDs().add(s.func_110124_au());
        }
        host.world.func_72838_d(s);
        return s;
    }

    private static ItemStack flag(int squad) {
        ItemStack stack = new ItemStack(FLAG);
        FLAG.setSquad(stack, squad);
        return stack;
    }

    /** Right click with what the player holds; the screen it opened, if any. */
    private static GuiScreen openFlag() {
        host.mc.func_147108_a(null);
        host.mc.field_71442_b.rightClick();
        return host.mc.field_71462_r;
    }

    /** A click on the button, then the server's tick that handles the packet. */
    private static void order(GuiScreen screen, int id) throws Exception {
        click(screen, id);
        host.tick(1);
    }

    private static void assertPos(EntityRAStandard s, float x, float y, float z) {
        assertEquals(x, s.getDefendPosX(), 0);
        assertEquals(y, s.getDefendPosY(), 0);
        assertEquals(z, s.getDefendPosZ(), 0);
    }

    @Test
    public void flagScreenKeepsTheSquadAndHoldPositionLinesUpThatSquadAtTheTarget() throws Exception {
        EntityRAStandard a = soldier(1, 1, 1, true), other = soldier(2, 2, 2, true), b = soldier(3, 3, 1, true);
        EntityRAStandard far = soldier(60, 90, 1, true), stranger = soldier(1, 3, 1, false);
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(FLAG));
        GuiScreen screen = openFlag();
        assertTrue(screen instanceof GuiRACommand);

        order(screen, 4); // Change Squad: 0 -> 1, kept on the server's flag; the screen stays
        assertEquals(1, FLAG.getSquad(host.player.func_184614_ca()));
        assertSame(screen, host.mc.field_71462_r);
        assertEquals(0, a.getAction() + other.getAction() + far.getAction());

        order(screen, 1); // Hold Position
        assertNull(host.mc.field_71462_r);
        // yaw 0: the line runs east to west through the target, the first soldier just east of it
        assertEquals(1, a.getAction());
        assertPos(a, 0, 65, 20);
        assertEquals(1, b.getAction());
        assertPos(b, -1, 65, 20);
        assertEquals("too far: left as it was", 0, far.getAction());
        assertPos(far, 0, 0, 0);
        assertEquals(1, host.player.receivedMessages.size());
        assertTrue(host.player.receivedMessages.get(0).func_150260_c().endsWith("That position is too far for Araluen Knight"));
        assertEquals(0, other.getAction());
        assertEquals(0, stranger.getAction());
        assertPos(stranger, 0, 0, 0);
    }

    @Test
    public void squadZeroOrdersEveryLivingSoldierOfMineAndGuardOrFollowMoveNoPosition() throws Exception {
        EntityRAStandard a = soldier(1, 1, 1, true), b = soldier(2, 2, 2, true), dead = soldier(3, 3, 0, true);
        dead.setIsCorpse(true);
        host.player.func_184611_a(EnumHand.MAIN_HAND, flag(0));
        order(openFlag(), 2); // Guard Me
        assertEquals(2, a.getAction());
        assertEquals(2, b.getAction());
        assertEquals(0, dead.getAction());
        order(openFlag(), 3); // Follow Me & Attack
        assertEquals(3, a.getAction());
        assertPos(a, 0, 0, 0);
        order(openFlag(), 0); // Attack Position
        assertEquals(0, a.getAction());
        assertPos(b, -1, 65, 20);
    }

    @Test
    public void theOffHandFlagComesFirstSquadsWrapAfterFiveAndNoBlockInSightOpensNothing() throws Exception {
        host.player.func_184611_a(EnumHand.MAIN_HAND, flag(2));
        host.player.func_184611_a(EnumHand.OFF_HAND, flag(5));
        host.tick(1);
        GuiScreen screen = openFlag();
        order(screen, 4);
        assertEquals(0, FLAG.getSquad(host.player.func_184592_cb()));
        assertEquals(2, FLAG.getSquad(host.player.func_184614_ca()));
        order(screen, 4);
        assertEquals(1, FLAG.getSquad(host.player.func_184592_cb()));

        host.clientPlayer.field_70177_z = 180; // away from the block: nothing within 200 blocks
        assertNull(openFlag());
    }
}
