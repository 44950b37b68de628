/*
 * Tests natural spawns by calling WorldEntitySpawner.spawnNaturally at the centre of block AT
 * after setting that block's biome. The mod's random source, CapabilityEvents.random, is swapped
 * for a scripted one so every roll the mod makes is predictable. Each test starts with no roll
 * hitting, normal difficulty, daytime, full sky light, no block light and a level 30 player. Each
 * test ends by restoring the real random and clearing the world. A spawn returns the entity or
 * null when denied, and squads are counted by listing every humanoid in the world.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Biomes;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.WorldEntitySpawner;
import net.minecraft.world.biome.Biome;

import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityInitialSpawn;
import ranger.entities.EntityNightWarrior;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityWargal;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RAClass;
import ranger.rpg.RpgData;
import ranger.util.CapabilityEvents;

/** Job 20: natural spawns of soldiers and wargals, their squads, and how each is set up. */
public class Job20SpawningTest extends HostTestBase {

    /**
     * Every spawn in these tests happens at this block; its biome and light levels are set per
     * case.
     */
    private static final BlockPos AT = new BlockPos(10, 64, 10);
    /**
     * Kept so clear can put the real generator back into the static field that rolls overwrites.
     */
    private final Random modRandom = CapabilityEvents.random;

    /** The mod's own rolls: a roll of one in n hits (gives 0) for the given n only, else gives n - 1. */
    private static void rolls(Integer... hits) {
        // Only nextInt(int) is scripted. For example, with rolls(6), nextInt(6) gives 0 (a hit),
        // while nextInt(3) gives 2 and nextInt(1000) gives 999, so every other chance misses.
        List<Integer> hit = Arrays.asList(hits);
        CapabilityEvents.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return hit.contains(bound) ? 0 : bound - 1;
            }
        };
    }

    @Before
    public void world() {
        // With no hits, every roll returns its maximum, so no leader, no rare outcome and no
        // alternative pick is chosen.
        rolls();
        host.world.setDifficulty(EnumDifficulty.NORMAL);
        // Midday, so the daylight checks pass; the night-warrior case moves the clock itself.
        host.world.func_72877_b(6000L);
        host.world.func_175653_a(EnumSkyBlock.SKY, AT, 15);
        host.world.func_175653_a(EnumSkyBlock.BLOCK, AT, 0);
        // The level ranges asserted below are measured from this player's level 30.
        RpgData.getRpgData(host.player).setLevel(30);
    }

    @After
    public void clear() {
        CapabilityEvents.random = modRandom;
        clearWorld();
    }

    private <T extends EntityLiving> T spawn(Biome biome, Class<T> type) {
        // The biome is set only at AT, which is where the spawn is placed.
        host.world.setBiome(AT, biome);
        // The spawn is placed at the block's centre: 10.5, 64, 10.5.
        return WorldEntitySpawner.spawnNaturally(host.world, type, AT.func_177958_n() + 0.5D, AT.func_177956_o(), AT.func_177952_p() + 0.5D);
    }

    private static String nationAndClass(Entity e) {
        IRpgData d = RpgData.getRpgData(e);
        // Joins nation and class into one string so a single assertEquals covers both.
        return d.getNation() + "/" + d.getClassId();
    }

    @Test
    public void aPlainsSpawnIsAnAraluenKnightWithItsSquad() {
        EntityRAStandard knight = spawn(Biomes.field_76772_c, EntityRAStandard.class);
        assertNotNull(knight);
        assertEquals("araluen/araluen_knight", nationAndClass(knight));
        // No roll hits here, so the spawn does not lead.
        assertFalse("leads only one time in three", knight.isLeader());
        List<EntityRAHumanoid> all = all(EntityRAHumanoid.class);
        // The spawned knight plus the squad that comes with it, counted across the whole world.
        assertEquals("the spawn and its 4 troops", 5, all.size());
        for (EntityRAHumanoid s : all) {
            assertEquals("araluen/araluen_knight", nationAndClass(s));
            assertFalse(s.isLeader());
            assertSame(item("araluen_knight_boots"), s.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b());
            assertFalse(s.func_184614_ca().func_190926_b());
            int level = RpgData.getRpgData(s).getLevel();
            assertTrue("near a level 30 player others are 20..39: " + level, level >= 20 && level <= 39);
        }
    }

    @Test
    public void theBiomeDecidesNationAndClass() {
        // A null expectation means the biome denies this spawn entirely, and spawn returns null.
        Object[][] cases = {
                { Biomes.field_76782_w, "nihon_ja/senshi" },
                { Biomes.field_150588_X, "temujai/temujai_warrior" },
                { Biomes.field_76787_r, "skandia/skandian_warrior" },
                { Biomes.field_76774_n, "skandia/skandian_warrior" },
                { Biomes.field_76768_g, "machaddish_alliance/scotti_warrior" },
                { Biomes.field_76770_e, "machaddish_alliance/scotti_warrior" },
                { Biomes.field_76769_d, "bedullin/bedullin" },
                { Biomes.field_76771_b, null },
                { Biomes.field_76767_f, null }, };
        for (Object[] c : cases) {
            EntityRAStandard s = spawn((Biome) c[0], EntityRAStandard.class);
            assertEquals(((Biome) c[0]).toString(), c[1], s == null ? null : nationAndClass(s));
            // The world is cleared and the scripted no-hit rolls are put back, because clear
            // restores the real generator.
            clear();
            rolls();
        }
        // the rolls that do hit: one forest spawn in six is a ranger; the desert's and the cold's first picks
        Object[][] rolled = {
                { Biomes.field_76767_f, "araluen/ranger" },
                { Biomes.field_76769_d, "arrida/arridi_warrior" },
                { Biomes.field_76770_e, "scotti/scotti_warrior" }, };
        for (Object[] c : rolled) {
            // The same rolls are used for every case: bounds 6, 5 and 2 hit. Each biome's roll
            // then picks its alternative: ranger for the forest, arridi for the desert and scotti
            // for the cold.
            rolls(6, 5, 2);
            assertEquals(c[1], nationAndClass(spawn((Biome) c[0], EntityRAStandard.class)));
            clear();
        }
    }

    @Test
    public void spawnsAreDeniedInPeacefulDarkOpenSkyAndByTheRareRoll() {
        // Sky light 8 is too dark for a soldier spawn even in plains.
        host.world.func_175653_a(EnumSkyBlock.SKY, AT, 8);
        assertNull(spawn(Biomes.field_76772_c, EntityRAStandard.class));
        host.world.func_175653_a(EnumSkyBlock.SKY, AT, 15);
        // Only a bound of 180 hits here, and that alone is enough to refuse the spawn.
        rolls(180);
        assertNull("the one in 180", spawn(Biomes.field_150588_X, EntityRAStandard.class));
        rolls();
        host.world.setDifficulty(EnumDifficulty.PEACEFUL);
        assertNull(spawn(Biomes.field_76772_c, EntityRAStandard.class));
        assertNull(spawn(Biomes.field_76772_c, EntityWargal.class));
        // None of the denied attempts left any humanoid behind.
        assertTrue(all(EntityRAHumanoid.class).isEmpty());
    }

    @Test
    public void setupGivesLevelHealthSkillsHorseAndShield() {
        rolls(3, 6); // a leader, no troops
        // A leader spawned with no troops, so exactly one humanoid is in the world.
        EntityRAStandard leader = spawn(Biomes.field_150588_X, EntityRAStandard.class);
        assertTrue(leader.isLeader());
        assertEquals(1, all(EntityRAHumanoid.class).size());
        IRpgData d = RpgData.getRpgData(leader);
        int level = d.getLevel();
        assertTrue("near a level 30 player a leader is 30..49: " + level, level >= 30 && level <= 49);
        RAClass c = RARpgManager.getRAClass("temujai_warrior");
        // Extra health is mobHealth × level / 100, applied 1.5 times over a base of 20. For
        // example, with a mobHealth of 50 at level 40 the extra is 20, giving a maximum of 50.
        float extra = c.mobHealth * level / 100F;
        assertEquals(20 + extra * 1.5F, leader.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b(), 1e-3);
        // The spawn starts at full health.
        assertEquals(leader.func_110138_aP(), leader.func_110143_aJ(), 0.0F);
        int spent = 0;
        for (String skill : c.skills) spent += d.getSkillLevel(skill);
        // Some points have gone into class skills, and fewer than one point per level remains
        // unspent.
        assertTrue("skill points are spent on class skills", spent > 0 && d.getAvailableSkillPoints() < level);
        assertTrue("temujai ride", leader.func_184187_bx() instanceof EntityCustomHorse);
        assertSame(item("temujai_captain_helm"), leader.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b());
        clear();

        // Only bound 5 hits, which turns the desert's pick to arridi.
        rolls(5);
        EntityRAStandard arridi = spawn(Biomes.field_76769_d, EntityRAStandard.class);
        assertEquals("arrida/arridi_warrior", nationAndClass(arridi));
        assertSame("arridi warriors without a bow carry a shield", item("arridi_shield"), arridi.func_184592_cb().func_77973_b());
    }

    @Test
    public void wargalsSpawnInTheDarkWithTheirPack() {
        BlockPos covered = AT;
        // A covered spot: no sky light at all, but block light 10, which is still too bright for
        // wargals.
        host.world.func_175653_a(EnumSkyBlock.SKY, covered, 0);
        host.world.func_175653_a(EnumSkyBlock.BLOCK, covered, 10);
        assertNull("too light", spawn(Biomes.field_76767_f, EntityWargal.class));
        // Block light 3 is dark enough for the spawn to go through.
        host.world.func_175653_a(EnumSkyBlock.BLOCK, covered, 3);
        EntityWargal wargal = spawn(Biomes.field_76767_f, EntityWargal.class);
        assertNotNull(wargal);
        // The spawned wargal and the rest of its pack: four in all.
        assertEquals(4, all(EntityRAHumanoid.class).size());
        for (EntityRAHumanoid s : all(EntityRAHumanoid.class)) {
            assertTrue(s instanceof EntityWargal);
            assertEquals("morgarath/wargal", nationAndClass(s));
            assertSame(item("wargal_skin"), s.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b());
        }
        clear();

        // at night under the open sky, one in a thousand becomes a night warrior instead
        rolls(1000);
        // Night, with the spot open to the full sky again.
        host.world.func_72877_b(18000L);
        host.world.func_175653_a(EnumSkyBlock.SKY, covered, 15);
        // The wargal spawn itself returns null, a night warrior is added instead, and it is not
        // counted among the humanoids.
        assertNull(spawn(Biomes.field_76767_f, EntityWargal.class));
        assertFalse(all(EntityNightWarrior.class).isEmpty());
        assertTrue(all(EntityRAHumanoid.class).isEmpty());
    }

    @Test
    public void anInitialSpawnLeavesOneSoldierAndGoes() {
        // A plains case that succeeds and a case whose biome denies the spawn.
        for (Biome biome : new Biome[] { Biomes.field_76772_c, Biomes.field_76771_b }) {
            host.world.setBiome(AT, biome);
            EntityInitialSpawn marker = new EntityInitialSpawn(host.world);
            // The marker is placed at AT's block centre, where the set biome applies.
            marker.func_70012_b(10.5D, 64.0D, 10.5D, 0.0F, 0.0F);
            host.world.func_72838_d(marker);
            // Nothing spawns within the first 3 ticks.
            host.tick(3);
            assertTrue(all(EntityRAHumanoid.class).isEmpty());
            // By tick 5 the marker has removed itself, whether or not a squad appeared.
            host.tick(2);
            assertTrue(marker.field_70128_L);
            List<EntityRAHumanoid> all = all(EntityRAHumanoid.class);
            if (biome == Biomes.field_76771_b) {
                assertTrue("denied: none", all.isEmpty());
                continue;
            }
            assertEquals(5, all.size());
            for (EntityRAHumanoid s : all) {
                assertEquals("araluen/araluen_knight", nationAndClass(s));
                // The same flag the spawn items set on their soldiers.
                assertTrue(s.func_104002_bU());
            }
            clear();
            rolls();
        }
    }
}
