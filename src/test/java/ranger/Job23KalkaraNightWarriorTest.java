/*
 * Spawns the Kalkara and the Night Warrior through the mob spawner at night and drives them with
 * ticks, the player's gaze, fire and direct damage. The checks cover paralysis reaching the
 * client, burning, fire spread, death explosions recorded in the host world's explosion list,
 * corpses, clone waves, daylight and drops. The reset restores the player's health, position,
 * nation and a capability flag that the Night Warrior tests set, and puts the time back at 18000,
 * at night.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.WorldEntitySpawner;

import ranger.effects.EffectRegistry;
import ranger.entities.EntityKalkara;
import ranger.entities.EntityNightWarrior;
import ranger.rpg.RpgData;

/** Job 23: the Kalkara and the Night Warrior, from a mob spawner, driven by world ticks and damage. */
public class Job23KalkaraNightWarriorTest extends HostTestBase {

    @Before
    public void reset() {
        // The world is cleared so that later counts of warriors, items and explosions include only
        // this test's.
        clearWorld();
        host.player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000D);
        host.player.func_70606_j(1000F);
        host.player.func_70107_b(0, 64, 0);
        host.player.field_71075_bZ.field_75098_d = false;
        RpgData.getRpgData(host.player).setNation("araluen");
        // Time 18000 is night; the daylight test later moves it to 1000.
        host.world.func_72877_b(18000);
    }

    /** The player turns to look at the eyes of the entity. */
    private static void look(EntityPlayer player, Entity at) {
        // The yaw and pitch are worked out from the gap between the two eye heights. For example,
        // a target 6 blocks straight down +z at the same eye height gives yaw 0 and pitch 0.
        double dx = at.field_70165_t - player.field_70165_t;
        double dz = at.field_70161_v - player.field_70161_v;
        double dy = at.field_70163_u + at.func_70047_e() - (player.field_70163_u + player.func_70047_e());
        player.field_70177_z = (float) Math.toDegrees(Math.atan2(-dx, dz));
        player.field_70125_A = (float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)));
    }

    @Test
    public void kalkaraGazeParalysesThePlayerItHuntsWhoLooksAtIt() {
        // The spawner places the Kalkara 6 blocks in front of the player.
        EntityKalkara kalkara = WorldEntitySpawner.spawnFromSpawner(host.world, EntityKalkara.class, 0.5, 64, 6.5);
        assertEquals("morgarath", RpgData.getRpgData(kalkara).getNation());
        // The player keeps facing it each tick until the Kalkara takes the player as its target,
        // for up to 100 ticks.
        for (int t = 0; t < 100 && kalkara.func_70638_az() == null; t++) {
            look(host.player, kalkara);
            host.tick(1);
        }
        assertSame(host.player, kalkara.func_70638_az());
        // The player turns away and paralysis is cleared, so one tick without looking must not
        // paralyse.
        host.player.field_70177_z += 180F;
        host.player.func_184589_d(EffectRegistry.PARALYSIS);
        host.tick(1);
        assertFalse(host.player.func_70644_a(EffectRegistry.PARALYSIS));

        // Looking back at it paralyses the player within one tick.
        look(host.player, kalkara);
        host.tick(1);
        assertTrue(host.player.func_70644_a(EffectRegistry.PARALYSIS));
        // the client, where the player moves, is told and stops the player too
        for (EntityPlayer player : new EntityPlayer[] { host.player, host.clientPlayer }) {
            // Motion is set on both the server and the client player, and one tick later both must
            // be zero.
            player.field_70159_w = 1;
            player.field_70181_x = 1;
        }
        host.tick(1);
        for (EntityPlayer player : new EntityPlayer[] { host.player, host.clientPlayer }) {
            assertEquals(0, player.field_70159_w, 0);
            assertEquals(0, player.field_70181_x, 0);
        }
    }

    @Test
    public void burningKalkaraTakesFireDamageEachTickSetsFireAndExplodesOnDeath() {
        // A 7 by 7 stone floor at y 63 around z 40 gives the fire solid ground to burn on.
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) host.world.func_175656_a(new BlockPos(x, 63, z + 40), Blocks.field_150348_b.func_176223_P());
        // The player is moved 200 blocks away so it is not part of the fight around z 40.
        host.player.func_70107_b(0, 64, 200);
        EntityKalkara kalkara = WorldEntitySpawner.spawnFromSpawner(host.world, EntityKalkara.class, 0.5, 64, 40.5);
        float health = kalkara.func_110143_aJ();
        kalkara.func_70015_d(100);
        // at normal difficulty its hits win the burn roll 60% of the time and set the target alight
        for (int i = 0; i < 50 && !host.player.func_70027_ad(); i++) kalkara.func_70652_k(host.player);
        assertTrue(host.player.func_70027_ad());
        // In 4 ticks the burning Kalkara loses about 20 health, roughly 5 a tick, within 1.5.
        host.tick(4);
        assertEquals(health - 20, kalkara.func_110143_aJ(), 1.5F);
        boolean fire = false;
        // Fire is looked for in the 5 by 5 area at y 64 around the Kalkara.
        for (int x = -2; x <= 2; x++) for (int z = 38; z <= 42; z++) fire |= host.world.func_180495_p(new BlockPos(x, 64, z)).func_177230_c() == Blocks.field_150480_ab;
        assertTrue(fire);

        // The explosion count before is the index of the first explosion after it. Dying by fire
        // must remove the Kalkara, with no corpse, and leave a size 2 explosion centred at z 40.5.
        int before = host.world.explosions.size();
        for (int t = 0; t < 100 && !kalkara.field_70128_L; t++) host.tick(1);
        assertTrue(kalkara.field_70128_L);
        assertFalse(kalkara.isCorpse());
        Explosion explosion = host.world.explosions.get(before);
        assertEquals(2F, explosion.getSize(), 0F);
        assertEquals(40.5, explosion.getPosition().field_72449_c, 0.01);
    }

    @Test
    public void kalkaraKilledOtherwiseLeavesACorpseWithoutExploding() {
        host.player.func_70107_b(0, 64, 200);
        EntityKalkara kalkara = WorldEntitySpawner.spawnFromSpawner(host.world, EntityKalkara.class, 0.5, 64, 0.5);
        int before = host.world.explosions.size();
        // Killed by damage that is not fire, it lies as a corpse after 25 ticks, and the explosion
        // count does not change.
        kalkara.func_70097_a(DamageSource.field_76377_j, 1000F);
        host.tick(25);
        assertTrue(kalkara.isCorpse());
        assertFalse(kalkara.field_70128_L);
        assertEquals(before, host.world.explosions.size());
    }

    @Test
    public void nightWarriorSendsOneCloneWaveAndClonesFadeAfterTheirTime() {
        host.player.field_71075_bZ.field_75098_d = true;
        EntityNightWarrior warrior = WorldEntitySpawner.spawnFromSpawner(host.world, EntityNightWarrior.class, 5.5, 64, 5.5);
        // A spawned Night Warrior starts with 1000 health and its own sword.
        assertEquals(1000F, warrior.func_110143_aJ(), 0F);
        assertEquals(item("night_warrior_sword"), warrior.func_184614_ca().func_77973_b());
        // After 790 ticks it is still alone; by 810, five clones have appeared, each with a
        // maximum health of 15.
        host.tick(790);
        assertEquals(1, all(EntityNightWarrior.class).size());
        host.tick(20);
        List<EntityNightWarrior> clones = new ArrayList<>(all(EntityNightWarrior.class));
        clones.remove(warrior);
        assertEquals(5, clones.size());
        for (EntityNightWarrior clone : clones) {
            assertTrue(clone.isClone());
            assertEquals(15F, clone.func_110138_aP(), 0F);
        }
        // After a wave, the clone timer has been set above 1000.
        assertTrue(warrior.getCloneTimer() > 1000);

        // After 1100 more ticks every first-wave clone is gone, while the warrior lives on.
        host.tick(1100);
        for (EntityNightWarrior clone : clones) assertTrue(clone.field_70128_L);
        assertFalse(warrior.field_70128_L);
        // the next wave is out, and the first clones made none of their own
        assertEquals(6, all(EntityNightWarrior.class).size());
    }

    @Test
    public void daylightOnlyTakesNightWarriorsUnderTheOpenSky() {
        host.player.field_71075_bZ.field_75098_d = true;
        EntityNightWarrior open = WorldEntitySpawner.spawnFromSpawner(host.world, EntityNightWarrior.class, 5.5, 64, 5.5);
        host.tick(300);
        assertFalse(open.field_70128_L);

        // A stone roof at y 70 over x 60 to 140 and z -40 to 40 covers the second warrior at x
        // 100.5.
        for (int x = 60; x <= 140; x++) for (int z = -40; z <= 40; z++) host.world.func_175656_a(new BlockPos(x, 70, z), Blocks.field_150348_b.func_176223_P());
        EntityNightWarrior roofed = WorldEntitySpawner.spawnFromSpawner(host.world, EntityNightWarrior.class, 100.5, 64, 0.5);
        // Time 1000 is day.
        host.world.func_72877_b(1000);
        host.tick(300);
        assertTrue(open.field_70128_L);
        // The open-sky warrior is gone with its main hand empty.
        assertTrue(open.func_184614_ca().func_190926_b());
        assertFalse(roofed.field_70128_L);
    }

    @Test
    public void nightWarriorDropsItsAuraAndSwordButAClonesOnlyItsAura() {
        host.player.field_71075_bZ.field_75098_d = true;
        EntityNightWarrior warrior = WorldEntitySpawner.spawnFromSpawner(host.world, EntityNightWarrior.class, 5.5, 64, 5.5);
        // With the timer at 0, a wave is sent on the next tick.
        warrior.setCloneTimer(0);
        host.tick(1);
        EntityNightWarrior clone = all(EntityNightWarrior.class).stream().filter(EntityNightWarrior::isClone).findFirst().get();
        clone.func_70097_a(DamageSource.field_76377_j, 100F);
        host.tick(1);
        // A clone drops one aura and no sword.
        assertEquals(1, drops("hero_aura_3"));
        assertEquals(0, drops("night_warrior_sword"));

        warrior.func_70097_a(DamageSource.field_76377_j, 5000F);
        host.tick(1);
        // The warrior adds a second aura and one sword to the clone's drop.
        assertEquals(2, drops("hero_aura_3"));
        assertEquals(1, drops("night_warrior_sword"));
        host.tick(20);
        assertTrue("a dead night warrior vanishes instead of lying as a corpse", warrior.field_70128_L);
    }

    private static int drops(String item) {
        // Counts the item entities in the world holding the wanted item, so drops add up across a
        // test.
        Item wanted = item(item);
        int n = 0;
        for (EntityItem e : all(EntityItem.class)) if (e.getItem().func_77973_b() == wanted) n++;
        return n;
    }
}
