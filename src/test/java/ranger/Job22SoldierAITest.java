/*
 * Runs the soldier AI end to end against the shared host world. Each test spawns soldiers by using
 * a spawn item on a block, or hires one through a leader. It then steps the world tick by tick, or
 * hits a soldier directly, and checks targets, distances, held items, ammo, shield state and saved
 * data. The reset before each test restores the player, its nation and hired list, and the two
 * treaties a test adds, so one test's changes do not leak into the next. Soldier setup goes spawn,
 * then kit, then optionally defendAt: kit re-equips after the spawn, and defendAt sets the action
 * and the post together.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAITasks.EntityAITaskEntry;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

import ranger.effects.EffectRegistry;
import ranger.entities.EntityRABase;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityThrowingWeapon;
import ranger.entities.RAAIAttackRanged;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.util.RAWorldData;

/** Job 22: soldier AI, driven by world ticks and damage as the host drives it. */
public class Job22SoldierAITest extends HostTestBase {

    @Before
    public void reset() {
        // The world is cleared first so that newest() later finds only humanoids spawned by the
        // current test.
        clearWorld();
        // A player that soldiers may fight for a while without dying.
        host.player.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1000D);
        // The maximum is raised on the line above before health is set to it; in the other order
        // health would be filled only to the old maximum.
        host.player.func_70606_j(host.player.func_110138_aP());
        host.player.func_70107_b(0, 64, 0);
        // Stealth left over from an earlier test is removed, because several tests use stealth to
        // keep soldiers from seeing the player.
        host.player.func_184589_d(EffectRegistry.STEALTH);
        host.player.func_82142_c(false);
        IRpgData data = RpgData.getRpgData(host.player);
        data.setNation("araluen");
        // The hired list is emptied so the hire test's contains checks see only the soldier it
        // hires.
        data.getHiredEntityUUIDs().clear();
        RAWorldData treaties = RAWorldData.get(host.world);
        // Both treaties a test may add are dropped, so Skandian soldiers are hostile to the
        // Araluen player again in the next test.
        treaties.removeTreaty("araluen", "scotti");
        treaties.removeTreaty("araluen", "skandia");
    }

    /**
     * A soldier from the spawn item used on the block below (x, 64, z), then given the nation, no
     * skills, no mount or shield, and the weapon (twice, so the weapon it switches back to is the same).
     */
    private static EntityRAHumanoid spawn(String spawnItem, String nation, String weapon, double x, double z) {
        // The item goes into the player's main hand and is used on the top face of the block at y
        // 63, so the soldier appears at y 64, where every later position and post is set.
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(spawnItem)));
        host.player.field_71134_c.processRightClickBlock(new BlockPos(x, 63, z), EnumFacing.UP, 0.5F, 1F, 0.5F, EnumHand.MAIN_HAND);
        EntityRAHumanoid soldier = newest();
        IRpgData data = RpgData.getRpgData(soldier);
        data.setNation(nation);
        // Every skill of the soldier's class is set to level 0, so any skill use comes only from a
        // level a test sets itself.
        for (String skill : RARpgManager.getRAClass(data.getClassId()).skills) data.setSkillLevel(skill, 0);
        kit(soldier, weapon, x, z);
        return soldier;
    }

    private static void kit(EntityRAHumanoid soldier, String weapon, double x, double z) {
        // A mounted soldier loses its mount and is dismounted, so it moves on foot and the
        // distance checks measure the soldier, not its mount.
        if (soldier.func_184187_bx() != null) {
            soldier.func_184187_bx().func_70106_y();
            soldier.func_184210_p();
        }
        // The off hand is emptied, so a soldier carries no shield unless a test gives it one.
        soldier.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(weapon)));
        soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(weapon)));
        // The position is set again after re-equipping, so the soldier starts exactly at (x, 64,
        // z).
        soldier.func_70107_b(x, 64, z);
    }

    private static EntityRAHumanoid newest() {
        // The search box reaches 1000 blocks around the player, which covers the farthest spawn
        // used here, at x 605. The last entry is taken as the soldier just spawned, so this holds
        // only while the world lists humanoids in the order they were added; an empty list throws.
        List<EntityRAHumanoid> all = host.world.func_175647_a(EntityRAHumanoid.class, host.player.func_174813_aQ().func_186662_g(1000), null);
        return all.get(all.size() - 1);
    }

    /** Hired as the player hires: a gold ingot given to a leader of the player's nation. */
    private static EntityRAHumanoid hire(double x, double z) {
        // The player is made a knight with leadership 3 before the leader is given the gold ingot.
        IRpgData data = RpgData.getRpgData(host.player);
        data.setClassId("araluen_knight");
        data.setSkillLevel("leadership", 3);
        EntityRAHumanoid leader = spawn("spawn_araluen_knight_leader", "araluen", "short_sword", x, z);
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151043_k));
        host.player.field_71134_c.processUseEntity(leader, Vec3d.field_186680_a, EnumHand.MAIN_HAND);
        // The leader is removed so the hired soldier is the last humanoid left for newest() to
        // return.
        leader.func_70106_y();
        EntityRAHumanoid hired = newest();
        // The hire counts only if the new soldier's owner is the player itself.
        assertSame(host.player, hired.func_70902_q());
        kit(hired, "short_sword", x, z);
        return hired;
    }

    /**
     * The post's height is fixed at 64, the height at which every soldier is spawned.
     */
    private static void defendAt(EntityRAHumanoid soldier, int action, double x, double z) {
        soldier.setAction(action);
        soldier.setDefendPosX((float) x);
        soldier.setDefendPosY(64F);
        soldier.setDefendPosZ((float) z);
    }

    /**
     * Only the horizontal distance is measured; for example, an entity at (3, 64, 4) is 5 from (0,
     * 0).
     */
    private static double dist(Entity e, double x, double z) {
        return Math.hypot(e.field_70165_t - x, e.field_70161_v - z);
    }

    @Test
    public void hostileSoldierHuntsAndStrikesThePlayer() {
        // Skandia has no treaty with Araluen after the reset, so this warrior should hunt the
        // Araluen player on sight.
        EntityRAHumanoid soldier = spawn("spawn_skandian_warrior", "skandia", "saxe", 8, 0);
        assertTrue(RpgData.getRpgData(soldier).getLevel() >= 1);
        float health = host.player.func_110143_aJ();
        // The loop stops on the first tick the player's health falls, or after 300 ticks.
        for (int i = 0; i < 300 && host.player.func_110143_aJ() >= health; i++) host.tick(1);
        assertSame(host.player, soldier.func_70638_az());
        assertTrue(host.player.func_110143_aJ() < health);
        // Being within 3 blocks of the origin shows the soldier walked in from x 8 to strike.
        assertTrue(dist(soldier, 0, 0) < 3);
    }

    @Test
    public void targetsFollowNationTreatyNeutralityAndSight() {
        // The player is put 600 blocks away and stealthed, so no watcher can pick the player
        // instead of its partner.
        host.player.func_70107_b(600, 64, 0);
        host.player.func_70690_d(new PotionEffect(EffectRegistry.STEALTH, 400));
        RAWorldData treaties = RAWorldData.get(host.world);
        treaties.addTreaty("araluen", "scotti");
        // Each pair is a watcher's nation and its partner's nation. Only Araluen against Skandia
        // and Tualaghi against Bedullin should attack: the same nation, the Scotti under treaty,
        // and the pairs with a Bedullin watcher or an Araluen watcher facing a Bedullin should
        // not.
        String[][] pairs = { { "araluen", "araluen" }, { "araluen", "skandia" }, { "araluen", "scotti" }, { "araluen", "bedullin" },
                { "tualaghi", "bedullin" }, { "bedullin", "skandia" } };
        boolean[] expected = { false, true, false, false, true, false };
        EntityRAHumanoid[] watchers = new EntityRAHumanoid[pairs.length];
        EntityRAHumanoid[] others = new EntityRAHumanoid[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            // Pairs stand 100 blocks apart along x, with the partner 5 blocks from its watcher, so
            // each watcher has only its partner in range.
            watchers[i] = spawn("spawn_araluen_knight", pairs[i][0], "short_sword", i * 100, 0);
            others[i] = spawn("spawn_araluen_knight", pairs[i][1], "short_sword", i * 100 + 5, 0);
        }
        // This Skandian is 5 blocks from the stealthed player and must never target it.
        EntityRAHumanoid nearInvisiblePlayer = spawn("spawn_skandian_warrior", "skandia", "saxe", 605, 0);
        boolean[] seen = new boolean[pairs.length];
        for (int t = 0; t < 100; t++) {
            host.tick(1);
            // Once a watcher has targeted its partner on any tick, the flag for that pair stays
            // true.
            for (int i = 0; i < pairs.length; i++) seen[i] |= watchers[i].func_70638_az() == others[i];
            assertNull(nearInvisiblePlayer.func_70638_az());
        }
        for (int i = 0; i < pairs.length; i++) assertEquals(pairs[i][0] + " -> " + pairs[i][1], expected[i], seen[i]);

        // A target whose nation becomes allied is dropped (once the last blows have been answered).
        watchers[1].func_70624_b(others[1]);
        treaties.addTreaty("skandia", "araluen");
        host.tick(3);
        // Three ticks after the treaty is made, the watcher that was pointed at the Skandian has
        // dropped it.
        assertNull(watchers[1].func_70638_az());
    }

    @Test
    public void onlyNeutralNationsCallForHelpAndFleeingOrUnseenHitsAreNotAnswered() {
        // The two Bedullin stand about 3.6 blocks apart; hitting one makes both target the player
        // within two ticks, so a neutral nation calls for help.
        EntityRAHumanoid hit = spawn("spawn_bedullin", "bedullin", "arridi_scimitar", 5, 0);
        EntityRAHumanoid friend = spawn("spawn_bedullin", "bedullin", "arridi_scimitar", 7, 3);
        host.tick(5);
        hit.func_70097_a(DamageSource.func_76365_a(host.player), 1F);
        host.tick(2);
        assertSame(host.player, hit.func_70638_az());
        assertSame(host.player, friend.func_70638_az());
        hit.func_70106_y();
        friend.func_70106_y();

        // As a Bedullin the player is not attacked on sight by Araluen knights, so only hits can
        // start a fight.
        RpgData.getRpgData(host.player).setNation("bedullin");
        EntityRAHumanoid knight = spawn("spawn_araluen_knight", "araluen", "short_sword", 5, 0);
        EntityRAHumanoid comrade = spawn("spawn_araluen_knight", "araluen", "short_sword", 7, 3);
        // The fleeing knight's post is its own spawn point.
        EntityRAHumanoid fleeing = spawn("spawn_araluen_knight", "araluen", "short_sword", 0, 6);
        defendAt(fleeing, EntityRAHumanoid.ACTION_FLEE, 0, 6);
        EntityRAHumanoid unseen = spawn("spawn_araluen_knight", "araluen", "short_sword", -6, 0);
        host.tick(5);
        knight.func_70097_a(DamageSource.func_76365_a(host.player), 1F);
        fleeing.func_70097_a(DamageSource.func_76365_a(host.player), 1F);
        host.tick(3);
        assertSame(host.player, knight.func_70638_az());
        // The comrade stands as close as the Bedullin friend did but does not join in, because
        // Araluen does not call for help.
        assertNull(comrade.func_70638_az());
        assertNull(fleeing.func_70638_az());
        // One tick passes so the stealth takes hold before the unseen knight is hit.
        host.player.func_70690_d(new PotionEffect(EffectRegistry.STEALTH, 400));
        host.tick(1);
        unseen.func_70097_a(DamageSource.func_76365_a(host.player), 1F);
        host.tick(3);
        assertNull(unseen.func_70638_az());
    }

    @Test
    public void holdKeepsItsPostWhileDefendChasesAndWanderRoams() {
        // The enemy flees to its own spawn point, so it stays near (30, 5) as a fixed quarry.
        EntityRAHumanoid enemy = spawn("spawn_skandian_warrior", "skandia", "saxe", 30, 5);
        defendAt(enemy, EntityRAHumanoid.ACTION_FLEE, 30, 5);
        EntityRAHumanoid holder = hire(2, 0);
        // The holder's post at (20, 0) and the defender's post at (20, 10) are each about 11.2
        // blocks from the enemy. The holder must end within 4 of its post, while the defender must
        // at some point come within 4 of the enemy.
        defendAt(holder, EntityRAHumanoid.ACTION_HOLD_POSITION, 20, 0);
        EntityRAHumanoid defender = hire(2, 4);
        defendAt(defender, EntityRAHumanoid.ACTION_DEFEND, 20, 10);
        EntityRAHumanoid wanderer = hire(-20, -20);
        wanderer.setAction(EntityRAHumanoid.ACTION_WANDER);
        boolean wandered = false;
        boolean chased = false;
        for (int t = 0; t < 1200; t++) {
            host.tick(1);
            // The wanderer counts as roaming once it has been more than 1 block from its start on
            // any tick.
            wandered |= dist(wanderer, -20, -20) > 1;
            chased |= defender.func_70032_d(enemy) < 4;
        }
        assertTrue(dist(holder, 20, 0) < 4);
        assertTrue(chased);
        assertTrue(wandered);
    }

    @Test
    public void hiredSoldierFollowsThenFleesToItsPostWithoutFightingAndFollowsAgain() {
        EntityRAHumanoid hired = hire(3, 0);
        // A freshly hired soldier starts by following and attacking.
        assertEquals(EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK, hired.getAction());
        // The player moves 15 blocks away; within 100 ticks the hire must come within 6 blocks.
        host.player.func_70107_b(-15, 64, 0);
        host.tick(100);
        assertTrue(dist(hired, -15, 0) < 6);

        EntityRAHumanoid enemy = spawn("spawn_skandian_warrior", "skandia", "saxe", -10, 12);
        // The fleeing enemy sits about 9.4 blocks from the hire's flee post at (-15, 20), so the
        // hire runs past an enemy it must not target.
        defendAt(enemy, EntityRAHumanoid.ACTION_FLEE, -10, 12);
        defendAt(hired, EntityRAHumanoid.ACTION_FLEE, -15, 20);
        // The loop ends when the hire leaves the flee action by itself, or after 200 ticks; on
        // every tick in between it must have no target.
        for (int t = 0; t < 200 && hired.getAction() == EntityRAHumanoid.ACTION_FLEE; t++) {
            host.tick(1);
            assertNull(hired.func_70638_az());
        }
        assertEquals(EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK, hired.getAction());
        assertTrue(dist(hired, -15, 20) < 6);
    }

    @Test
    public void archerSpendsAmmoThenFightsCloseAndTakesItsBowBackOnRefill() {
        EntityRAHumanoid archer = spawn("spawn_skandian_warrior", "skandia", "longbow", 10, 0);
        // With only two arrows the archer runs dry quickly.
        archer.setAmmo(2);
        boolean arrow = false;
        // The loop runs until the archer's main hand no longer holds the longbow, or for 300
        // ticks.
        for (int t = 0; t < 300 && archer.func_184614_ca().func_77973_b() == item("longbow"); t++) {
            host.tick(1);
            // An arrow seen within 30 blocks of the archer on any tick counts as a shot.
            arrow |= !host.world.func_175647_a(EntityArrow.class, archer.func_174813_aQ().func_186662_g(30), null).isEmpty();
        }
        assertTrue(arrow);
        assertEquals(0, archer.getAmmo());
        // When out of arrows the archer draws a short sword, not the longbow it was kitted with.
        assertEquals(item("short_sword"), archer.func_184614_ca().func_77973_b());

        host.player.func_70107_b(archer.field_70165_t + 15, 64, archer.field_70161_v);
        // This counter is the one the regeneration test also watches; set to 2399, the next tick
        // brings it to 2400, where the checks below expect one arrow back and the longbow in hand
        // again.
        archer.field_70173_aa = 2399;
        host.tick(1);
        assertEquals(1, archer.getAmmo());
        assertEquals(item("longbow"), archer.func_184614_ca().func_77973_b());
    }

    @Test
    public void throwingSoldierThrowsItsJavelinsThenDrawsASword() {
        EntityRAHumanoid thrower = spawn("spawn_scotti_warrior", "scotti", "scotti_javelin", 8, 0);
        // Only two javelins, so they run out within the 400-tick limit.
        thrower.setMaxThrowables(2);
        boolean thrown = false;
        for (int t = 0; t < 400 && thrower.getThrowables() > 0; t++) {
            host.tick(1);
            thrown |= !host.world.func_175647_a(EntityThrowingWeapon.class, thrower.func_174813_aQ().func_186662_g(30), null).isEmpty();
        }
        assertTrue(thrown);
        assertEquals(0, thrower.getThrowables());
        // The sword is expected one tick after the last javelin is gone, not on the same tick.
        host.tick(1);
        assertEquals(item("short_sword"), thrower.func_184614_ca().func_77973_b());
    }

    @Test
    public void skillsAreUsedOnlyInCombatAndWaitForTheirCooldown() {
        // With the player 200 blocks away the soldier has no target, so 40 ticks with rapid fire
        // at level 1 must not trigger the skill.
        host.player.func_70107_b(0, 64, 200);
        EntityRAHumanoid soldier = spawn("spawn_skandian_warrior", "skandia", "saxe", 8, 0);
        IRpgData data = RpgData.getRpgData(soldier);
        data.setSkillLevel("rapid_fire", 1);
        host.tick(40);
        assertNull(soldier.func_70638_az());
        assertFalse(soldier.func_70644_a(EffectRegistry.RAPID_FIRE));

        host.player.func_70107_b(0, 64, 0);
        // Once the player is back in range the skill should appear within 100 ticks and start its
        // cooldown.
        for (int t = 0; t < 100 && !soldier.func_70644_a(EffectRegistry.RAPID_FIRE); t++) host.tick(1);
        assertTrue(soldier.func_70644_a(EffectRegistry.RAPID_FIRE));
        assertTrue(data.getSkillCooldown("rapid_fire") > 0);
    }

    @Test
    public void barrageAndTenaciousFighterChangeTheWaitAfterAStrikeOnce() {
        // At x 1 the soldier stands next to the player, so it strikes without having to walk.
        EntityRAHumanoid soldier = spawn("spawn_skandian_warrior", "skandia", "saxe", 1, 0);
        soldier.func_70690_d(new PotionEffect(EffectRegistry.BARRAGE, 1000));
        assertEquals(15, ticksBetweenStrikes(soldier));
        soldier.func_184589_d(EffectRegistry.BARRAGE);
        RpgData.getRpgData(soldier).setSkillLevel("tenacious_fighter", 1);
        // Health at a quarter of the maximum is where tenacious fighter shortens the wait to 10
        // ticks.
        soldier.func_70606_j(soldier.func_110138_aP() / 4F);
        assertEquals(10, ticksBetweenStrikes(soldier));
    }

    /**
     * The last attack time is recorded and two later strikes are waited for, up to 100 ticks each.
     * Only the gap between the second and the first of those counts, so a wait already partly gone
     * before the call does not skew it. For example, at = {t0, 120, 135} returns 15. If no strike
     * comes, the times repeat and the gap is 0.
     */
    private static int ticksBetweenStrikes(EntityRAHumanoid soldier) {
        int[] at = { soldier.prevAttackTime, 0, 0 };
        for (int i = 1; i < 3; i++) {
            for (int t = 0; t < 100 && soldier.prevAttackTime == at[i - 1]; t++) host.tick(1);
            at[i] = soldier.prevAttackTime;
        }
        return at[2] - at[1];
    }

    @Test
    public void raisedShieldBlocksThenIsLoweredForLongerAfterAnAxe() {
        EntityRAHumanoid soldier = spawn("spawn_skandian_warrior", "skandia", "saxe", 2, 0);
        soldier.func_184611_a(EnumHand.OFF_HAND, new ItemStack(item("skandian_shield")));
        // With this setting the shield is raised without waiting for the soldier to attack first.
        soldier.shieldUse = EntityRABase.SHIELD_USE_ALWAYS;
        for (int t = 0; t < 100 && !soldier.func_184585_cz(); t++) host.tick(1);
        assertTrue(soldier.func_184585_cz());
        float health = soldier.func_110143_aJ();
        // The 4-point hit is blocked fully. The shield is then lowered with a cooldown of at least
        // 10 and under 30 ticks.
        soldier.func_70097_a(DamageSource.func_76365_a(host.player), 4F);
        assertEquals(health, soldier.func_110143_aJ(), 0F);
        assertTrue(soldier.shieldCooldown >= 10 && soldier.shieldCooldown < 30);
        assertFalse(soldier.func_184585_cz());

        // After 40 ticks the short cooldown has run out and the shield is up again.
        host.tick(40);
        assertTrue(soldier.func_184585_cz());
        // An axe in the attacker's hand sets the cooldown to exactly 100.
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("skandian_axe")));
        soldier.func_70097_a(DamageSource.func_76365_a(host.player), 4F);
        assertEquals(health, soldier.func_110143_aJ(), 0F);
        assertEquals(100, soldier.shieldCooldown);
        // After 40 of those 100 ticks the shield is still down, so the next hit lands.
        host.tick(40);
        assertFalse(soldier.func_184585_cz());
        soldier.func_70097_a(DamageSource.func_76365_a(host.player), 4F);
        assertTrue(soldier.func_110143_aJ() < health);
    }

    @Test
    public void hiredSoldierRegeneratesDiesToACorpseFreesItsSlotAndIsCleanedUp() {
        EntityRAHumanoid hired = hire(3, 0);
        List<?> hires = RpgData.getRpgData(host.player).getHiredEntityUUIDs();
        assertTrue(hires.contains(hired.func_110124_au()));
        // Health is set to 10 and the world stepped until the counter reads 99 modulo 100. The
        // tick after that lands on a multiple of 100, which should heal exactly 0.5, to 10.5.
        hired.func_70606_j(10F);
        while (hired.field_70173_aa % 100 != 99) host.tick(1);
        host.tick(1);
        assertEquals(10.5F, hired.func_110143_aJ(), 0.001F);

        hired.func_70097_a(DamageSource.field_76377_j, 1000F);
        // The hire's slot is freed during the killing hit itself, before any tick.
        assertFalse(hires.contains(hired.func_110124_au()));
        host.tick(25);
        assertTrue(hired.isCorpse());
        // The client world's copy is looked up by entity id.
        EntityRAHumanoid copy = (EntityRAHumanoid) host.mc.field_71441_e.func_73045_a(hired.func_145782_y());
        assertTrue("the client's copy is told its health: a corpse too", copy.isCorpse() && copy.func_110143_aJ() == 0F);
        // A corpse is not alive, yet not removed, and its height drops to 0.2.
        assertFalse(hired.func_70089_S());
        assertFalse(hired.field_70128_L);
        assertEquals(0.2F, hired.field_70131_O, 0F);
        EntityRAHumanoid enemy = spawn("spawn_skandian_warrior", "skandia", "saxe", 6, 0);
        // The player goes 300 blocks away so the enemy has no other target; pointed at the corpse,
        // it must drop it within 20 ticks.
        host.player.func_70107_b(0, 64, 300);
        enemy.func_70624_b(hired);
        host.tick(20);
        assertTrue(enemy.func_70638_az() != hired);

        // With the counter at 3600, the next tick removes the corpse.
        hired.field_70173_aa = 3600;
        host.tick(1);
        assertTrue(hired.field_70128_L);
    }

    @Test
    public void savedSoldierKeepsItsOrdersAndStockAndRebuildsItsAttack() {
        // The nation and weapon differ from the spawn item's, so the saved data must carry the
        // changed values, not the defaults.
        EntityRAHumanoid soldier = spawn("spawn_araluen_knight", "skandia", "longbow", 10, 0);
        defendAt(soldier, EntityRAHumanoid.ACTION_HOLD_POSITION, 10, 0);
        soldier.setAmmo(7);
        soldier.setMaxThrowables(4);
        soldier.setThrowables(3);
        soldier.setSquad(5);
        soldier.setLocked(false);
        soldier.setLeader(false);
        soldier.shieldUse = EntityRABase.SHIELD_USE_AFTER_ATTACK;
        // The soldier is written to a tag, removed, and read into a fresh entity that is then
        // added to the world.
        NBTTagCompound saved = soldier.func_189511_e(new NBTTagCompound());
        soldier.func_70106_y();

        EntityRAHumanoid loaded = new EntityRAStandard(host.world);
        loaded.func_70020_e(saved);
        host.world.func_72838_d(loaded);
        assertEquals(EntityRAHumanoid.ACTION_HOLD_POSITION, loaded.getAction());
        assertEquals(10F, loaded.getDefendPosX(), 0F);
        assertEquals(64F, loaded.getDefendPosY(), 0F);
        assertEquals(7, loaded.getAmmo());
        assertEquals(3, loaded.getThrowables());
        assertEquals(4, loaded.maxThrowables);
        assertEquals(5, loaded.getSquad());
        assertFalse(loaded.isLocked());
        assertFalse(loaded.isLeader());
        assertEquals(EntityRABase.SHIELD_USE_AFTER_ATTACK, loaded.shieldUse);
        assertEquals("skandia", RpgData.getRpgData(loaded).getNation());
        // Five ticks later the AI tasks must hold a ranged attack at priority 4, rebuilt from the
        // saved longbow.
        host.tick(5);
        boolean ranged = false;
        for (EntityAITaskEntry entry : loaded.field_70714_bg.getEntries()) ranged |= entry.priority == 4 && entry.action instanceof RAAIAttackRanged;
        assertTrue(ranged);
    }
}
