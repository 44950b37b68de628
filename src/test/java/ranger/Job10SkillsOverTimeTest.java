/*
 * Checks skills that act across ticks: timed counters for spin, slash and charge, and passive
 * skills applied on each living update. Each test sets the player up with become, runs host ticks
 * and reads positions, health, attributes, effects or food afterward. spinHit sends one spin
 * packet straight to the server with a forced spin count and returns the damage done.
 * spinHitTakesTheCurrentUpgrade trims the upgrade list of the shared spin_attack Skill from
 * RARpgManager.getSkill and restores it in a finally block, so later tests see every upgrade.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;

import ranger.effects.EffectRegistry;
import ranger.entities.EntityRAStandard;
import ranger.packet.PacketSetInt;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.Skill;

/** Job 10: skills that act over ticks (RpgData.update and CapabilityEvents.livingUpdate on each LivingUpdateEvent). */
public class Job10SkillsOverTimeTest extends SkillTestBase {

    @Test
    public void spinAttackOnRTurnsThePlayerAndHitsAllButItsNation() {
        become("araluen", "araluen_knight", "spin_attack=1");
        EntityCreeper enemy = spawn(new EntityCreeper(world()), 2, 0, 0);
        EntityRAStandard friend = soldier("araluen", -2, 0);
        useSkill("spin_attack");
        // 26 ticks cover the 24 turns plus the packets' travel.
        host.tick(26);
        // the client turned 24 x 15 degrees and sent each yaw (PacketSetInt 1); the server hit on each while its own spin ran
        assertEquals(360, host.clientPlayer.field_70177_z, 0);
        assertEquals(360, host.player.field_70177_z, 0);
        float lost = 20 - enemy.func_110143_aJ();
        assertTrue("lost " + lost, lost > 0 && lost % 3 == 0); // attack 1 + upgrade 2 per landed hit
        assertEquals(-2, friend.field_70165_t, 0); // its own nation is neither hit nor pushed
        assertTrue(server().getSkillCooldown("spin_attack") > 0 && client().getSkillCooldown("spin_attack") > 0);
    }

    /** One spin packet from the client while the server has a spin of that count running (15: ends this tick). */
    private float spinHit(String level, int spinCount) {
        become("araluen", "araluen_knight", level);
        EntityCreeper target = spawn(new EntityCreeper(world()), 2, 0, 0);
        // A nonzero count makes the server treat the packet as part of a running spin; 0 means
        // none is running.
        server().setSpinCount(spinCount);
        Ranger.RANGER_CHANNEL.sendToServer(new PacketSetInt(PacketSetInt.PACKET_SPIN_ATTACK, 90));
        host.tick(1);
        // The creeper starts at 20 health, so this is the damage of that one packet.
        return 20 - target.func_110143_aJ();
    }

    @Test
    public void spinHitTakesTheCurrentUpgrade() {
        // At level 3 the hit is attack 1 plus the top upgrade's 6.
        assertEquals(1 + 6, spinHit("spin_attack=3", 15), 0); // the top level, the top upgrade
        Skill spin = RARpgManager.getSkill("spin_attack");
        // The full list is copied first so that the finally block can put every upgrade back into
        // the shared Skill.
        List<Skill.SkillUpgrade> all = new ArrayList<>(spin.upgrades);
        spin.upgrades.subList(1, all.size()).clear();
        try {
            assertEquals(1 + 2, spinHit("spin_attack=1", 15), 0); // one upgrade, level 1: that one
        } finally {
            spin.upgrades.clear();
            spin.upgrades.addAll(all);
        }
    }

    @Test
    public void spinPacketsHitOnlyInALearnedSpinThatTheServerRuns() {
        assertEquals(0, spinHit("spin_attack=3", 0), 0); // no spin running: a resent packet
        assertEquals(0, spinHit("spin_attack=0", 15), 0); // not learned
    }

    @Test
    public void sandstormSlashHitsEnemiesOnceATickForItsCount() {
        become("bedullin", "bedullin", "sandstorm_slash=1");
        // 100 health leaves room for all ten slashes.
        EntityCreeper enemy = maxHealth(spawn(new EntityCreeper(world()), 1, 0, 1), 100);
        EntityRAStandard friend = soldier("bedullin", -1, 1);
        useSkill("sandstorm_slash");
        // 15 ticks outlast the count of 10, so the total shows that the slashes stop.
        host.tick(15);
        assertEquals(100 - 10 * 2, enemy.func_110143_aJ(), 0); // 10 slashes of 2
        assertEquals(0, friend.field_70172_ad); // never struck
    }

