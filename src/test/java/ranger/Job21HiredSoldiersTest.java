/*
 * Tests hiring soldiers with gold and then handling them by hand and through their screen. Each
 * test starts with the host player as a level 30 araluen knight with leadership level 1, no hired
 * soldiers, survival mode, an empty inventory, no screen open, and the current message count
 * noted. soldier builds a fully set-up EntityRAStandard near the player; click right-clicks an
 * entity with a given held stack; told returns the chat messages received since it was last
 * called; hiredBy finds loaded soldiers whose UUIDs are on the owner's hired list. The screen
 * tests press GuiHiredSoldier's buttons on the client and check the server's soldier after a few
 * ticks, while the last test sends the update packet directly.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.gui.GuiHiredSoldier;
import ranger.packet.PacketUpdateHired;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 21: hiring soldiers with gold and handling them by hand and through their screen. */
public class Job21HiredSoldiersTest extends HostTestBase {

    /**
     * The host player's RPG data, reset in knight before every test.
     */
    private IRpgData data;
    /**
     * Index of the first chat message told has not yet returned.
     */
    private int told;

    @Before
    public void knight() {
        data = RpgData.getRpgData(host.player);
        data.setNation("araluen");
        data.setClassId("araluen_knight");
        data.setLevel(30);
        data.setSkillLevel("leadership", 1); // value 2
        data.getHiredEntityUUIDs().clear();
        host.player.field_71075_bZ.field_75098_d = false;
        emptyInventory(host.player);
        host.mc.func_147108_a(null);
        // Messages from earlier tests are skipped, so told only sees this test's messages.
        told = host.player.receivedMessages.size();
    }

    @After
    public void clear() {
        clearWorld();
    }

    private EntityRAStandard soldier(String nation, String classId, boolean leader) {
        EntityRAStandard s = new EntityRAStandard(host.world);
        s.func_70012_b(2.5D, 0.0D, 0.5D, 0.0F, 0.0F);
        RpgData.getRpgData(s).setNation(nation);
        RpgData.getRpgData(s).setClassId(classId);
        s.setLeader(leader);
        // No horse is created for hand-built soldiers; a hired soldier may still come mounted.
        s.createHorse = false;
        // Initial spawn setup runs before the soldier joins the world, so its class gear is
        // already on when it appears.
        s.func_180482_a(host.world.func_175649_E(s.func_180425_c()), null);
        host.world.func_72838_d(s);
        return s;
    }

    private void click(Entity target, ItemStack held) {
        host.player.func_184611_a(EnumHand.MAIN_HAND, held);
        host.mc.field_71442_b.rightClickEntity(target);
    }

    private List<String> told() {
        List<String> out = new ArrayList<>();
        for (int i = told; i < host.player.receivedMessages.size(); i++) {
            out.add(host.player.receivedMessages.get(i).func_150260_c());
        }
        // The mark moves forward, so calling told again returns only newer messages.
        told = host.player.receivedMessages.size();
        return out;
    }

    private List<EntityRAStandard> hiredBy(IRpgData owner) {
        List<EntityRAStandard> out = new ArrayList<>();
        for (Entity e : host.world.func_72910_y()) {
            // Matches by UUID against the owner's list. The result follows the world's entity
            // order, which the limit test takes as the order of hiring.
            if (e instanceof EntityRAStandard && owner.getHiredEntityUUIDs().contains(e.func_110124_au())) out.add((EntityRAStandard) e);
        }
        return out;
    }

