/*
 * Summons the mod's bosses by using challenge items on a stone block, then follows them tick by
 * tick as their countdowns bring waves of troops, and finally kills them to check death messages,
 * loot and the boss bar. setUp clears the world, places the ground block, and stands an
 * invulnerable player beside it. summon checks what every boss shares: one item used, one boss on
 * both server and client, a spawn on top of the block, Slowness at amplifier 20, and level 100. It
 * then returns the boss for the checks specific to it. troops, wild and dropped count entities by
 * nation, class, leader flag, tameness, corpse state or saved item, and bar reads the boss's
 * private bossInfo field.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.BossInfoServer;

import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityKalkara;
import ranger.entities.EntityMorgarath;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityTemujaiGeneral;
import ranger.entities.EntityWargal;
import ranger.entities.EntityYusal;
import ranger.rpg.RpgData;

/** Job 14: a challenge item used on a block summons its boss; the countdown brings its army. */
public class Job14ChallengeBossesTest extends HostTestBase {

    /**
     * The stone sits at y 63, so a boss summoned on its top face stands at y 64.
     */
    private static final BlockPos GROUND = new BlockPos(2, 63, 0);

    @Before
    public void setUp() {
        clearWorld();
        host.world.func_175656_a(GROUND, Blocks.field_150348_b.func_176223_P());
        host.player.func_70107_b(0, 64, 0);
        host.clientPlayer.func_70107_b(0, 64, 0);
        host.player.field_71075_bZ.field_75102_a = true; // the troops may not kill the player
        host.player.receivedMessages.clear();
    }

