/*
 * Checks three of the mod's rules through the host. Right-clicking a wild horse with Horse
 * Whisperer tames it to the player and doubles its health, and only once. Feast and Wild Beast add
 * a share of food value to some foods. Old item names are remapped to current items, both through
 * Forge's missing-mapping remap and when a saved stack is read back. Eating goes through the
 * normal right-click use, so the mod's food hooks fire.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import ranger.items.RAItemLoader;

/** Job 12: Horse Whisperer taming on a right click, the Feast / Wild Beast food bonus, old item ids remapped. */
public class Job12TamingFoodRemapTest extends SkillTestBase {

    private void rightClick(EntityHorse horse) {
        // The server's interaction manager is called directly, so the mod's entity interaction
        // runs without any client click.
        onServer(() -> host.player.field_71134_c.processUseEntity(horse, new Vec3d(0, 1, 0), EnumHand.MAIN_HAND));
    }

    @Test
    public void horseWhispererTamesAWildHorseOnARightClickAndMakesItStronger() {
        become("temujai", "temujai_warrior", "horse_whisperer=1");
        // The horse has 5 of 20 health before taming. Afterwards both its max and its current
        // health are 40, so taming doubles the max and fully heals it, rather than giving 5 × 2.
        EntityHorse wild = maxHealth(spawn(new EntityHorse(world()), 1, 0, 0), 20);
        wild.func_70606_j(5);
        rightClick(wild);
        assertTrue(wild.func_110248_bS());
        assertEquals(host.player.func_110124_au(), wild.getOwnerUniqueId());
        assertEquals(40, wild.func_110138_aP(), 0);
        assertEquals(40, wild.func_110143_aJ(), 0);
        rightClick(wild); // already tame: no second doubling
        assertEquals(40, wild.func_110138_aP(), 0);

        become("temujai", "temujai_warrior"); // without the skill a wild horse stays wild
        EntityHorse other = spawn(new EntityHorse(world()), -1, 0, 0);
        rightClick(other);
        assertFalse(other.func_110248_bS());
        assertEquals(20, other.func_110138_aP(), 0);
    }

    /** Eats one of the food as the host does (right click, use until finished); returns the food gained. */
    private int eat(Item food) {
        // Food starts at 2, so each gain is measured from a known base and stays well under the
        // cap of 20.
        host.player.func_71024_bL().func_75114_a(2);
        // Two items are held so that one remains. The count assertion then proves exactly one was
        // eaten within the 33 ticks.
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(food, 2));
        host.player.field_71134_c.processRightClick(EnumHand.MAIN_HAND);
        host.tick(33);
        assertEquals(1, host.player.func_184614_ca().func_190916_E());
        return host.player.func_71024_bL().func_75116_a() - 2;
    }

    @Test
    public void feastAndWildBeastAddTheirShareForTheirFoods() {
        become("skandia", "skandian_warrior", "feast=2"); // +50% of meat (and fish)
        // Each expected value is the food's base plus its bonus: 4 + 2 and 2 + 1 for the two foods
        // the skill covers, and a bare 3 for one it does not.
        assertEquals(4 + 2, eat(Items.field_151078_bh));
        assertEquals(2 + 1, eat(Items.field_151115_aP));
        assertEquals(3, eat(Items.field_151172_bF));

        become("morgarath", "wargal", "wild_beast=2"); // +50% of raw meat
        // Half of 3 is 1.5, and the bonus comes out as 1, so the share is rounded down.
        assertEquals(3 + 1, eat(Items.field_151082_bd));
        assertEquals(3, eat(Items.field_151172_bF));
    }

    @Test
    public void oldItemIdsOfTheModLoadAsTheirNewItems() {
        // Seven names are remapped: five old ranger ids that have new targets, one unknown ranger
        // id, and one id from another namespace. The results come back in input order, which the
        // indexed checks rely on.
        List<RegistryEvent.MissingMappings.Mapping<Item>> missing = GameRegistry.remapMissing(ForgeRegistries.ITEMS,
                Arrays.asList("ranger:iron_spear", "ranger:temujai_kaijin_headband", "ranger:morgarath_boots",
                        "ranger:morgarath_pants", "ranger:morgarath_tunic", "ranger:no_such_item", "other:iron_spear"));
        String[] targets = { "javelin", "temujai_warrior_helm", "morgaraths_boots", "morgaraths_pants", "morgaraths_tunic" };
        for (int i = 0; i < targets.length; i++) {
            // The target name is the assertion message, so a failure names the item.
            assertSame(targets[i], RAItemLoader.getItem(targets[i]), missing.get(i).getTarget());
        }
        // The unknown id and the foreign id keep the DEFAULT action, so they are not mapped to
        // anything.
        assertEquals(RegistryEvent.MissingMappings.Action.DEFAULT, missing.get(5).getAction());
        assertEquals(RegistryEvent.MissingMappings.Action.DEFAULT, missing.get(6).getAction());

        // a stack saved under the old id now loads as the new item
        NBTTagCompound saved = new NBTTagCompound();
        saved.func_74778_a("id", "ranger:iron_spear");
        saved.func_74774_a("Count", (byte) 1);
        assertSame(RAItemLoader.getItem("javelin"), new ItemStack(saved).func_77973_b());
        assertNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("other:iron_spear")));
    }
}
