/*
 * Tests the mod's combat rules through a live host, where damage and knockback are applied to
 * spawned entities and the results are read back as health, item damage, effects, motion and the
 * client's attack bar. Each test first sets the player's nation, class and skill levels with
 * become, then spawns soldiers or creepers at offsets from the player. Every hit goes through the
 * hit helper, so the damage runs on the server. The raise helper equips an item and holds it for a
 * given number of ticks, which fixes how long a block has lasted when the hit lands. Tests that
 * change shared state, such as a treaty or the random of CapabilityEvents, put it back in a
 * finally block so later tests see the defaults.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;

import ranger.effects.EffectRegistry;
import ranger.entities.EntityRAStandard;
import ranger.packet.PacketAttackEntity;
import ranger.util.CapabilityEvents;
import ranger.util.RAWorldData;

/** Job 11: the combat rules on LivingAttack, LivingHurt and LivingKnockBack, as the host's damage and knockback post them. */
public class Job11CombatRulesTest extends SkillTestBase {

    private static void hit(EntityLivingBase victim, EntityLivingBase attacker, float amount) {
        // The player gets a player damage source and any other attacker a mob source, so rules
        // that look at who is attacking, such as creative mode, stealth or finesse, see the right
        // kind of attacker.
        DamageSource source = attacker == host.player ? DamageSource.func_76365_a(host.player) : DamageSource.func_76358_a(attacker);
        // The attack runs inside onServer, so it is the server-side entity that takes it and fires
        // the combat events.
        onServer(() -> victim.func_70097_a(source, amount));
    }

    /** Raises the item, with no soldier about whose own AI could strike meanwhile. */
    private static void raise(EnumHand hand, ItemStack stack, int ticks) {
        // Standards spawned earlier in the same test are removed as well, so every test that
        // blocks must spawn its attacker after calling raise.
        world().func_72910_y().stream().filter(e -> e instanceof EntityRAStandard).forEach(e -> e.func_70106_y());
        host.player.func_184611_a(hand, stack);
        host.tick(30); // a full attack bar
        // The right click is asserted to succeed, so an item the mod refuses to raise fails here
        // rather than later at the hit.
        assertEquals(EnumActionResult.SUCCESS, host.player.field_71134_c.processRightClick(hand));
        // The ticks argument sets how long the item has been raised when the hit lands; the
        // counter test uses 6 and 12 ticks to fall on either side of the quick-block window.
        host.tick(ticks);
    }

    @Test
    public void aRaisedSwordStopsAFrontalHitWearsPushesTheAttackerAndEmptiesTheClientsBar() {
        // A frontal hit of 5 leaves health at 20, the sword's damage goes from 0 to 1, and the
        // attacker's z motion becomes +0.5, away from a player facing +z.
        become("araluen", "araluen_knight");
        raise(EnumHand.MAIN_HAND, stack("short_sword"), 1);
        EntityRAStandard attacker = soldier("skandia", 0, 2); // in front: yaw 0 looks toward +z
        // The client bar is full before the hit, so its later drop below 0.2 can only come from
        // the reset packet.
        assertEquals(1, host.clientPlayer.func_184825_o(0), 0);
        hit(host.player, attacker, 5);
        assertEquals(20, host.player.func_110143_aJ(), 0);
        assertEquals(1, host.player.func_184614_ca().func_77952_i());
        assertEquals(0.5, attacker.field_70179_y, 1e-9); // knocked back 0.5 away
        assertFalse(host.player.func_184587_cr()); // no Parry: the block ends
        assertEquals(0, host.player.func_184825_o(0), 0);
        host.tick(1); // PacketResetCooldown reaches the client
        assertTrue(host.clientPlayer.func_184825_o(0) < 0.2F);
    }

    @Test
    public void anAttackPacketHitsOnlyInReachAndUpToWhatExecuteDeals() {
        // With Execute at level 1, a request of 46 lands, but the far soldier 30 blocks away is
        // out of reach and keeps 100. A request of 1000 is rejected outright rather than cut down
        // to 46, so the near soldier also keeps 100, and only the later 46 hit leaves it at 54.
        become("araluen", "araluen_knight", "execute=1");
        // Max health is raised to 100 so that a 46-point hit leaves a health value the test can
        // read instead of killing the soldier.
        EntityRAStandard near = maxHealth(soldier("skandia", 0, 2), 100);
        EntityRAStandard far = maxHealth(soldier("skandia", 0, 30), 100);
        Ranger.RANGER_CHANNEL.sendToServer(new PacketAttackEntity(far.func_145782_y(), 46));
        Ranger.RANGER_CHANNEL.sendToServer(new PacketAttackEntity(near.func_145782_y(), 1000));
        host.tick(1);
        assertEquals(100, far.func_110143_aJ(), 0);
        assertEquals(100, near.func_110143_aJ(), 0);
        Ranger.RANGER_CHANNEL.sendToServer(new PacketAttackEntity(near.func_145782_y(), 46)); // execute at level 1
        host.tick(1);
        assertEquals(100 - 46, near.func_110143_aJ(), 0);
    }

