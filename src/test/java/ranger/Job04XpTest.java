/*
 * Exercises the XP rules on kills: the killer's gain, level-up messages and sync, weapon mastery
 * for another class's items, hired soldiers sharing XP with their owner and Brotherband, crediting
 * the entity a victim last attacked, and the Vallasvow, Honor and Shared Thought skills. player()
 * runs before each test and makes the server player an araluen ranger with no skills and an empty
 * main hand, so each test adds only the skills it checks. spawn places a mob with the given RPG
 * data at the player's position. xpFor gives the reward expected for killing it: the victim's max
 * health plus its RPG level, truncated to int.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityWargal;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 4: XP from kills, level-up, weapon mastery, hired soldiers' kills, Vallasvow / Honor / Shared Thought. */
public class Job04XpTest extends HostTestBase {

    private IRpgData me;

    @Before
    public void player() {
        // One tick first, so the player and its client copy are in place before the data is set.
        host.tick(1);
        me = RpgData.getRpgData(host.player);
        me.setNation("araluen");
        me.setClassId("ranger");
        me.getAllSkillLevels().clear();
        host.player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
    }

    private static <T extends EntityLivingBase> T spawn(T mob, String nation, String classId, int level) {
        IRpgData d = RpgData.getRpgData(mob);
        d.setNation(nation);
        d.setClassId(classId);
        d.setLevel(level);
        mob.func_70012_b(host.player.field_70165_t, host.player.field_70163_u, host.player.field_70161_v, 0F, 0F);
        host.world.func_72838_d(mob);
        return mob;
    }

    private static EntityRAHumanoid soldier(String nation, int level) {
        // Only the temujai nation gets the temujai_warrior class; any other nation gets
        // araluen_knight.
        return spawn(new EntityRAHumanoid(host.world), nation, nation.equals("temujai") ? "temujai_warrior" : "araluen_knight", level);
    }

    private static int xpFor(EntityLivingBase victim) {
        return (int) (victim.func_110138_aP() + RpgData.getRpgData(victim).getLevel());
    }

    /**
     * Counts the level-up lines the client player has received so far; tests compare the count
     * before and after a kill rather than relying on an absolute number.
     */
    private static long levelUps() {
        return host.clientPlayer.receivedMessages.stream().filter(m -> m.func_150260_c().contains("Level up!")).count();
    }

    private static boolean told(EntityPlayer player, String text) {
        List<ITextComponent> messages = player.receivedMessages;
        return messages.stream().anyMatch(m -> m.func_150260_c().contains(text));
    }

    @Test
    public void aKillGivesXpAndALevelUpIsSyncedWithItsMessage() {
        // Starting from level 1 makes the level-5 foe's reward enough for exactly one level-up, to
        // 2.
        host.command("/setRALevel 1");
        long levelUps = levelUps();
        EntityRAHumanoid foe = soldier("temujai", 5);
        int xp = xpFor(foe);
        // The tick after the kill lets the new level and its message reach the client.
        foe.func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        host.tick(1);
        assertEquals(xp, me.getXP());
        assertEquals(2, me.getLevel());
        assertEquals(2, RpgData.getRpgData(host.clientPlayer).getLevel());
        assertEquals(levelUps + 1, levelUps());

        // a plain mob gives its max health; no level gained, no message
        EntityHorse horse = new EntityHorse(host.world);
        host.world.func_72838_d(horse);
        horse.func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        host.tick(1);
        // The horse adds just its max health, and the level-up count stays one above the start.
        assertEquals(xp + (int) horse.func_110138_aP(), me.getXP());
        assertEquals(me.getXP(), RpgData.getRpgData(host.clientPlayer).getXP());
        assertEquals(levelUps + 1, levelUps());
    }

