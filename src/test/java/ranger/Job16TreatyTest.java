/*
 * Checks the treaty item from a right click through to the saved world data. Each test puts
 * treaties in the player's main hand and right-clicks through the client controller. It then reads
 * back three things: the chat text the player got, how many treaties are still held, and the
 * alliances stored in RAWorldData. setUp makes the player an araluen with no messages before each
 * test. The save test writes the per-world storage and unloads it, so the next data() call reads
 * the alliances back from what was written.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;

import ranger.items.RAItemLoader;
import ranger.rpg.RpgData;
import ranger.util.RAWorldData;

/** Job 16: a treaty (its metadata picks the nation) allies the player's nation with it, in the world's saved data. */
public class Job16TreatyTest extends HostTestBase {

    // metadata = the nation's place in nations.json
    private static final int SKANDIA = 1, TEMUJAI = 2, ARRIDA = 4;

    @Before
    public void setUp() {
        host.player.receivedMessages.clear();
        // Tests that switch the player's nation count on this reset to start again from araluen.
        RpgData.getRpgData(host.player).setNation("araluen");
    }

    /** Right click with two treaties of that metadata; what the player was told. */
    private static List<String> useTreaty(int meta) {
        // Two treaties, so a used one leaves one behind and a refused one leaves two, which held()
        // tells apart.
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(RAItemLoader.getItem("treaty"), 2, meta));
        // Cleared after the hand changes, so only what this right click caused is returned.
        host.player.receivedMessages.clear();
        host.mc.field_71442_b.rightClick();
        return host.player.receivedMessages.stream().map(ITextComponent::func_150260_c).collect(Collectors.toList());
    }

    private static void assertTold(String message, List<String> told) {
        // The whole list is the failure message, so a missing or extra message shows what was
        // actually said.
        assertEquals(told.toString(), 1, told.size());
        // Only the ending is compared, so text put in front of the message does not fail the
        // check.
        assertTrue(told.get(0), told.get(0).endsWith(message));
    }

    private static RAWorldData data() {
        return RAWorldData.get(host.world);
    }

    private static int held() {
        return host.player.func_184614_ca().func_190916_E();
    }

    @Test
    public void aTreatyAlliesBothNationsUsesItselfUpAndIsKeptThroughASave() {
        assertTold("Created an alliance with Skandia!", useTreaty(SKANDIA));
        assertEquals(1, held());
        assertTrue(data().areNationsAllied("araluen", "skandia"));
        assertTrue(data().areNationsAllied("skandia", "araluen"));
        assertFalse(data().areNationsAllied("araluen", "temujai"));

        host.world.getPerWorldStorage().func_75744_a(); // the world is saved, then loaded again
        host.world.getPerWorldStorage().unloadAll();
        assertTrue(data().areNationsAllied("skandia", "araluen"));
        // Exactly one ally after reloading: the treaty added skandia and nothing else to araluen.
        assertEquals(Collections.singleton("skandia"), data().getAllies("araluen"));
    }

    @Test
    public void ownNationNoNationAndAnExistingAllianceAreToldAndKeepTheTreaty() {
        assertTold("You are already a part of that nation!", useTreaty(0));
        assertEquals(2, held());
        // A refused treaty for the player's own nation must not have written a self-alliance
        // either.
        assertFalse(data().getAllies("araluen").contains("araluen"));

        RpgData.getRpgData(host.player).setNation("");
        assertTold("You don't belong to a nation!", useTreaty(TEMUJAI));
        assertEquals(2, held());
        // With no nation, the empty id must not end up in the treaty nation's allies.
        assertFalse(data().getAllies("temujai").contains(""));

        RpgData.getRpgData(host.player).setNation("nihon_ja");
        // The alliance exists before the treaty is used, so the treaty meets the already-allied
        // case.
        data().addTreaty("nihon_ja", "temujai");
        assertTold("Already allied with Temujai!", useTreaty(TEMUJAI));
        assertEquals(2, held());

        // Metadata 99 matches no nation, so nothing is said and both treaties stay.
        assertTrue("an unknown nation's treaty does nothing", useTreaty(99).isEmpty());
        assertEquals(2, held());
    }

    @Test
    public void anArridaTreatyAlsoAlliesWithTheBedullin() {
        RpgData.getRpgData(host.player).setNation("scotti");
        useTreaty(ARRIDA);
        // Two allies for scotti: one Arrida treaty added both arrida and bedullin, and the next
        // asserts check each of them with the names in reverse order.
        assertEquals(2, data().getAllies("scotti").size());
        assertTrue(data().areNationsAllied("bedullin", "scotti"));
        assertTrue(data().areNationsAllied("arrida", "scotti"));
    }
}