    @Test
    public void swordBlockOnlyInFrontKeptWithParryAndHardSteelAndKnifeCosts() {
        become("araluen", "araluen_knight");
        raise(EnumHand.MAIN_HAND, stack("short_sword"), 6);
        // A hit from behind is not blocked, so health drops from 20 to 15, yet the raised sword
        // still takes 1 point of damage.
        hit(host.player, soldier("skandia", 0, -2), 5); // from behind: taken, the raised sword still wears
        assertEquals(15, host.player.func_110143_aJ(), 0);
        assertEquals(1, host.player.func_184614_ca().func_77952_i());

        // With Parry the block survives the hit. The hardened weapon adds a random 0 to 49 points
        // of wear on top of 2, so only the lower bound is checked.
        become("nihon_ja", "senshi", "parry=1");
        raise(EnumHand.MAIN_HAND, stack("short_sword"), 1);
        EntityRAStandard hardSteel = soldier("skandia", 0, 2);
        hardSteel.func_184201_a(EntityEquipmentSlot.MAINHAND, stack("hardened_broad_sword"));
        hit(host.player, hardSteel, 5);
        assertTrue(host.player.func_184587_cr()); // Parry: still blocking
        assertTrue(host.player.func_184614_ca().func_77952_i() >= 2); // 2 + up to 49 against hard steel

        // The current use is ended so that raising the saxe starts a fresh block.
        host.player.func_184602_cy();
        raise(EnumHand.MAIN_HAND, stack("saxe"), 1);
        hit(host.player, soldier("skandia", 0, 2), 5);
        assertTrue(host.player.func_184811_cZ().func_185141_a(stack("saxe").func_77973_b())); // a lone knife cools down
    }

    @Test
    public void fallResistanceAndAlliesStopDamageButCreativeHitsThrough() {
        become("araluen", "araluen_knight");
        // Fall Resistance fully absorbs a fall of 5, so health stays at 20.
        host.player.func_70690_d(effect(EffectRegistry.FALL_RESISTANCE, 0));
        onServer(() -> host.player.func_70097_a(DamageSource.field_76379_h, 5));
        assertEquals(20, host.player.func_110143_aJ(), 0);

        // The four targets stand at x 1 to 4: a soldier of the player's own nation, a skandian
        // soldier that is later covered by a treaty, a skandian enemy, and a horse ridden by an
        // araluen soldier. Each takes a 4-point hit from the player, and only the enemy drops to
        // 16.
        EntityRAStandard own = soldier("araluen", 1, 0);
        EntityRAStandard treaty = soldier("skandia", 2, 0);
        EntityRAStandard enemy = soldier("skandia", 3, 0);
        EntityHorse allyHorse = spawn(new EntityHorse(world()), 4, 0, 0);
        soldier("araluen", 4, 0).func_184220_m(allyHorse);
        hit(own, host.player, 4);
        hit(enemy, host.player, 4);
        hit(allyHorse, host.player, 4);
        // The treaty exists only around the one hit. The finally block removes it even if that hit
        // throws, because other tests rely on skandian soldiers being enemies.
        RAWorldData.get(world()).addTreaty("araluen", "skandia");
        try {
            hit(treaty, host.player, 4);
        } finally {
            RAWorldData.get(world()).removeTreaty("araluen", "skandia");
        }
        assertEquals(20, own.func_110143_aJ(), 0);
        assertEquals(20, treaty.func_110143_aJ(), 0);
        assertEquals(20, allyHorse.func_110143_aJ(), 0);
        assertEquals(16, enemy.func_110143_aJ(), 0);

        // In creative mode the same 4-point hit goes through the ally rule, taking the player's
        // own soldier from 20 to 16.
        host.player.field_71075_bZ.field_75098_d = true;
        hit(own, host.player, 4);
        assertEquals(16, own.func_110143_aJ(), 0);
    }

    @Test
    public void aQuickShieldBlockGivesCounterWhichDoublesTheNextHitOnce() {
        // After a 6-tick shield raise, a hit of 2 grants Counter. The player's next hit of 4 on a
        // creeper deals 4 × 2 = 8 and uses up the effect. With a 12-tick raise, no Counter is
        // given.
        become("temujai", "temujai_warrior", "counter=1");
        raise(EnumHand.OFF_HAND, new ItemStack(Items.field_185159_cQ), 6);
        hit(host.player, soldier("skandia", 0, 2), 2);
        assertTrue(host.player.func_70644_a(EffectRegistry.COUNTER));
        EntityCreeper creeper = spawn(new EntityCreeper(world()), 1, 0, 0);
        hit(creeper, host.player, 4);
        assertEquals(20 - 8, creeper.func_110143_aJ(), 0);
        assertFalse(host.player.func_70644_a(EffectRegistry.COUNTER));

        host.player.func_184602_cy();
        raise(EnumHand.OFF_HAND, new ItemStack(Items.field_185159_cQ), 12); // raised too long ago
        hit(host.player, soldier("skandia", 0, 2), 2);
        assertFalse(host.player.func_70644_a(EffectRegistry.COUNTER));
    }