    private static <T extends Entity> T summon(String item, Class<T> boss) {
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(item), 2));
        // The top face is right-clicked with a stack of 2, so the assertion that 1 remains shows
        // exactly one item was used.
        host.mc.field_71442_b.rightClickBlock(GROUND, EnumFacing.UP);
        assertEquals(1, host.player.func_184614_ca().func_190916_E());
        List<T> server = all(boss);
        assertEquals(1, server.size());
        assertEquals("one boss on the client too: the copy of the server's", 1, host.mc.field_71441_e.func_72910_y().stream().filter(boss::isInstance).count());
        T b = server.get(0);
        assertEquals(new BlockPos(2, 64, 0), b.func_180425_c());
        assertEquals(20, ((EntityLiving) b).func_70660_b(MobEffects.field_76421_d).func_76458_c());
        assertEquals(100, RpgData.getRpgData(b).getLevel());
        return b;
    }

    private static long troops(String nation, String classId, boolean leader) {
        return all(EntityRAStandard.class).stream().filter(s -> nation.equals(RpgData.getRpgData(s).getNation())
                && classId.equals(RpgData.getRpgData(s).getClassId()) && s.isLeader() == leader).count();
    }

    private static BossInfoServer bar(Entity boss) throws Exception {
        // getDeclaredField looks only at the boss's own runtime class, so each boss class must
        // declare bossInfo itself, or this throws NoSuchFieldException.
        Field f = boss.getClass().getDeclaredField("bossInfo");
        f.setAccessible(true);
        return (BossInfoServer) f.get(boss);
    }

    private static boolean dropped(Item item) {
        return all(EntityItem.class).stream() // the item entity's stack as it saves it
                .anyMatch(i -> new ItemStack(i.func_189511_e(new NBTTagCompound()).func_74775_l("Item")).func_77973_b() == item);
    }

    @Test
    public void morgarathsCountdownBringsHisArmyThenHeFallsWithHisBarAndLoot() throws Exception {
        EntityMorgarath boss = summon("challenge_morgarath", EntityMorgarath.class);
        // The countdown is 300 ticks. At 100 ticks there are 8 wargals. At 200 there is a kalkara
        // but no plain knights yet. At 300 the boss is no longer invulnerable, rides a custom
        // horse, and has 1 knight leader and 4 knights.
        assertEquals(300, boss.getInvulTime());
        assertEquals("morgarath", RpgData.getRpgData(boss).getNation());
        assertSame(item("morgaraths_sword"), boss.func_184614_ca().func_77973_b());
        assertTrue("the player beside him tracks him from his spawn", bar(boss).func_186757_c().contains(host.player));

        // During the countdown a hit of 50 is refused, so health stays at its full 500.
        assertFalse(boss.func_70097_a(DamageSource.func_76365_a(host.player), 50));
        assertEquals(500, boss.func_110143_aJ(), 0);
        host.tick(100);
        assertEquals(8, all(EntityWargal.class).size());
        host.tick(100);
        assertEquals(1, all(EntityKalkara.class).size());
        assertEquals(0, troops("morgarath", "araluen_knight", false));
        host.tick(100);
        assertEquals(0, boss.getInvulTime());
        assertTrue(boss.func_184187_bx() instanceof EntityCustomHorse);
        assertEquals(1, troops("morgarath", "araluen_knight", true));
        assertEquals(4, troops("morgarath", "araluen_knight", false));

        boss.func_70097_a(DamageSource.func_76365_a(host.player).func_76348_h(), 100);
        host.tick(1);
        // One tick after a hit of 100, the bar's fraction equals current health over the full 500.
        assertEquals(boss.func_110143_aJ() / 500F, bar(boss).getPercent(), 1e-6);
        assertTrue(boss.func_110143_aJ() < 500);

        // A hit of 5000 kills him. The slaying message reaches the player, the bar's player list
        // empties, and the four checked items drop.
        boss.func_70097_a(DamageSource.func_76365_a(host.player).func_76348_h(), 5000);
        assertTrue(host.player.receivedMessages.stream().anyMatch(m -> m.func_150260_c().endsWith("Morgarath has been slain by Player")));
        assertTrue(bar(boss).func_186757_c().isEmpty());
        assertTrue(dropped(item("record_3stps")));
        assertTrue(dropped(item("hardened_steel")));
        assertTrue(dropped(Items.field_151045_i));
        assertTrue(dropped(item("morgaraths_sword")));
        // The player leaves his tracking range and comes back, and the dead boss still shows its
        // bar to nobody.
        host.player.func_70107_b(500, 64, 0); // out of his tracking range, then back
        host.tick(1);
        host.player.func_70107_b(0, 64, 0);
        host.tick(1);
        assertTrue("a corpse shows no bar", bar(boss).func_186757_c().isEmpty());
    }

    private static long wild() {
        // Wild means neither tamed nor a corpse; hired soldiers and dead ones are not counted.
        return all(EntityRAStandard.class).stream().filter(s -> !s.func_70909_n() && !s.isCorpse()).count();
    }

    @Test
    public void reinforcementsComeEvery200TicksWhileHisWildLivingArmyNearbyIsUnderTen() {
        // The boss is built directly instead of being summoned, so only his reinforcement timer is
        // tested. His ten knights are then hired to the player, so they fall outside his army.
        EntityMorgarath boss = new EntityMorgarath(host.world);
        boss.func_70012_b(2, 64, 0, 0, 0);
        boss.func_180482_a(host.world.func_175649_E(GROUND), null);
        host.world.func_72838_d(boss);
        boss.spawnKnights(10, false);
        for (EntityRAStandard s : all(EntityRAStandard.class)) { // hired ones are not his army
            s.func_193101_c(host.player);
            RpgData.getRpgData(host.player).getHiredEntityUUIDs().add(s.func_110124_au());
        }
        // The loop ticks until the boss's age is a multiple of 200, which is when reinforcements
        // are checked, and it always runs at least one tick.
        do {
            host.tick(1);
        } while (boss.field_70173_aa % 200 != 0);
        // With his own army empty, the first wave brings 5 wild knights, one of them a leader, and
        // 4 wargals.
        assertEquals(5, wild());
        assertEquals(1, all(EntityRAStandard.class).stream().filter(EntityRAHumanoid::isLeader).count());
        assertEquals(4, all(EntityWargal.class).size());

        boss.spawnKnights(1, false); // 6 knights + 4 wargals
        host.tick(200);
        // After spawning one more knight, a further 200 ticks leaves the wild knights at 6 while
        // the wargals rise from 4 to 8.
        assertEquals(6, wild());
        assertEquals(8, all(EntityWargal.class).size());

        // Every wild knight is turned into a corpse, so the next wave finds no living army and
        // brings 5 new knights, with wargals reaching 12.
        all(EntityRAStandard.class).stream().filter(s -> !s.func_70909_n()).forEach(s -> s.setIsCorpse(true));
        host.tick(200);
        assertEquals(5, wild());
        assertEquals(12, all(EntityWargal.class).size());
    }

    @Test
    public void yusalsCountdownBringsFifteenBanditsAndHisDeathIsAnnounced() {
        EntityYusal boss = summon("challenge_yusal", EntityYusal.class);
        // The countdown is 300 ticks. There are 6 plain bandits at 100 ticks, 4 leaders at 200,
        // and by 300 there are 5 leaders and 10 plain bandits, 15 in all. His death message
        // carries no killer.
        assertEquals(300, boss.getInvulTime());
        assertEquals("tualaghi", RpgData.getRpgData(boss).getNation());
        host.tick(100);
        assertEquals(6, troops("tualaghi", "tualaghi", false));
        host.tick(100);
        assertEquals(4, troops("tualaghi", "tualaghi", true));
        host.tick(100);
        assertEquals(5, troops("tualaghi", "tualaghi", true));
        assertEquals(10, troops("tualaghi", "tualaghi", false));
        assertTrue(boss.func_70097_a(DamageSource.field_76380_i, 5000));
        assertTrue(host.player.receivedMessages.stream().anyMatch(m -> m.func_150260_c().endsWith("Yusal has been slain!")));
        assertTrue(dropped(Items.field_151043_k));
    }

    @Test
    public void theTemujaiGeneralPullsHisArmyBackThenReleasesItWithTheLastWave() {
        EntityTemujaiGeneral boss = summon("challenge_temujai", EntityTemujaiGeneral.class);
        // The countdown is 400 ticks. At 50 there are 5 warriors. By 300 each of those has action
        // 5, with its defend x set to the boss's x. At 400 they switch to action 4, and the full
        // army is 9 warriors, 4 warrior leaders and 5 archer leaders.
        assertEquals(400, boss.getInvulTime());
        host.tick(50);
        List<EntityRAStandard> first = all(EntityRAStandard.class);
        assertEquals(5, troops("temujai", "temujai_warrior", false));
        host.tick(250);
        for (EntityRAHumanoid s : first) {
            assertEquals(5, s.getAction());
            assertEquals((float) boss.field_70165_t, s.getDefendPosX(), 0);
        }
        host.tick(100);
        assertEquals(0, boss.getInvulTime());
        for (EntityRAHumanoid s : first) assertEquals(4, s.getAction());
        assertEquals(9, troops("temujai", "temujai_warrior", false));
        assertEquals(4, troops("temujai", "temujai_warrior", true));
        assertEquals(5, troops("temujai", "temujai_archer", true));
        boss.func_70097_a(DamageSource.func_76365_a(host.player).func_76348_h(), 5000);
        assertTrue(host.player.receivedMessages.stream().anyMatch(m -> m.func_150260_c().endsWith("Temujai Shan has been slain by Player")));
    }
}