    @Test
    public void goldHiresAFollowerOfTheLeadersNationAndClass() {
        EntityRAStandard leader = soldier("araluen", "araluen_knight", true);
        // Three gold in hand: one hire uses one, leaving 2.
        click(leader, new ItemStack(Items.field_151043_k, 3));
        List<EntityRAStandard> hired = hiredBy(data);
        assertEquals(1, hired.size());
        EntityRAStandard s = hired.get(0);
        assertSame(host.player, s.func_70902_q());
        assertFalse(s.isLeader());
        assertEquals(EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK, s.getAction());
        assertEquals("araluen", RpgData.getRpgData(s).getNation());
        assertEquals("araluen_knight", RpgData.getRpgData(s).getClassId());
        assertTrue(s.func_104002_bU());
        assertEquals(2, host.player.func_184614_ca().func_190916_E());
        // The hired soldier also exists in the client world under the same entity id.
        assertNotNull(host.mc.field_71441_e.func_73045_a(s.func_145782_y()));
    }

    @Test
    public void hireLimitWarnsThenReplacesTheOldestSoldier() {
        EntityRAStandard leader = soldier("araluen", "araluen_knight", true);
        click(leader, new ItemStack(Items.field_151043_k));
        // The first hire stays within the limit and says nothing.
        assertEquals(new ArrayList<String>(), told());
        click(leader, new ItemStack(Items.field_151043_k));
        List<String> warn = told();
        // Leadership level 1 gives a limit of 2, so the second hire brings a warning naming that
        // limit.
        assertEquals(2, warn.size());
        assertTrue(warn.get(0), warn.get(0).endsWith("Warning: You have reached your limit of 2 Araluen Knights"));
        EntityRAStandard first = hiredBy(data).get(0);
        click(leader, new ItemStack(Items.field_151043_k));
        // A third hire over the limit drops one soldier from the list, and the list stays at 2.
        assertTrue(told().get(0).contains("You have reached your hiring limit! One of your existing soldiers has been deleted."));
        assertEquals(2, data.getHiredEntityUUIDs().size());
        assertFalse(data.getHiredEntityUUIDs().contains(first.func_110124_au()));
        // The struck-off soldier removes itself within 101 ticks.
        host.tick(101);
        assertTrue("a soldier struck off the list leaves", first.field_70128_L);
        assertEquals(2, hiredBy(data).size());
    }

    @Test
    public void whoMayHireAndWhomIsRuledOut() {
        EntityRAStandard knightLeader = soldier("araluen", "araluen_knight", true);
        // With leadership 0 no hire is possible at all.
        data.setSkillLevel("leadership", 0);
        click(knightLeader, new ItemStack(Items.field_151043_k));
        assertTrue(told().get(0).endsWith("You can't hire any soldiers, level up your leadership skill!"));

        data.setClassId("ranger");
        click(knightLeader, new ItemStack(Items.field_151043_k));
        assertTrue(told().get(0).endsWith("Rangers can only hire other rangers!"));
        EntityRAStandard rangerLeader = soldier("araluen", "ranger", true);
        // Level 24 is refused an apprentice, and level 25 is accepted.
        data.setLevel(24);
        click(rangerLeader, new ItemStack(Items.field_151043_k));
        assertTrue(told().get(0).endsWith("You must be a full Ranger to take an Apprentice"));
        data.setLevel(25);
        click(rangerLeader, new ItemStack(Items.field_151043_k));
        assertEquals(1, hiredBy(data).size());

        // not a leader, or another nation: nothing is hired and the gold stays
        data.setClassId("araluen_knight");
        // Leadership is raised so the limit cannot be the reason the next two hires fail.
        data.setSkillLevel("leadership", 3);
        click(soldier("araluen", "araluen_knight", false), new ItemStack(Items.field_151043_k));
        click(soldier("skandia", "skandian_warrior", true), new ItemStack(Items.field_151043_k));
        assertEquals(1, data.getHiredEntityUUIDs().size());
        // Each click hands over a new single gold item; this one is still held, so no gold was
        // taken.
        assertEquals(1, host.player.func_184614_ca().func_190916_E());
    }