    @Test
    public void aRaisedClassShieldWearsOnEveryHitAndBreaksUnderAPolearm() {
        // The class shield gains 1 damage from a frontal hit of 2. It is then set 5 points short
        // of breaking, so the spear's hit from behind breaks it, which empties the off-hand and
        // cancels the hit, leaving health at 20.
        become("araluen", "araluen_knight");
        raise(EnumHand.OFF_HAND, stack("araluen_shield"), 6);
        hit(host.player, soldier("skandia", 0, 2), 2);
        assertEquals(1, host.player.func_184592_cb().func_77952_i());
        EntityRAStandard spear = soldier("skandia", 0, -2);
        spear.func_184201_a(EntityEquipmentSlot.MAINHAND, stack("araluen_spear"));
        host.player.func_184592_cb().func_77964_b(host.player.func_184592_cb().func_77958_k() - 5);
        hit(host.player, spear, 5); // from behind: the shield breaks and the hit is cancelled
        assertTrue(host.player.func_184592_cb().func_190926_b());
        assertEquals(20, host.player.func_110143_aJ(), 0);
    }

    @Test
    public void camouflagedAttacksAreStrongerUntilTheStealthAttacksRunOutThenTheAttackerIsSeen() {
        become("araluen", "ranger", "camouflage=1"); // 1 stealth attack, x1.5
        // The first creeper takes 4 × 1.5 = 6 while the one stealth attack lasts, and the player
        // stays invisible. The second hit, with no stealth attack left, deals a plain 4 and
        // reveals the player but not the invisible creeper. The stealth attacks are refilled to 1,
        // and Camouflage goes on a cooldown of 20 × 20 = 400.
        host.player.func_82142_c(true);
        server().setStealthAttacks(1);
        EntityCreeper first = spawn(new EntityCreeper(world()), 1, 0, 0);
        EntityCreeper second = spawn(new EntityCreeper(world()), -1, 0, 0);
        second.func_82142_c(true);
        hit(first, host.player, 4);
        assertEquals(20 - 6, first.func_110143_aJ(), 0);
        assertTrue(host.player.func_82150_aj());
        hit(second, host.player, 4);
        assertFalse(host.player.func_82150_aj());
        assertTrue(second.func_82150_aj());
        assertEquals(20 - 4, second.func_110143_aJ(), 0);
        assertEquals(1, server().getStealthAttacks()); // refilled for the next round
        assertEquals(20 * 20, server().getSkillCooldown("camouflage"));
    }

    @Test
    public void hurtStepsRunAttackerFirstThenVictimAndStableFootingEasesFalls() {
        // The attacker's steps come first: Counter doubles 4 to 8, then Tear with an empty hand
        // adds 5, giving 13. The victim's steps follow: Marked doubles this to 26, and Resistance
        // 1 scales it by 0.9 to 23.4. Health ends at 100 − 23.4 = 76.6, and the attacker's Counter
        // is used up.
        become("araluen", "araluen_knight", "resistance=1");
        maxHealth(host.player, 100);
        EntityRAStandard attacker = soldier("skandia", 0, 2);
        attacker.func_70690_d(effect(EffectRegistry.COUNTER, 0));
        attacker.func_70690_d(effect(EffectRegistry.TEAR, 0)); // empty hand
        host.player.func_70690_d(effect(EffectRegistry.MARKED, 0));
        hit(host.player, attacker, 4);
        assertEquals(100 - (4 * 2 + 5) * 2 * 0.9F, host.player.func_110143_aJ(), 1e-4);
        assertFalse(attacker.func_70644_a(EffectRegistry.COUNTER));

        become("araluen", "celtic_miner", "stable_footing=1"); // -2 fall damage
        maxHealth(host.player, 20);
        host.player.func_184589_d(EffectRegistry.MARKED);
        // The hurt timer left by the previous hit is cleared so that the fall can register. Stable
        // Footing then reduces the fall of 3 by 2, so health goes from 20 to 19.
        host.player.field_70172_ad = 0;
        onServer(() -> host.player.func_70097_a(DamageSource.field_76379_h, 3));
        assertEquals(20 - 1, host.player.func_110143_aJ(), 0);
    }

