/*
 * Follows a skill from the use key to its effect: useSkill acts on the client at once, so the leap
 * shows in client motion before any tick, then a packet carries the use to the server, which
 * applies the effect and starts a cooldown both sides show. Other tests cover refusals (a cooldown
 * on either side, an unlearned skill, no target in reach, packets sent straight to the server),
 * the V and C selection keys, and aura, look, mount and stealth effects on soldiers set around the
 * player.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;

import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityRAStandard;
import ranger.packet.PacketAction;
import ranger.packet.PacketUseLookSkill;
import ranger.rpg.RpgData;

/** Job 9: R uses the selected skill (client first, then PacketAction / PacketUseLookSkill); C and V cycle it. */
public class Job09UseSkillTest extends SkillTestBase {

    @Test
    public void rUsesTheSelfSkillOnBothSidesThenStartsItsCooldown() {
        become("araluen", "ranger", "escape=1");
        useSkill("escape");
        assertEquals(0.5D, host.clientPlayer.field_70181_x, 1e-6); // the leap, on the client at once
        host.tick(1);
        PotionEffect fall = potion(host.player, "ranger:fall_resistance");
        assertNotNull(fall);
        // Level 1 gives fall_resistance amplifier 0.
        assertEquals(0, fall.func_76458_c());
        // The cooldown is 800 ticks less the few already run, hence the window from 790 to 800.
        assertTrue(server().getSkillCooldown("escape") > 790 && server().getSkillCooldown("escape") <= 800);
        assertTrue(client().getSkillCooldown("escape") > 790);

        // Calling become again clears the cooldown just started, so the second run starts ready.
        become("araluen", "ranger", "escape=1");
        host.player.func_184589_d(Potion.func_180142_b("ranger:fall_resistance"));
        // With this flag, named creative mode by the assertion message, the skill still acts but
        // leaves the cooldown at 0.
        host.player.field_71075_bZ.field_75098_d = true;
        useSkill("escape");
        host.tick(1);
        assertNotNull(potion(host.player, "ranger:fall_resistance"));
        assertEquals("no cooldown in creative mode", 0, server().getSkillCooldown("escape"));
    }

    @Test
    public void onCooldownUnlearnedOrWithoutALookTargetNothingHappens() {
        become("araluen", "ranger", "escape=1", "stealth_kill=1");
        server().setSkillCooldown("escape", 100);
        client().setSkillCooldown("escape", 100);
        useSkill("escape");
        host.tick(1);
        assertNull(potion(host.player, "ranger:fall_resistance"));
        // The client refuses as well, so not even the leap is applied.
        assertEquals(0.0D, host.clientPlayer.field_70181_x, 1e-6);

        client().setSkillCooldown("escape", 0); // the server still counts its own
        useSkill("escape");
        host.tick(1);
        // The client lets this use through, but the server refuses it.
        assertNull(potion(host.player, "ranger:fall_resistance"));

        useSkill("agility"); // not learned
        host.tick(1);
        assertNull(potion(host.player, "minecraft:speed"));
        // An unlearned skill starts no cooldown.
        assertEquals(0, server().getSkillCooldown("agility"));

        // An enemy 8 blocks ahead is the only candidate; out of reach, the look skill acts on
        // neither side and starts no cooldown.
        soldier("temujai", 0, 8); // out of reach
        useSkill("stealth_kill");
        host.tick(1);
        assertEquals(0, server().getSkillCooldown("stealth_kill"));
        assertEquals(0, client().getSkillCooldown("stealth_kill"));
    }

    @Test
    public void cAndVStepToTheNextLearnedUsableSkillAndTellTheServer() {
        // ranger skills: escape, agility, rapid_fire, stealth_kill, then passive ones only
        become("araluen", "ranger", "escape=1", "rapid_fire=1", "stealth_kill=1", "stealth=1");
        server().setSelectedSkill(0);
        client().setSelectedSkill(0);
        // The usable learned skills are 0, 2 and 3 (agility is unlearned, stealth passive), so V
        // steps 0 to 2 to 3 and wraps to 0, and C then steps back from 0 to 3.
        int[] expected = { 2, 3, 0 };
        for (int next : expected) {
            host.mc.pressKey(Keyboard.KEY_V);
            host.tick(1);
            assertEquals(next, client().getSelectedSkill());
            assertEquals(next, server().getSelectedSkill());
        }
        host.mc.pressKey(Keyboard.KEY_C);
        host.tick(1);
        assertEquals(3, server().getSelectedSkill());
    }

