/*
 * Checks class crafting. Right-clicking a ranger crafting table opens GuiRACrafting, selecting a
 * recipe and pressing Craft sends PacketCraft, and the server crafts only when the inputs are held
 * and the class matches. rangerAtTheTable closes any screen, empties the inventory, clears the
 * flag the milk test sets for its creative case, makes the player a ranger by command and places
 * the ranger's table, so item counts start at zero. Recipes are also read straight from
 * RACrafting, and one test registers its own recipe for a test class.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import ranger.blocks.RABlockLoader;
import ranger.gui.GuiRACrafting;
import ranger.packet.PacketCraft;
import ranger.rpg.RpgData;
import ranger.util.RACrafting;
import ranger.util.RARecipe;

/** Job 7: the class crafting table opens GuiRACrafting; Craft sends PacketCraft and the server crafts. */
public class Job07ClassCraftingTest extends HostTestBase {

    private static final BlockPos TABLE = new BlockPos(0, 64, 2);
    private static final Item LEAVES = Item.func_150898_a(Blocks.field_150362_t);
    private static final Item IRON = Items.field_151042_j;

    @Before
    public void rangerAtTheTable() {
        host.mc.func_147108_a(null);
        host.player.field_71071_by.func_174925_a(null, -1, -1, null);
        host.player.field_71075_bZ.field_75098_d = false;
        host.command("/setRAClass Player ranger");
        host.world.func_175656_a(TABLE, RABlockLoader.getBlock("crafting_table_ranger").func_176223_P());
    }

    /** The silver oakleaf is the ranger's second recipe: leaves and an iron ingot. */
    private void craftSilverOakleaf() throws IOException {
        // A tick lets the class change reach the client before the click on the table.
        host.tick(1);
        host.mc.field_71442_b.rightClickBlock(TABLE, EnumFacing.UP);
        assertTrue(host.mc.field_71462_r instanceof GuiRACrafting);
        GuiScreen screen = host.mc.field_71462_r;
        // Button 2001 selects the second recipe, index 1 as in PacketCraft(1, ...), and button 0
        // is Craft; the two ticks let the packet be handled and the inventory sync back.
        click(screen, 2001);
        click(screen, 0);
        host.tick(2);
    }

    @Test
    public void craftAtTheTableGivesTheOutputAndTakesTheInputs() throws IOException {
        // Starting with 3 leaves and 2 iron, one craft leaves 2 and 1, so each input is taken
        // once.
        host.player.field_71071_by.func_70441_a(new ItemStack(LEAVES, 3));
        host.player.field_71071_by.func_70441_a(new ItemStack(IRON, 2));
        craftSilverOakleaf();
        assertEquals(1, count(host.player, item("silver_oakleaf")));
        assertEquals(2, count(host.player, LEAVES));
        assertEquals(1, count(host.player, IRON));
    }

    @Test
    public void withoutTheInputsCraftStaysOff() throws IOException {
        host.player.field_71071_by.func_70441_a(new ItemStack(LEAVES, 1));
        // With one leaf and no iron the craft does not happen, and the leaf is kept.
        craftSilverOakleaf();
        assertEquals(0, count(host.player, item("silver_oakleaf")));
        assertEquals(1, count(host.player, LEAVES));
    }

    @Test
    public void theServerCraftsOnlyWithTheInputsHeldAndInThePlayersClass() {
        host.tick(1);
        // These packets go straight to the server without passing the screen's check: the first is
        // sent with no inputs held, the second with inputs but as a senshi, so both must fail.
        Ranger.RANGER_CHANNEL.sendToServer(new PacketCraft(1, "ranger")); // nothing held
        host.tick(1);
        host.player.field_71071_by.func_70441_a(new ItemStack(LEAVES, 1));
        host.player.field_71071_by.func_70441_a(new ItemStack(IRON, 1));
        RpgData.getRpgData(host.player).setClassId("senshi");
        Ranger.RANGER_CHANNEL.sendToServer(new PacketCraft(1, "ranger"));
        host.tick(1);
        assertEquals(0, count(host.player, item("silver_oakleaf")));
        assertEquals(1, count(host.player, IRON));
    }