    @Test
    public void vitalityRollsItsChanceOnALethalHitAtEveryLevel() {
        List<Integer> bounds = new ArrayList<>();
        Random before = CapabilityEvents.random;
        // This random records every bound passed to nextInt and always returns 0. It still calls
        // the real nextInt so that an invalid bound throws, just as it would for the mod.
        CapabilityEvents.random = new Random() {
            @Override
            public int nextInt(int bound) {
                bounds.add(bound);
                super.nextInt(bound); // a bound below 1 throws, as it does for the mod
                return 0; // the lucky roll
            }
        };
        try {
            EntityRAStandard attacker = soldier("skandia", 0, 2);
            // Each case is a 10-point hit that would kill, taken at level 1 with 5 health and at
            // level 3 with 2 health. The forced roll of 0 saves the player at 1 health both times.
            for (String[] c : new String[][] { { "vitality=1", "5" }, { "vitality=3", "2" } }) {
                become("araluen", "araluen_knight", c[0]);
                host.player.func_70606_j(Float.parseFloat(c[1]));
                host.player.field_70172_ad = 0;
                hit(host.player, attacker, 10);
                assertEquals(1, host.player.func_110143_aJ(), 0);
            }
        } finally {
            CapabilityEvents.random = before;
        }
        assertEquals("[9, 6]", bounds.toString()); // 9 - 1/2 above 2 health, 7 - 3/2 at 2
    }

    @Test
    public void knockbackIsStoppedBySlownessHoldOrCloseCombatAndLessenedByDiscipline() {
        // A 0.4 knock from a creeper at +x gives −0.4 × 0.8 = −0.32 on x with Discipline. Slowness
        // stops it, Drunk cancels Slowness's hold, Hold stops it, and Close Combat on the attacker
        // stops it.
        become("nihon_ja", "senshi", "discipline=1"); // x0.8
        EntityCreeper from = spawn(new EntityCreeper(world()), 1, 0, 0);
        assertEquals(-0.32, knockedX(from), 1e-6);
        host.player.func_70690_d(effect(MobEffects.field_76421_d, 0));
        assertEquals(0, knockedX(from), 0);
        host.player.func_70690_d(effect(EffectRegistry.DRUNK, 0)); // drunk: slowness does not hold
        assertEquals(-0.32, knockedX(from), 1e-6);
        host.player.func_184589_d(MobEffects.field_76421_d);
        host.player.func_184589_d(EffectRegistry.DRUNK);
        host.player.func_70690_d(effect(EffectRegistry.HOLD, 0));
        assertEquals(0, knockedX(from), 0);
        host.player.func_184589_d(EffectRegistry.HOLD);
        from.func_70690_d(effect(EffectRegistry.CLOSE_COMBAT, 0));
        assertEquals(0, knockedX(from), 0);

        // Fury Swipes: the hit lets the next one land at once and takes no knockback
        EntityRAStandard swiper = soldier("skandia", 0, 2);
        // The target takes no knockback from the first swipe, and the second swipe lands straight
        // away, so its health ends at 20 − 4 − 4 = 12.
        swiper.func_70690_d(effect(EffectRegistry.FURY_SWIPES, 0));
        EntityCreeper target = spawn(new EntityCreeper(world()), 0, 0, 3);
        hit(target, swiper, 4);
        assertEquals(0, target.field_70179_y, 0);
        hit(target, swiper, 4);
        assertEquals(20 - 8, target.func_110143_aJ(), 0);
    }

    private static double knockedX(EntityLivingBase attacker) {
        // The x motion is zeroed first so the returned value is the knockback alone, with strength
        // 0.4 along the x direction.
        host.player.field_70159_w = 0;
        onServer(() -> host.player.func_70653_a(attacker, 0.4F, 1, 0));
        return host.player.field_70159_w;
    }

    @Test
    public void finesseRewardsATimedHitAndFillsTheClientsBar() {
        // The client bar is reset just before the hit. The timed hit deals 4 × 1.5 = 6, skips
        // knockback, and refills the client bar to 1. The hit right after it lands for a plain 4.
        become("nihon_ja", "senshi", "finesse=3"); // x1.5, and a clean follow-up
        EntityCreeper target = spawn(new EntityCreeper(world()), 0, 0, 2);
        host.tick(10); // past the 5-tick attack cooldown
        host.clientPlayer.func_184821_cY();
        hit(target, host.player, 4);
        assertEquals(20 - 6, target.func_110143_aJ(), 0);
        assertEquals(0, target.field_70179_y, 0); // knockback skipped
        host.tick(1);
        assertEquals(1, host.clientPlayer.func_184825_o(0), 0); // PacketResetCooldown(1)
        hit(target, host.player, 4); // lands at once, but untimed
        assertEquals(20 - 6 - 4, target.func_110143_aJ(), 0);
    }
}