    @Test
    public void chargeDrivesForwardOnTheGroundAndPushesEnemiesAside() {
        become("araluen", "araluen_knight", "charge=1");
        EntityCreeper enemy = spawn(new EntityCreeper(world()), 1, 0, 2);
        EntityRAStandard friend = soldier("araluen", -1, 1);
        EntityHorse animal = spawn(new EntityHorse(world()), 0, 0, -1);
        // This flag is set by hand because the charge moves the player only while it is on, as the
        // second half shows.
        host.player.field_70122_E = true;
        useSkill("charge");
        host.tick(12);
        assertTrue(host.player.field_70161_v > 3); // 10 pushes of 0.75 toward +z (yaw 0)
        assertEquals(20 - 3, enemy.func_110143_aJ(), 0); // attack 1 + 2, once
        assertTrue(enemy.field_70165_t > 1.5); // knocked to its side of the charge line
        assertEquals(0, friend.field_70163_u, 0); // allies are neither hit nor thrown
        // The horse behind the player at z -1 keeps its 20 health.
        assertEquals(20, animal.func_110143_aJ(), 0);

        // off the ground the charge does not move the player
        become("araluen", "araluen_knight", "charge=1");
        host.player.field_70122_E = false;
        // Z motion starts at zero, so any change in z could only come from the charge.
        host.player.field_70179_y = 0;
        double z = host.player.field_70161_v;
        useSkill("charge");
        host.tick(12);
        assertEquals(z, host.player.field_70161_v, 1e-9);
    }

    @Test
    public void cavalryChargePushesTheMountNotTheRider() {
        become("temujai", "temujai_warrior", "cavalry_charge=1");
        EntityHorse horse = spawn(new EntityHorse(world()), 0, 0, 0);
        host.player.func_184220_m(horse);
        host.clientPlayer.func_184220_m(host.mc.field_71441_e.func_73045_a(horse.func_145782_y()));
        horse.field_70122_E = true;
        useSkill("cavalry_charge");
        host.tick(12);
        // The push goes to the horse; the rider's own z motion stays 0.
        assertTrue(horse.field_70161_v > 3);
        assertEquals(0, host.player.field_70179_y, 0);

        // on foot (or off the horse) the charge runs down without a throw
        host.player.func_184210_p();
        host.clientPlayer.func_184210_p();
        become("temujai", "temujai_warrior", "cavalry_charge=1");
        useSkill("cavalry_charge");
        host.tick(12);
        // On foot, the charge still counts down to 0 within 12 ticks.
        assertEquals(0, ((RpgData) server()).chargeCount);
    }

    @Test
    public void climbingRisesWhileStaminaLastsSneakingHoldsAndFallsClear() {
        become("morgarath", "wargal", "climbing=1");
        host.tick(41); // stamina fills to 40
        // A pending fall of 6 on the server, which the climb packet must clear.
        host.player.field_70143_R = 6;
        host.clientPlayer.field_70123_F = true;
        host.clientPlayer.field_191988_bg = 1;
        // The client now climbs while sneaking: six held ticks, at 1 stamina each third tick,
        // spend 2 of the 40.
        host.clientPlayer.func_70095_a(true);
        for (int i = 0; i < 6; i++) {
            assertEquals(0, climbTick(), 0); // sneaking holds; 1 stamina each third tick
        }
        assertEquals(0, host.player.field_70143_R, 0); // PacketClimb cleared the server's fall
        host.clientPlayer.func_70095_a(false);
        int rises = 0;
        for (double dy; (dy = climbTick()) > 0; rises++) {
            assertEquals(0.2, dy, 1e-9);
        }
        // Each rise is 0.2, and the rises stop when stamina runs out: 40 - 2 = 38.
        assertEquals(40 - 2, rises);
    }

    private double climbTick() {
        host.clientPlayer.field_70181_x = 0; // no gravity or collision here
        double y = host.clientPlayer.field_70163_u;
        host.tick(1);
        // The return is the client's height change over that one tick.
        return host.clientPlayer.field_70163_u - y;
    }

    @Test
    public void hungerSkillsTogetherUndoTheirShareOfDrops() {
        become("bedullin", "bedullin", "wilderness_dweller=1", "sun_hardened=1"); // 0.25 + 0.1
        // Food is set to 20 and one tick is run, so the drops below start from a settled value.
        host.player.func_71024_bL().func_75114_a(20);
        host.tick(1);
        int[] after = new int[3];
        for (int i = 0; i < 3; i++) {
            // Each pass lowers food by 1 by hand; the 0.35 shares add up to 0.35, 0.70, then 1.05,
            // so only the third drop is given back, from 17 to 18.
            host.player.func_71024_bL().func_75114_a(host.player.func_71024_bL().func_75116_a() - 1);
            host.tick(1);
            after[i] = host.player.func_71024_bL().func_75116_a();
        }
        assertEquals("[19, 18, 18]", java.util.Arrays.toString(after)); // the third drop reaches 1.05
    }