    @Test
    public void anotherClassIsToldAndGetsNoScreen() {
        host.command("/setRAClass Player senshi");
        // Only messages added after this count are checked; the click must add exactly one message
        // and open no screen.
        int told = host.clientPlayer.receivedMessages.size();
        host.mc.field_71442_b.rightClickBlock(TABLE, EnumFacing.UP);
        assertNull(host.mc.field_71462_r);
        List<?> messages = host.clientPlayer.receivedMessages;
        assertEquals(told + 1, messages.size());
        assertEquals("You must be a Ranger", host.clientPlayer.receivedMessages.get(told).func_150260_c());
    }

    @Test
    public void theRangerSaxeHasTheRangersOwnRecipeAndTheUsualOneForItsOtherClass() {
        // For ranger the saxe takes three inputs and for skandian_warrior two; the order of the
        // recipe's requirements array is part of the check.
        assertEquals(Arrays.asList(Items.field_151055_y, Items.field_151045_i, IRON), inputsOfSaxeFor("ranger"));
        assertEquals(Arrays.asList(Items.field_151055_y, item("hardened_steel")), inputsOfSaxeFor("skandian_warrior"));
    }

    private static List<Item> inputsOfSaxeFor(String classId) {
        for (RARecipe r : RACrafting.getRecipesFor(classId)) {
            if (r.getCrafted().func_77973_b() == item("ranger_saxe")) {
                return Arrays.stream(r.getRequirements()).map(ItemStack::func_77973_b).collect(Collectors.toList());
            }
        }
        // null when the class has no saxe recipe, which fails the equality checks above.
        return null;
    }

    @Test
    public void milkBucketsGiveBucketsBackButNotInCreative() throws IOException {
        Item out = item("coffee_grounds");
        // The list is fetched before the recipe is added and must later hold one recipe, so
        // getRecipesFor has to return the stored list for the class, not a snapshot.
        List<RARecipe> recipes = RACrafting.getRecipesFor("milk_test");
        // One craft takes two milk buckets.
        RACrafting.addRecipeFor("milk_test", new ItemStack(out), new ItemStack(Items.field_151117_aB, 2));
        host.player.field_71071_by.func_70441_a(new ItemStack(Items.field_151117_aB));
        host.player.field_71071_by.func_70441_a(new ItemStack(Items.field_151117_aB));
        RpgData.getRpgData(host.player).setClassId("milk_test"); // the server crafts only the player's class
        host.tick(1);
        // The screen is opened directly for the test class, with no table placed.
        host.mc.func_147108_a(new GuiRACrafting("milk_test"));
        click(host.mc.field_71462_r, 0); // the only recipe is selected on opening
        host.tick(2);
        assertEquals(1, recipes.size());
        assertEquals(1, count(host.player, out));
        assertEquals(0, count(host.player, Items.field_151117_aB));
        // Both milk buckets are used up and each gives back an empty bucket, for 2 in all.
        assertEquals(2, count(host.player, Items.field_151133_ar));

        // With the flag set for the creative case the craft still happens, but the inputs stay and
        // no buckets come back: milk stays at 2 and buckets at 2.
        host.player.field_71075_bZ.field_75098_d = true;
        host.player.field_71071_by.func_70441_a(new ItemStack(Items.field_151117_aB));
        host.player.field_71071_by.func_70441_a(new ItemStack(Items.field_151117_aB));
        host.tick(1);
        // After a craft, Craft stays off until the recipe is selected again with button 2000.
        click(host.mc.field_71462_r, 2000); // selecting it again turns Craft back on
        click(host.mc.field_71462_r, 0);
        host.tick(2);
        assertEquals(2, count(host.player, out));
        assertEquals(2, count(host.player, Items.field_151117_aB));
        assertEquals(2, count(host.player, Items.field_151133_ar));
    }
}
