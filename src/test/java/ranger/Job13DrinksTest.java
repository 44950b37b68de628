/*
 * Tests the mod's coffee and ale by holding a client right click for the whole drink, then reading
 * food, potion effects and inventory on the server player. reset runs before each test, and also
 * between phases inside a test, to clear the effects, inventory, creative mode, food level and
 * nation left by the previous drink. Ale's outcome is random, so drink can seed Item's shared
 * random just before the finishing tick. The test replays the same seed on its own Random to
 * predict each roll. seed searches seeds from 0 upward for one whose rolls take the wanted branch.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;

import ranger.effects.EffectRegistry;
import ranger.rpg.RpgData;

/** Job 13: ale and coffee are drunk over 32 ticks of use; the finish gives food, effects and the empty container. */
public class Job13DrinksTest extends HostTestBase {

    @Before
    public void reset() {
        host.player.func_184589_d(EffectRegistry.DRUNK);
        host.player.func_184589_d(MobEffects.field_76420_g);
        host.player.func_184589_d(MobEffects.field_76422_e);
        host.player.func_184589_d(MobEffects.field_76424_c);
        // Every main inventory slot is emptied so that counts of empty containers start from 0.
        host.player.field_71071_by.field_70462_a.replaceAll(s -> ItemStack.field_190927_a);
        host.player.field_71075_bZ.field_75098_d = false;
        // Food starts at 6, and each finished drink here adds 4, taking it to 10.
        host.player.func_71024_bL().func_75114_a(6);
        RpgData.getRpgData(host.player).setNation("araluen");
    }