    @Test
    public void camouflageHidesASneakingRangerInGearOffCooldownAndRegainsStealthAttacks() {
        become("araluen", "ranger", "camouflage=3");
        host.player.func_184201_a(EntityEquipmentSlot.HEAD, stack("ranger_hood"));
        host.player.func_184201_a(EntityEquipmentSlot.CHEST, stack("ranger_tunic"));
        host.player.func_184201_a(EntityEquipmentSlot.LEGS, stack("ranger_pants"));
        EntityCreeper creeper = spawn(new EntityCreeper(world()), 3, 0, 0);
        // The creeper targets the player with state 1, so the later null target and -1 show that
        // the camouflage reset both.
        creeper.func_70624_b(host.player);
        creeper.func_70829_a(1);
        host.player.func_70095_a(true);
        host.tick(1);
        assertTrue(host.player.func_82150_aj());
        assertTrue("and on its own client", host.clientPlayer.func_82150_aj());
        host.tick(1);
        assertEquals(null, creeper.func_70638_az()); // mobs lose a camouflaged target
        assertEquals(-1, creeper.getCreeperState());

        // Each requirement then fails in turn, first a cooldown and then a missing hood; either
        // one alone ends the hiding.
        server().setSkillCooldown("camouflage", 100);
        host.tick(1);
        assertFalse(host.player.func_82150_aj());
        server().setSkillCooldown("camouflage", 0);
        host.player.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        host.tick(1);
        assertFalse(host.player.func_82150_aj());
        host.player.func_70095_a(false);
        host.player.func_70690_d(effect(EffectRegistry.STEALTH, 0));
        host.tick(1);
        assertTrue(host.player.func_82150_aj()); // the effect needs neither

        server().setStealthAttacks(1);
        // 600 ticks is 30 s; from 1, two are regained and the count then holds at 3.
        host.tick(600); // one regained each 10 s, up to 3
        assertEquals(3, server().getStealthAttacks());
    }

    @Test
    public void passiveStatSkillsApplyOnceFollowRequirementsAndReachTheMount() {
        become("araluen", "araluen_knight", "strength=1");
        host.tick(1);
        // The player's base attack damage of 1 plus strength's 1.
        assertEquals(1 + 1, attr(host.player, SharedMonsterAttributes.field_111264_e), 1e-9);
        become("araluen", "araluen_knight", "strength=1", "lance_mastery=1");
        host.tick(1);
        assertEquals(1 + 2, attr(host.player, SharedMonsterAttributes.field_111264_e), 1e-9); // summed

        become("araluen", "ranger", "stealth=1", "riding=1");
        EntityHorse horse = spawn(new EntityHorse(world()), 0, 0, 0);
        // The horse's base speed is read before mounting so that its bonus can be checked as a
        // difference.
        double horseBase = horse.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111125_b();
        host.player.func_184220_m(horse);
        host.player.func_70095_a(true);
        host.tick(1);
        // Player speed is 0.1 plus 0.02 while sneaking; the horse gains 0.02 too and keeps it
        // after sneaking stops, so that bonus does not depend on sneaking.
        assertEquals(0.1 + 0.02, attr(host.player, SharedMonsterAttributes.field_111263_d), 1e-9);
        assertEquals(horseBase + 0.02, attr(horse, SharedMonsterAttributes.field_111263_d), 1e-9);
        host.player.func_70095_a(false); // the sneaking requirement fails: the bonus goes
        host.tick(1);
        assertEquals(0.1, attr(host.player, SharedMonsterAttributes.field_111263_d), 1e-9);
        assertEquals(horseBase + 0.02, attr(horse, SharedMonsterAttributes.field_111263_d), 1e-9);

        become("araluen", "araluen_knight"); // level 0 removes the bonuses of the class's skills
        host.tick(1);
        assertEquals(1, attr(host.player, SharedMonsterAttributes.field_111264_e), 1e-9);
    }

    private static double attr(EntityLivingBase e, net.minecraft.entity.ai.attributes.IAttribute a) {
        return e.func_110148_a(a).func_111126_e();
    }

