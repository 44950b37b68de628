/*
 * Follows thrown weapons from hand to ground on a flat stone floor. setUp puts the server and
 * client player at the origin facing +z, in survival, with an empty off hand and inventory, as a
 * ranger with power_throw 0. target() stands a knight six blocks ahead, and throwHeld right-clicks
 * and returns the one projectile of the asked class. The tests then step the host and check each
 * projectile's damage before and after it hits the knight, after it lands on the floor, and when
 * the player picks it up.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

import ranger.entities.EntityRAStandard;
import ranger.entities.EntityThrowingKnife;
import ranger.entities.EntityThrowingWeapon;
import ranger.rpg.RpgData;

/** Job 17: throwable weapons and throwing knives are thrown on a right click, hit, land and are picked up. */
public class Job17ThrowingTest extends HostTestBase {

    @Before
    public void setUp() {
        clearWorld();
        // The floor runs from behind the player past the target at z 6, so a weapon that drops or
        // flies past lands on stone inside it.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 12; z++) host.world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
        }
        for (EntityPlayer p : Arrays.asList(host.player, host.clientPlayer)) {
            p.func_70012_b(0, 64, 0, 0, 0);
            p.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        }
        // An empty inventory lets count() after a pickup see only the stack held plus what came
        // back.
        host.player.field_71071_by.field_70462_a.replaceAll(s -> ItemStack.field_190927_a);
        host.player.field_71075_bZ.field_75098_d = false;
        RpgData.getRpgData(host.player).setClassId("ranger");
        // Level 0 adds nothing, so each projectile starts from its base damage unless a test
        // raises the skill.
        RpgData.getRpgData(host.player).setSkillLevel("power_throw", 0);
        host.tick(1);
    }

    private static EntityRAStandard target() {
        EntityRAStandard t = new EntityRAStandard(host.world);
        RpgData.getRpgData(t).setNation("araluen");
        RpgData.getRpgData(t).setClassId("araluen_knight");
        // Yaw 180 turns the knight back toward the player at z 0.
        t.func_70012_b(0, 64, 6, 180, 0);
        host.world.func_72838_d(t);
        return t;
    }

    private static <T extends EntityArrow> T throwHeld(Class<T> cls) {
        host.mc.field_71442_b.rightClick();
        List<T> thrown = all(cls);
        // Exactly one projectile of that class must exist, so a click that spawned none, or a
        // leftover from earlier, fails here.
        assertEquals(1, thrown.size());
        return thrown.get(0);
    }

    @Test
    public void aThrownStrikerHitsLosesThreeQuartersOfItsDamageLandsAndIsPickedUp() {
        EntityRAStandard t = target();
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("striker"), 2));
        EntityThrowingWeapon w = throwHeld(EntityThrowingWeapon.class);
        // One striker left the stack of two; the other is in flight.
        assertEquals(1, host.player.func_184614_ca().func_190916_E());
        assertSame(item("striker"), w.getWeapon().func_77973_b());
        assertSame("the client's copy carries the weapon", item("striker"),
                ((EntityThrowingWeapon) host.mc.field_71441_e.func_73045_a(w.func_145782_y())).getWeapon().func_77973_b());
        // Starting damage 7 is 2 + 5; the hit multiplies it by the speed of 2, which gives the 14
        // the knight loses below.
        assertEquals(2 + 5, w.func_70242_d(), 1e-9);
        assertEquals(EntityArrow.PickupStatus.ALLOWED, w.field_70251_a);

        host.tick(3);
        assertEquals(20 - 14, t.func_110143_aJ(), 1e-6); // speed 2 x damage 7
        assertEquals("a player's throw leaves no hurt time", 0, t.field_70172_ad);
        assertFalse(w.field_70128_L);
        // After the hit a quarter of 7 is left, 1.75, and the weapon is not removed but keeps
        // falling.
        assertEquals(7 / 4.0, w.func_70242_d(), 1e-9);

        host.tick(20);
        assertTrue(w.isInGround());
        assertEquals("a block hit keeps the damage", 7 / 4.0, w.func_70242_d(), 1e-9);
        // Standing the player on the landed weapon lets the next tick's pickup take it back.
        host.player.func_70107_b(w.field_70165_t, 64, w.field_70161_v);
        host.tick(1);
        assertTrue(w.field_70128_L);
        // Two again: the one left in hand plus the one picked up.
        assertEquals(2, count(host.player, item("striker")));
    }

    @Test
    public void twoStrikersMergeIntoADoubleStrikerWhichSplitsFromTheOffHand() {
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("striker")));
        host.player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(item("striker")));
        // With a striker in each hand, the click merges them into one double striker in the main
        // hand and empties the off hand; the client's player sees the same.
        host.mc.field_71442_b.rightClick();
        assertSame(item("double_striker"), host.player.func_184614_ca().func_77973_b());
        assertTrue(host.player.func_184592_cb().func_190926_b());
        assertSame(item("double_striker"), host.clientPlayer.func_184614_ca().func_77973_b());

        // The double striker goes to the off hand and the main hand empties, so the next click
        // acts on it from the off hand.
        host.player.func_184611_a(EnumHand.OFF_HAND, host.player.func_184614_ca());
        host.player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // This click splits it back into one striker per hand instead of throwing anything.
        host.mc.field_71442_b.rightClick();
        assertSame(item("striker"), host.player.func_184614_ca().func_77973_b());
        assertSame(item("striker"), host.player.func_184592_cb().func_77973_b());
        assertTrue("nothing was thrown", all(EntityThrowingWeapon.class).isEmpty());
    }

    @Test
    public void aThrowingKnifeAddsFivePlusPowerThrowLosesDamageOnEveryHitAndStaysInHandBesideASaxe() {
        RpgData.getRpgData(host.player).setSkillLevel("power_throw", 2);
        EntityRAStandard t = target();
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("throwing_knife"), 2));
        EntityThrowingKnife k = throwHeld(EntityThrowingKnife.class);
        assertEquals(1, host.player.func_184614_ca().func_190916_E());
        // 2 + 5 plus the power_throw level of 2 gives 9.
        assertEquals(2 + 5 + 2, k.func_70242_d(), 1e-9);
        host.tick(3);
        // The knight loses 18 of its 20 health, the speed of 2 times 9.
        assertEquals(20 - 18, t.func_110143_aJ(), 1e-6);
        assertTrue("a knife leaves the hurt time", t.field_70172_ad > 0);
        // A quarter of 9 is left after the knight.
        assertEquals(9 / 4.0, k.func_70242_d(), 1e-9);
        host.tick(20);
        assertTrue(k.isInGround());
        assertEquals("a block hit quarters it again", 9 / 16.0, k.func_70242_d(), 1e-9);

        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("ranger_saxe")));
        host.player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(item("throwing_knife")));
        // Beside a saxe in the main hand, the off-hand knife is not thrown: the count stays at the
        // one knife from before and the off hand keeps its knife.
        host.mc.field_71442_b.rightClick();
        assertEquals(1, all(EntityThrowingKnife.class).size());
        assertEquals(1, host.player.func_184592_cb().func_190916_E());
        // Instead the off hand becomes the active hand and stays in use.
        assertSame(EnumHand.OFF_HAND, host.player.func_184600_cs());
        assertTrue(host.player.func_184587_cr());
    }

    @Test
    public void aCreativeThrowCanOnlyBePickedUpInCreative() {
        // Creative mode is on for both throws, and each projectile gets the creative-only pickup
        // status.
        host.player.field_71075_bZ.field_75098_d = true;
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("striker")));
        assertEquals(EntityArrow.PickupStatus.CREATIVE_ONLY, throwHeld(EntityThrowingWeapon.class).field_70251_a);
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("throwing_knife")));
        assertEquals(EntityArrow.PickupStatus.CREATIVE_ONLY, throwHeld(EntityThrowingKnife.class).field_70251_a);
    }
}