    @Test
    public void saddleFoodAndItemsForAnOwnedSoldier() {
        EntityRAStandard leader = soldier("araluen", "araluen_knight", true);
        click(leader, new ItemStack(Items.field_151043_k));
        EntityRAStandard s = hiredBy(data).get(0);
        if (s.func_184187_bx() != null) { // a lance comes with a horse: start on foot
            s.func_184187_bx().func_70106_y();
            s.func_184210_p();
        }

        // Using a saddle mounts the soldier on a new horse and uses up the saddle.
        click(s, new ItemStack(Items.field_151141_av));
        assertTrue(s.func_184187_bx() instanceof EntityCustomHorse);
        assertTrue(host.player.func_184614_ca().func_190926_b());

        // The soldier is 10 below maximum; the food restores 3, leaving it 7 below.
        s.func_70606_j(s.func_110138_aP() - 10);
        click(s, new ItemStack(Items.field_151147_al));
        assertEquals(s.func_110138_aP() - 7, s.func_110143_aJ(), 0.01F);
        assertTrue(told().get(0).endsWith("Healed to " + (int) s.func_110143_aJ() + " health!"));
        s.func_70606_j(s.func_110138_aP());
        // At full health the food is refused, and the stack of one stays in hand.
        click(s, new ItemStack(Items.field_151147_al));
        assertTrue(told().get(0).endsWith("Full health!"));
        assertEquals(1, host.player.func_184614_ca().func_190916_E());

        // locked (the default): a given item is not taken
        ItemStack before = s.func_184614_ca();
        click(s, new ItemStack(item("long_sword")));
        assertSame(before, s.func_184614_ca());
        assertEquals(1, host.player.func_184614_ca().func_190916_E());

        // Unlocked, with the off hand emptied before the sword and shield are given.
        s.setLocked(false);
        s.func_184201_a(EntityEquipmentSlot.OFFHAND, ItemStack.field_190927_a);
        click(s, new ItemStack(item("long_sword")));
        assertSame(item("long_sword"), s.func_184614_ca().func_77973_b());
        assertTrue(host.player.func_184614_ca().func_190926_b());
        // Looks for a dropped item entity carrying the soldier's previous main-hand item.
        boolean dropped = false;
        for (Entity e : host.world.func_72910_y()) {
            dropped |= e instanceof EntityItem && ((EntityItem) e).getItem().func_77973_b() == before.func_77973_b();
        }
        assertTrue("the old weapon is dropped", dropped);
        click(s, new ItemStack(item("araluen_shield")));
        assertSame(item("araluen_shield"), s.func_184592_cb().func_77973_b());
        // One tick for the server to send the changes to the client copy checked below.
        host.tick(1);
        EntityRAStandard copy = (EntityRAStandard) host.mc.field_71441_e.func_73045_a(s.func_145782_y());
        assertSame("the client's copy is told its equipment", item("long_sword"), copy.func_184614_ca().func_77973_b());
        assertSame(item("araluen_shield"), copy.func_184592_cb().func_77973_b());
        assertFalse("and its changed data entries", copy.isLocked());
    }

    @Test
    public void givingAnItemSetsTheDropChanceOfTheSlotItWentTo() throws Exception {
        click(soldier("araluen", "araluen_knight", true), new ItemStack(Items.field_151043_k));
        EntityRAStandard s = hiredBy(data).get(0);
        s.setLocked(false);
        for (String given : new String[] { "long_sword", "araluen_shield", "araluen_knight_helm" }) click(s, new ItemStack(item(given)));
        // These private arrays in EntityLiving hold each slot's drop chance. Armour is ordered
        // feet, legs, chest, head, so the given helm is the 2.0 at the end, and the hand array
        // covers the main hand and the off hand.
        Field armour = EntityLiving.class.getDeclaredField("field_184655_bs");
        Field hands = EntityLiving.class.getDeclaredField("field_82174_bp");
        armour.setAccessible(true);
        hands.setAccessible(true);
        assertEquals("[0.0, 0.0, 0.0, 2.0]", Arrays.toString((float[]) armour.get(s)));
        assertEquals("[2.0, 2.0]", Arrays.toString((float[]) hands.get(s)));
    }

