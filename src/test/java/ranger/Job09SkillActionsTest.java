/*
 * Gives the player one skill at level 1 through use, which calls become, fires the skill with
 * useSkill and ticks once, then checks what that effect left on the server: RpgData counters,
 * spawned entities, potions, soldier state or broken blocks. Several uses run in a row within one
 * test, each become replacing the nation, class and skills set by the last.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

import ranger.entities.EntityRAStandard;
import ranger.entities.EntityThrowingWeapon;
import ranger.entities.EntityWargal;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

/** Job 9: the actions of Skill.SkillEffect, each through a skill that uses it, pressed with R. */
public class Job09SkillActionsTest extends SkillTestBase {

    /**
     * The name=1 form sets the skill to level 1, so every value checked in these tests is a
     * level-1 value.
     */
    private static void use(String nation, String classId, String skill) {
        become(nation, classId, skill + "=1");
        useSkill(skill);
        host.tick(1);
    }

    @Test
    public void chargeSpinAndSlashStartOnTheUser() {
        use("araluen", "araluen_knight", "charge");
        RpgData data = (RpgData) server();
        assertTrue(data.chargeCount > 0 && data.chargeCount <= 10); // 7 + value 3, one tick spent
        // A plain charge leaves the cavalry flag off.
        assertFalse(data.cavalryCharge);
        use("araluen", "araluen_knight", "spin_attack");
        assertTrue(data.spinCount > 0 && data.spinCount <= 360);
        use("arrida", "arridi_warrior", "sandstorm_slash");
        assertTrue(data.slashCount > 0 && data.slashCount <= 10);
        // The extra ticks let the running counters play out before the test ends.
        host.tick(30);
    }

    @Test
    public void reinforcementsAndJavelinsSpawnFromTheUser() {
        use("morgarath", "wargal", "reinforcements");
        List<EntityWargal> wargals = all(EntityWargal.class);
        // Level-1 reinforcements spawns two wargals, each temporary and of the user's nation.
        assertEquals(2, wargals.size());
        for (EntityWargal w : wargals) {
            assertTrue(w.isTemporary());
            assertEquals("morgarath", RpgData.getRpgData(w).getNation());
        }
        use("scotti", "scotti_warrior", "highland_ambush");
        assertEquals(9, all(EntityThrowingWeapon.class).size());
        assertEquals(0, host.player.field_70177_z, 0); // aimed through a grid, then faces ahead again
        assertEquals(0, host.player.field_70125_A, 0);
        assertNotNull(potion(host.player, "ranger:barrage"));
    }

    @Test
    public void auraActionsReachOnlyTheirTargets() {
        EntityRAStandard own = soldier("temujai", 2, 0);
        EntityRAStandard other = soldier("araluen", -2, 0);
        // Both soldiers start empty, so the 8 rounds can only come from volley, which leaves the
        // other nation's soldier at 0.
        own.setAmmo(0);
        other.setAmmo(0);
        use("temujai", "temujai_archer", "volley");
        assertEquals(8, own.getAmmo());
        assertEquals(0, other.getAmmo());

        EntityRAStandard hired = soldier("araluen", 3, 3);
        hired.func_193101_c(host.player);
        use("araluen", "araluen_knight", "hold_the_line");
        // The soldier tied to the player by the call above gets action 5 and a defend x equal to
        // the player's x.
        assertEquals(5, hired.getAction());
        assertEquals((float) host.player.field_70165_t, hired.getDefendPosX(), 0.01F);
        assertNotNull(potion(host.player, "ranger:hold"));

        EntityRAStandard attacker = soldier("araluen", 0, 3);
        attacker.func_70624_b(host.player);
        other.func_70624_b(own);
        // Misdirection clears and blinds only the soldier targeting the user; other keeps its own
        // target and gets no blindness.
        use("nihon_ja", "senshi", "misdirection");
        assertNull(attacker.func_70638_az());
        assertNotNull(potion(attacker, "minecraft:blindness"));
        assertSame(own, other.func_70638_az());
        assertNull(potion(other, "minecraft:blindness"));

        clearWorld(); // no soldier left to strike the wargal player while it heals
        // Health is 10 before heal; at least 14 afterward means heal restored 4 or more.
        host.player.func_70606_j(10);
        use("morgarath", "wargal", "heal");
        assertTrue(host.player.func_110143_aJ() >= 14F);
        assertNotNull(potion(host.player, "minecraft:regeneration"));
    }

    @Test
    public void blastMineBreaksTheRockLookedAtButNotBedrock() {
        // Builds a wall at x 0, z 2 to 6, y 0 to 2 of field_150348_b, with one field_150357_h
        // block at y 0, z 3, and a field_150346_d block beside the wall at x 1.
        for (int z = 2; z <= 6; z++) {
            for (int y = 0; y <= 2; y++) {
                world().func_175656_a(new BlockPos(0, y, z), (y == 0 && z == 3 ? Blocks.field_150357_h : Blocks.field_150348_b).func_176223_P());
            }
        }
        world().func_175656_a(new BlockPos(1, 1, 3), Blocks.field_150346_d.func_176223_P());
        use("araluen", "celtic_miner", "blast_mine"); // value 4: four layers deep from the face hit
        // Layers z 2 to 5 are air except the field_150357_h block at y 0, z 3; z 6 lies past the
        // four layers, and the block off to the side is untouched.
        for (int z = 2; z <= 5; z++) {
            for (int y = z == 3 ? 1 : 0; y <= 2; y++) {
                assertSame(Blocks.field_150350_a, world().func_180495_p(new BlockPos(0, y, z)).func_177230_c());
            }
        }
        assertSame(Blocks.field_150348_b, world().func_180495_p(new BlockPos(0, 1, 6)).func_177230_c());
        assertSame(Blocks.field_150357_h, world().func_180495_p(new BlockPos(0, 0, 3)).func_177230_c());
        assertSame(Blocks.field_150346_d, world().func_180495_p(new BlockPos(1, 1, 3)).func_177230_c());
        assertTrue(server().getSkillCooldown("blast_mine") > 0);

        // the older skill switch digs its tunnel (three layers at level 1) past the bedrock too
        world().func_175656_a(new BlockPos(0, 1, 2), Blocks.field_150348_b.func_176223_P());
        // This call runs on the server thread through the SkillId switch rather than the R key; it
        // clears the block put back at z 2 and still leaves the field_150357_h block.
        onServer(() -> RARpgManager.useSkill(server(), RARpgManager.SkillId.BLAST_MINE));
        assertSame(Blocks.field_150350_a, world().func_180495_p(new BlockPos(0, 1, 2)).func_177230_c());
        assertSame(Blocks.field_150357_h, world().func_180495_p(new BlockPos(0, 0, 3)).func_177230_c());
    }
}