    /** Right click with the drink, held for its whole use; the item random is seeded before the last tick. */
    private static void drink(String item, int count, Long seed) throws Exception {
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(item), count));
        host.mc.field_71442_b.rightClick();
        host.tick(31);
        if (seed != null) {
            // Item's static random is reached by field name through reflection and reseeded, so
            // the finishing tick draws from a known seed.
            Field f = Item.class.getDeclaredField("field_77697_d");
            f.setAccessible(true);
            ((Random) f.get(null)).setSeed(seed);
        }
        host.tick(1);
    }

    /** The first seed whose fresh random passes the test. */
    private static long seed(Predicate<Random> test) {
        // The search has no upper bound, so the predicate must accept some seed or the loop never
        // ends.
        for (long s = 0; ; s++) {
            if (test.test(new Random(s))) return s;
        }
    }

    private static int duration(Potion potion) {
        PotionEffect effect = host.player.func_70660_b(potion);
        // −1 marks an absent effect, which no real remaining duration can equal.
        return effect == null ? -1 : effect.func_76459_b();
    }

    private static int count(String item) {
        return count(host.player, item(item));
    }

    @Test
    public void coffeeGivesFoodHasteSpeedAndTheEmptyMugAndASecondCupExtendsTheHaste() throws Exception {
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("coffee_mug"), 2));
        host.mc.field_71442_b.rightClick();
        host.tick(31);
        assertEquals("not finished before its 32 ticks", 6, host.player.func_71024_bL().func_75116_a());
        host.tick(1);
        assertEquals(10, host.player.func_71024_bL().func_75116_a());
        assertEquals(1, host.player.func_184614_ca().func_190916_E());
        assertEquals(1, count("coffee_mug_empty"));
        // Haste comes with amplifier 3, and the durations read one tick under 1200 for Haste and
        // 300 for Speed.
        assertEquals(3, host.player.func_70660_b(MobEffects.field_76422_e).func_76458_c());
        assertEquals(1199, duration(MobEffects.field_76422_e));
        assertEquals(299, duration(MobEffects.field_76424_c));
        assertEquals("the client is told the effects", 3, host.clientPlayer.func_70660_b(MobEffects.field_76422_e).func_76458_c());

        host.mc.field_71442_b.rightClick();
        host.tick(32);
        // The second cup adds 600 to the remaining 1199 − 32 instead of resetting Haste to 1200.
        assertEquals(1199 - 32 + 600, duration(MobEffects.field_76422_e));
        assertEquals("the last cup leaves its mug in the hand", item("coffee_mug_empty"), host.player.func_184614_ca().func_77973_b());
        assertEquals(2, count("coffee_mug_empty"));
        assertEquals(14, host.player.func_71024_bL().func_75116_a());
    }

    @Test
    public void aleMakesSkandiansDrunkOrStrongAndOthersDrunkThreeTimesInFour() throws Exception {
        RpgData.getRpgData(host.player).setNation("skandia");
        // For a skandian, a first roll of 0 of 2 means drunk, for 300 + nextInt(600), read one
        // tick lower. The replayed nextInt(2) skips the branch roll, so r's next draw matches the
        // mod's duration roll.
        long drunkSeed = seed(r -> r.nextInt(2) == 0);
        Random r = new Random(drunkSeed);
        r.nextInt(2);
        drink("ale", 2, drunkSeed);
        assertEquals(300 + r.nextInt(600) - 1, duration(EffectRegistry.DRUNK));
        assertEquals(1, count("ale_empty"));
        assertEquals(10, host.player.func_71024_bL().func_75116_a());

        reset();
        RpgData.getRpgData(host.player).setNation("skandia");
        // The strong branch is a roll of 1. Strength then takes nextInt(500) as its duration and
        // nextInt(2) as its amplifier, in that order. Requiring a duration above 10 keeps the
        // effect alive to be read.
        long strongSeed = seed(t -> t.nextInt(2) == 1 && t.nextInt(500) > 10);
        r = new Random(strongSeed);
        r.nextInt(2);
        drink("ale", 2, strongSeed);
        assertEquals(-1, duration(EffectRegistry.DRUNK));
        assertEquals(r.nextInt(500) - 1, duration(MobEffects.field_76420_g));
        assertEquals(r.nextInt(2), host.player.func_70660_b(MobEffects.field_76420_g).func_76458_c());

        reset(); // araluen: no strength branch, a longer drunk range
        // For other nations, any roll but 0 of 4 means drunk, for 300 + nextInt(1200).
        long longSeed = seed(t -> t.nextInt(4) != 0 && t.nextInt(1200) > 600);
        r = new Random(longSeed);
        r.nextInt(4);
        drink("ale", 2, longSeed);
        assertEquals(300 + r.nextInt(1200) - 1, duration(EffectRegistry.DRUNK));

        reset();
        // A roll of 0 of 4 gives neither drunkenness nor strength, which is the one time in four
        // with no effect.
        drink("ale", 2, seed(t -> t.nextInt(4) == 0));
        assertEquals(-1, duration(EffectRegistry.DRUNK));
        assertEquals(-1, duration(MobEffects.field_76420_g));
    }

    @Test
    public void aleExtendsDrunkennessInsteadOfRestartingIt() throws Exception {
        // The player starts drunk for 2000. After 32 ticks of drinking, the ale adds nextInt(1200)
        // to the remaining 1968 rather than starting a fresh 300-plus duration.
        host.player.func_70690_d(new PotionEffect(EffectRegistry.DRUNK, 2000));
        long s = seed(t -> t.nextInt(4) != 0 && t.nextInt(1200) > 100);
        Random r = new Random(s);
        r.nextInt(4);
        drink("ale", 2, s);
        assertEquals(2000 - 32 + r.nextInt(1200), duration(EffectRegistry.DRUNK));
    }

    @Test
    public void theLastDrinkFromTheFirstSlotLeavesItsEmptyContainer() throws Exception {
        drink("coffee_mug", 1, null);
        assertEquals(1, count("coffee_mug_empty"));
        drink("ale", 1, null);
        assertEquals(1, count("ale_empty"));
    }

    @Test
    public void withAFullInventoryTheEmptyContainerTakesTheUsedUpSlotOrIsDropped() throws Exception {
        // Every slot holds a full stack, so there is no free slot. With one ale, the emptied hand
        // slot takes the container. With two, the remaining ale keeps the hand, and the container
        // is dropped as an item entity.
        host.player.field_71071_by.field_70462_a.replaceAll(s -> new ItemStack(Items.field_151055_y, 64));
        drink("ale", 1, null);
        assertEquals(item("ale_empty"), host.player.func_184614_ca().func_77973_b());
        drink("ale", 2, null);
        assertEquals(1, all(EntityItem.class).stream().filter(e -> e.getItem().func_77973_b() == item("ale_empty")).count());
        // The dropped container is cleared so it is not counted by later tests.
        clearWorld();
    }

    @Test
    public void aCreativeDrinkerKeepsTheDrinkAndGetsNoEmptyContainer() throws Exception {
        // In creative mode the drink stays at 1 and no empty mug appears, but food still rises
        // from 6 to 10 and Haste is still given.
        host.player.field_71075_bZ.field_75098_d = true;
        drink("coffee_mug", 1, null);
        assertEquals(1, host.player.func_184614_ca().func_190916_E());
        assertEquals(0, count("coffee_mug_empty"));
        assertEquals(10, host.player.func_71024_bL().func_75116_a());
        assertFalse(duration(MobEffects.field_76422_e) < 0);
    }
}