    @Test
    public void aClassChangeThroughTheBookStartsTheSelectionAgain() throws Exception {
        become("araluen", "araluen_knight", "hold_the_line=1");
        useSkill("hold_the_line"); // index 10; a Scotti has 8 skills
        host.tick(1);
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("class_selection_book")));
        host.mc.field_71442_b.rightClick();
        click(host.mc.field_71462_r, 3); // Scotti
        host.tick(2);
        assertEquals("scotti_warrior", client().getClassId());
        // The old index 10 lies past the Scotti list; after R and C, both sides are back at 0.
        host.mc.pressKey(Keyboard.KEY_R);
        host.mc.pressKey(Keyboard.KEY_C);
        host.tick(1);
        assertEquals(0, server().getSelectedSkill());
        assertEquals(0, client().getSelectedSkill());
    }

    @Test
    public void auraHitsTheEnemiesInRangeOnly() {
        become("skandia", "skandian_warrior", "ground_pound=1");
        // Each soldier gets 40 health so a hit shows; only the other-nation soldier 2 blocks away
        // loses 3 and is pushed, while the ally and the one about 8.5 blocks away keep 40.
        EntityRAStandard enemy = maxHealth(soldier("temujai", 0, 2), 40);
        EntityRAStandard ally = maxHealth(soldier("skandia", 2, 0), 40);
        EntityRAStandard far = maxHealth(soldier("temujai", 6, 6), 40);
        useSkill("ground_pound");
        host.tick(1);
        assertEquals(37F, enemy.func_110143_aJ(), 0.01F);
        assertTrue("pushed away", enemy.field_70161_v > 2 || enemy.field_70179_y > 0);
        assertEquals(40F, ally.func_110143_aJ(), 0.01F);
        assertEquals(40F, far.func_110143_aJ(), 0.01F);
    }

    @Test
    public void growlStrengthensItsClassScaresEnemiesAndPlaysItsSound() {
        become("morgarath", "wargal", "growl=1");
        EntityRAStandard wargal = soldier("morgarath", 2, 0);
        // The soldier gets class wargal so that growl's strength reaches it; the enemy targeting
        // it is turned onto the player.
        RpgData.getRpgData(wargal).setClassId("wargal");
        EntityRAStandard enemy = soldier("araluen", 0, 3);
        enemy.func_70624_b(wargal);
        int sounds = world().playedSounds.size();
        useSkill("growl");
        host.tick(1);
        assertNotNull(potion(wargal, "minecraft:strength"));
        assertNull(potion(enemy, "minecraft:strength"));
        assertNotNull(potion(enemy, "minecraft:slowness"));
        assertNotNull(potion(enemy, "ranger:weak"));
        assertSame(host.player, enemy.func_70638_az());
        assertTrue(world().playedSounds.subList(sounds, world().playedSounds.size()).contains(RASounds.getSound("wargalgrowl")));
    }

    @Test
    public void lookSkillHitsTheTargetUnderTheCrosshairAndSpreadsToEnemiesNearIt() {
        become("araluen", "araluen_knight", "shield_bash=1");
        // The target sits under the crosshair 2.5 ahead; near is about 2.06 from it, so the bash
        // spreads to it for the same 5 damage, while the ally of the user's nation is spared.
        EntityRAStandard target = maxHealth(soldier("skandia", 0, 2.5), 40);
        EntityRAStandard near = maxHealth(soldier("skandia", 2, 3), 40);
        EntityRAStandard ally = maxHealth(soldier("araluen", -2, 3), 40);
        useSkill("shield_bash");
        host.tick(2);
        assertEquals(35F, target.func_110143_aJ(), 0.01F);
        assertEquals(35F, near.func_110143_aJ(), 0.01F);
        assertEquals(40F, ally.func_110143_aJ(), 0.01F);
        assertNotNull(potion(target, "minecraft:slowness"));
        assertNotNull(potion(near, "ranger:fend_off"));
        assertNull(potion(ally, "minecraft:slowness"));
        assertTrue(server().getSkillCooldown("shield_bash") > 590);
    }

    @Test
    public void skillPacketsNeedTheSkillLearnedAndReadyOnTheServer() {
        become("araluen", "araluen_knight");
        EntityRAStandard target = maxHealth(soldier("skandia", 0, 2.5), 40);
        // With the skill not learned, the server drops this packet.
        Ranger.RANGER_CHANNEL.sendToServer(new PacketUseLookSkill(target.func_145782_y(), "shield_bash"));
        host.tick(1);
        become("araluen", "araluen_knight", "shield_bash=1");
        server().setSkillCooldown("shield_bash", 100);
        // Learned but cooling down on the server, the packet is dropped too, so the target keeps
        // 40.
        Ranger.RANGER_CHANNEL.sendToServer(new PacketUseLookSkill(target.func_145782_y(), "shield_bash"));
        host.tick(1);
        assertEquals(40F, target.func_110143_aJ(), 0.01F);

        // PacketAction(0) uses the server's selected skill; index 2 is the unlearned spin_attack,
        // so spinCount stays 0.
        server().setSelectedSkill(2); // spin_attack, not learned
        Ranger.RANGER_CHANNEL.sendToServer(new PacketAction(0));
        host.tick(1);
        assertEquals(0, ((RpgData) server()).spinCount);
    }

    @Test
    public void aStealthKillWhileSneakingHidesThePlayerNotTheTarget() {
        become("araluen", "ranger", "stealth_kill=1");
        EntityRAStandard target = maxHealth(soldier("temujai", 0, 2.5), 100);
        // Sneaking during the kill sets the func_82150_aj flag on the player only.
        host.player.func_70095_a(true);
        useSkill("stealth_kill");
        host.tick(1);
        assertTrue(host.player.func_82150_aj());
        assertFalse(target.func_82150_aj());
    }

    @Test
    public void mountEffectGoesToTheRiddenHorseAndTheChargeRidesIt() {
        become("temujai", "temujai_warrior", "cavalry_charge=1");
        EntityCustomHorse horse = spawn(new EntityCustomHorse(world()), 0, 0, 0);
        host.player.func_184220_m(horse);
        // The client's copy of the horse is found by its id so that the client rides as well.
        host.clientPlayer.func_184220_m(host.mc.field_71441_e.func_73045_a(horse.func_145782_y()));
        EntityRAStandard enemy = maxHealth(soldier("araluen", 0, 4), 40);
        useSkill("cavalry_charge");
        host.tick(1);
        PotionEffect speed = potion(horse, "minecraft:speed");
        assertNotNull(speed);
        // Speed amplifier 1 goes to the horse, and none to the rider.
        assertEquals(1, speed.func_76458_c());
        assertNull(potion(host.player, "minecraft:speed"));
        assertTrue(((RpgData) server()).cavalryCharge);
        assertTrue(enemy.func_110143_aJ() < 40F); // the saber sweep ahead
        // One tick in, the charge is still counting.
        assertFalse(((RpgData) server()).chargeCount <= 0);
        host.tick(12); // the charge ends before the player gets off
    }
}