    @Test
    public void emptyHandOpensTheScreenWhoseButtonsReachTheServerSoldier() throws Exception {
        EntityRAStandard stranger = soldier("araluen", "araluen_knight", false);
        click(stranger, ItemStack.field_190927_a);
        host.tick(2);
        // A soldier with no owner opens no screen for the player.
        assertNull("only the owner gets the screen", host.mc.field_71462_r);

        click(soldier("araluen", "araluen_knight", true), new ItemStack(Items.field_151043_k));
        EntityRAStandard s = hiredBy(data).get(0);
        click(s, ItemStack.field_190927_a);
        host.tick(2);
        assertTrue(host.mc.field_71462_r instanceof GuiHiredSoldier);
        GuiHiredSoldier gui = (GuiHiredSoldier) host.mc.field_71462_r;

        // The panel is 248 × 166 and centred. For example, on a screen 400 wide its left edge is
        // at 76, so this click lands at x 86.
        gui.handleMouseClick((gui.field_146294_l - 248) / 2 + 10, (gui.field_146295_m - 166) / 2 + 10, 0); // the name field
        // Types 'K', whose LWJGL key code is 37, into the name field.
        gui.handleKeyTyped('K', 37);
        press(gui, "Hold Position");
        press(gui, "Unlock Items");
        press(gui, "Change Squad");
        host.tick(2);
        assertEquals("K", s.func_95999_t());
        assertEquals(EntityRAHumanoid.ACTION_HOLD_POSITION, s.getAction());
        // The defend point is taken from the client copy's position, which is where the screen saw
        // the soldier.
        assertEquals("defend here: where the screen sees it", (float) host.mc.field_71441_e.func_73045_a(s.func_145782_y()).field_70165_t, s.getDefendPosX(), 0.001F);
        assertFalse(s.isLocked());
        assertEquals(1, s.getSquad());

        // Both the server and client player are moved, so the Set Position button records the same
        // point whichever side's copy it reads.
        host.player.func_70634_a(7.0D, 3.0D, -4.0D);
        host.clientPlayer.func_70634_a(7.0D, 3.0D, -4.0D);
        press(gui, "Set Position");
        host.tick(2);
        assertEquals(7.0F, s.getDefendPosX(), 0.001F);
        assertEquals(3.0F, s.getDefendPosY(), 0.001F);
        assertEquals(-4.0F, s.getDefendPosZ(), 0.001F);

        host.mc.func_147108_a(null);
        click(s, ItemStack.field_190927_a);
        host.tick(2);
        press((GuiHiredSoldier) host.mc.field_71462_r, "Lock Items");
        host.tick(2);
        // The reopened screen sends its name field along with the lock change, and the name is
        // still K.
        assertEquals("the screen opened again sends the name it was shown", "K", s.func_95999_t());
    }

    @Test
    public void anUpdateFromAnotherThanTheOwnerChangesNothing() {
        EntityRAStandard stranger = soldier("araluen", "araluen_knight", false);
        int squad = stranger.getSquad();
        // The arguments are the entity id, name, defend x, y and z, action, locked flag and squad;
        // the stranger has no owner, so nothing applies.
        Ranger.RANGER_CHANNEL.sendToServer(new PacketUpdateHired(stranger.func_145782_y(), "K", 7, 3, -4, EntityRAHumanoid.ACTION_HOLD_POSITION, true, squad + 1));
        host.tick(2);
        assertFalse("K".equals(stranger.func_95999_t()));
        assertEquals(squad, stranger.getSquad());
    }

    private static void press(GuiHiredSoldier gui, String label) throws Exception {
        for (GuiButton b : gui.getButtonList()) {
            if (b.field_146126_j.equals(label)) {
                // Clicks one pixel inside the button's top-left corner, which is inside its
                // bounds.
                gui.handleMouseClick(b.field_146128_h + 1, b.field_146129_i + 1, 0);
                return;
            }
        }
        // A label with no matching button fails the test rather than pressing nothing.
        throw new AssertionError("no button " + label);
    }
}