    @Test
    public void killsWithAnotherClasssWeaponRaiseItsMastery() {
        // long_sword is another class's weapon for a ranger, so kills raise its progression: from
        // 90 one kill gives 125 (+35) with a message, and the next gives 145 (+20) with no
        // message.
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("long_sword")));
        me.setWeaponProgression("long_sword", 90);
        soldier("temujai", 0).func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        assertEquals(125, me.getWeaponProgression("long_sword"));
        assertTrue(told(host.player, "Increased weapon mastery of Long Sword!"));
        host.player.receivedMessages.clear();
        soldier("temujai", 0).func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        assertEquals(145, me.getWeaponProgression("long_sword"));
        assertFalse(told(host.player, "Increased weapon mastery of"));

        // As an araluen_knight, the sword's progression reads 0 after the kill.
        me.setClassId("araluen_knight");
        soldier("temujai", 0).func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        assertEquals(0, me.getWeaponProgression("long_sword"));

        // an item made for no class is any class's: no mastery to gain
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("morgaraths_shield")));
        soldier("temujai", 0).func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        assertEquals(0, me.getWeaponProgression("morgaraths_shield"));
        me.setClassId("ranger"); // a knight's shield is another class's
        host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("araluen_shield")));
        soldier("temujai", 0).func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        // From 0, one kill with the knight's shield gives 35, the same step as the sword's first
        // kill.
        assertEquals(35, me.getWeaponProgression("araluen_shield"));
    }

    @Test
    public void hiredSoldiersKillsShareXpWithTheOwner() {
        // Both soldiers are bound to the player and listed as hired, but only hired makes the
        // kill, so friend takes no share without Brotherband.
        EntityRAHumanoid hired = soldier("araluen", 5);
        EntityRAHumanoid friend = soldier("araluen", 5);
        for (EntityRAHumanoid s : new EntityRAHumanoid[] { hired, friend }) {
            s.func_193101_c(host.player);
            me.getHiredEntityUUIDs().add(s.func_110124_au());
        }
        IRpgData h = RpgData.getRpgData(hired);
        IRpgData f = RpgData.getRpgData(friend);
        int[] before = { h.getXP(), me.getXP(), f.getXP() };
        EntityRAHumanoid foe = soldier("temujai", 2);
        int xp = xpFor(foe);
        // The killer gets the full reward and the owner half by integer division; for example, an
        // xp of 21 gives the owner 10.
        foe.func_70097_a(DamageSource.func_76358_a(hired), 1000F);
        assertEquals(before[0] + xp, h.getXP());
        assertEquals(before[1] + xp / 2, me.getXP());
        assertEquals(before[2], f.getXP());

        // Brotherband 1: the owner and the owner's other soldiers nearby get 10% more
        me.setSkillLevel("brotherband", 1);
        before = new int[] { h.getXP(), me.getXP(), f.getXP() };
        foe = soldier("temujai", 2);
        foe.func_70097_a(DamageSource.func_76358_a(hired), 1000F);
        host.tick(1);
        assertEquals(before[0] + xp, h.getXP());
        // The 10% bonus is truncated on its own and added to the owner's half: with an xp of 21
        // the owner gets 10 + 2 and friend gets 2, while the killer's gain is unchanged.
        assertEquals(before[1] + xp / 2 + (int) (xp * 0.1), me.getXP());
        assertEquals(before[2] + (int) (xp * 0.1), f.getXP());
        assertEquals(me.getXP(), RpgData.getRpgData(host.clientPlayer).getXP());
    }

    @Test
    public void withNoKillerTheEntityTheVictimLastAttackedGetsTheXp() {
        EntityRAHumanoid guard = soldier("araluen", 1);
        EntityRAHumanoid foe = soldier("temujai", 4);
        // foe attacks guard first, so when foe later dies from a source with no attacker, the
        // reward goes to guard.
        foe.func_70652_k(guard);
        int before = RpgData.getRpgData(guard).getXP();
        int xp = xpFor(foe);
        foe.func_70097_a(DamageSource.field_76379_h, 1000F);
        assertEquals(before + xp, RpgData.getRpgData(guard).getXP());
    }

    @Test
    public void vallasvowAndHonorOnKillingTheFoeOfYourPeople() {
        me.setSkillLevel("vallasvow", 1);
        me.setSkillLevel("honor", 1);
        EntityRAHumanoid ally = soldier("araluen", 0);
        EntityRAHumanoid foe = soldier("temujai", 0);
        // Having foe kill an araluen soldier records araluen in foe's killed nations, which makes
        // foe a foe of the player's people.
        soldier("araluen", 0).func_70097_a(DamageSource.func_76358_a(foe), 1000F);
        assertTrue(RpgData.getRpgData(foe).getKilledNations().contains("araluen"));
        // 15 damage to an ally is enough for the honor check; the second case uses 14 to fall
        // short.
        ally.func_70097_a(DamageSource.func_76358_a(foe), 15F);

        float health = foe.func_110143_aJ();
        foe.func_70097_a(DamageSource.func_76365_a(host.player), 4F);
        // A 4-point hit takes 5 health: the extra point comes from the skills set above, against a
        // foe that has killed the player's nation.
        assertEquals(health - 5F, foe.func_110143_aJ(), 1e-4);
        foe.field_70172_ad = 0;
        foe.func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        // The fatal hit fulfils the vow, counts as an honor kill, gives two potion effects and
        // records temujai as a nation the player has killed.
        assertTrue(told(host.player, "Vallasvow fulfilled!"));
        assertTrue(told(host.player, "Honor Kill!"));
        assertTrue(host.player.func_70644_a(MobEffects.field_76428_l) && host.player.func_70644_a(MobEffects.field_76420_g));
        assertTrue(me.getKilledNations().contains("temujai"));

        // a foe that hurt allies for less than 15 is no honor kill
        host.player.receivedMessages.clear();
        EntityRAHumanoid other = soldier("temujai", 0);
        ally.field_70172_ad = 0;
        ally.func_70097_a(DamageSource.func_76358_a(other), 14F);
        other.func_70097_a(DamageSource.func_76365_a(host.player), 1000F);
        assertFalse(told(host.player, "Honor Kill!"));
    }

    @Test
    public void sharedThoughtWhenAWargalDiesNearby() {
        me.setNation("morgarath");
        me.setClassId("wargal");
        me.setSkillLevel("shared_thought", 1);
        // Health starts at 10 so the heal can be measured: the wargal's death nearby must lift it
        // to 12.
        host.player.func_70606_j(10F);
        spawn(new EntityWargal(host.world), "morgarath", "wargal", 1).func_70097_a(DamageSource.field_76377_j, 1000F);
        assertEquals(12F, host.player.func_110143_aJ(), 1e-4);
        assertTrue(host.player.func_70644_a(MobEffects.field_76420_g) && host.player.func_70644_a(MobEffects.field_76424_c));
    }
}