    @Test
    public void armorerRepairsOneSlotAndKindMasterHealsTheMountEachPeriod() {
        become("temujai", "temujai_warrior", "armorer=1", "kind_master=1"); // 1 every 10 s; 1 every 5 s
        String[] armour = { "temujai_warrior_boots", "temujai_warrior_pants", "temujai_warrior_tunic", "temujai_warrior_helm" };
        // The four armour slots and both hands, the six values of EntityEquipmentSlot, each hold
        // an item with damage 5, 30 in all.
        for (int i = 0; i < 4; i++) host.player.field_71071_by.field_70460_b.set(i, stack(armour[i]));
        host.player.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151040_l));
        host.player.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(Items.field_185159_cQ));
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) host.player.func_184582_a(slot).func_77964_b(5);
        EntityHorse horse = maxHealth(spawn(new EntityHorse(world()), 0, 0, 0), 30);
        horse.func_70606_j(10);
        host.player.func_184220_m(horse);
        // 200 ticks is 10 s: armorer repairs one point of one slot, giving 30 - 1 = 29, and
        // kind_master heals the horse 1 twice, giving 10 + 2.
        host.tick(200);
        int damage = 0;
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) damage += host.player.func_184582_a(slot).func_77952_i();
        assertEquals(6 * 5 - 1, damage);
        assertEquals(10 + 2, horse.func_110143_aJ(), 0);
    }

    @Test
    public void seafarerSpeedsABoatOnlyGoingForward() {
        become("skandia", "skandian_warrior", "seafarer=1");
        EntityBoat boat = spawn(new EntityBoat(world()), 0, 0, 0);
        // With yaw 90 and forward input, one tick gives the boat an x motion of -0.08, and it is
        // still -0.08 after a tick with no forward input.
        boat.field_70177_z = 90;
        host.player.func_184220_m(boat);
        host.player.field_191988_bg = 1;
        host.tick(1);
        assertEquals(-0.08, boat.field_70159_w, 1e-6);
        host.player.field_191988_bg = 0;
        host.tick(1);
        assertEquals(-0.08, boat.field_70159_w, 1e-6);
    }

    @Test
    public void caveDwellerWildBeastAndDisciplineKeepOrClearEffects() {
        BlockPos at = host.player.func_180425_c();
        become("araluen", "celtic_miner", "cave_dweller=1");
        // Sky light 0 at the player's block counts as dark and brings night vision; 15 removes it.
        world().func_175653_a(EnumSkyBlock.SKY, at, 0);
        host.tick(1);
        assertTrue(host.player.func_70644_a(MobEffects.field_76439_r)); // dark: night vision
        world().func_175653_a(EnumSkyBlock.SKY, at, 15);
        host.tick(1);
        assertFalse(host.player.func_70644_a(MobEffects.field_76439_r));

        become("morgarath", "wargal", "wild_beast=1");
        // Wild_beast clears the effect added here within one tick; below, discipline clears both
        // field_76437_t and WEAK.
        host.player.func_70690_d(effect(MobEffects.field_76438_s, 0));
        host.tick(1);
        assertFalse(host.player.func_70644_a(MobEffects.field_76438_s));

        become("nihon_ja", "senshi", "discipline=1");
        host.player.func_70690_d(effect(MobEffects.field_76437_t, 0));
        host.player.func_70690_d(effect(EffectRegistry.WEAK, 0));
        host.tick(1);
        assertFalse(host.player.func_70644_a(MobEffects.field_76437_t) || host.player.func_70644_a(EffectRegistry.WEAK));
    }

    @Test
    public void furySliceRaisesAttackSpeedWhileItsEffectLasts() {
        become("nihon_ja", "senshi", "fury_slice=1"); // 5 s
        useSkill("fury_slice");
        host.tick(2);
        // Base attack speed is 4, plus 20 while the effect lasts; 100 more ticks, 5 s, remove the
        // bonus.
        assertEquals(4 + 20, attr(host.player, SharedMonsterAttributes.field_188790_f), 1e-9);
        host.tick(100);
        assertEquals(4, attr(host.player, SharedMonsterAttributes.field_188790_f), 1e-9);
    }

    @Test
    public void wargalsDropArmourMadeForOthersAndWearTheirSkin() {
        become("morgarath", "wargal");
        // The ranger hood is dropped into the world as an item, the chest item stays, wargal_skin
        // appears on the feet, and a chat message explains why.
        host.player.func_184201_a(EntityEquipmentSlot.HEAD, stack("ranger_hood"));
        host.player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(Items.field_151030_Z));
        host.tick(1);
        assertTrue(host.player.func_184582_a(EntityEquipmentSlot.HEAD).func_190926_b());
        assertTrue(world().func_72910_y().stream().anyMatch(e -> e instanceof EntityItem
                && ((EntityItem) e).getItem().func_77973_b() == stack("ranger_hood").func_77973_b()));
        assertEquals(Items.field_151030_Z, host.player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b());
        assertEquals(stack("wargal_skin").func_77973_b(), host.player.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b());
        assertTrue(host.player.receivedMessages.get(host.player.receivedMessages.size() - 1).func_150260_c().contains("Wargals can't wear normal armor!"));
    }
}
