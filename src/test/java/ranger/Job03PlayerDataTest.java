/*
 * Checks how RPG data travels with entities. A player's data carries over to the respawned player
 * and its client, a mob's data round-trips through the entity's saved NBT, joining players receive
 * one class selection book, and a client learns a mob's data once it starts tracking it. fill
 * writes one known set of values and assertSameData compares them. assertSameData expects a weapon
 * progression of exactly 130, the value fill writes, so the expected side of every comparison must
 * come from fill.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.UUID;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.DamageSource;
import ranger.entities.EntityRAHumanoid;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;
import ranger.rpg.RpgDataProvider;

/** Job 3: RPG data on players and mod mobs — kept through death, saved with the entity, synced, class book. */
public class Job03PlayerDataTest extends HostTestBase {

    private static void fill(IRpgData d, String nation, String classId) {
        d.setNation(nation);
        d.setClassId(classId);
        d.setLevel(4);
        d.setXP(420);
        d.setSkillLevel("escape", 2);
        d.setWeaponProgression("long_sword", 130);
    }

    private static void assertSameData(IRpgData expected, IRpgData actual) {
        assertEquals(expected.getNation(), actual.getNation());
        assertEquals(expected.getClassId(), actual.getClassId());
        assertEquals(expected.getLevel(), actual.getLevel());
        assertEquals(expected.getXP(), actual.getXP());
        assertEquals(expected.getSkillLevelsForClass(expected.getClassId()), actual.getSkillLevelsForClass(actual.getClassId()));
        assertEquals(130, actual.getWeaponProgression("long_sword"));
    }

    private static int books(EntityPlayer player) {
        return count(player, item("class_selection_book"));
    }

    @Test
    public void dataIsKeptThroughDeathAndSentToTheRespawnedClient() {
        EntityPlayerMP old = host.player;
        fill(RpgData.getRpgData(old), "skandia", "ranger");
        // A 1000-point hit kills the old player; the health check makes sure the death really
        // happened before the respawn.
        old.func_70097_a(DamageSource.field_76380_i, 1000F);
        assertTrue(old.func_110143_aJ() <= 0F);
        // the client's player after a respawn is a new entity without data
        RpgDataProvider.RPG_DATA.readNBT(RpgData.getRpgData(host.clientPlayer), null, new NBTTagCompound());

        // respawn returns a new server entity, and one tick lets the sync reach the client, whose
        // data was just wiped so that this sync is what refills it.
        EntityPlayerMP reborn = host.respawn();
        host.tick(1);
        assertNotSame(old, reborn);
        assertSameData(RpgData.getRpgData(old), RpgData.getRpgData(reborn));
        assertSameData(RpgData.getRpgData(old), RpgData.getRpgData(host.clientPlayer));
        // everything carried dropped at death, so the new player gets a class book again
        assertEquals(1, books(reborn));
    }

    @Test
    public void mobDataIsSavedAndLoadedWithTheEntity() {
        EntityRAHumanoid soldier = new EntityRAHumanoid(host.world);
        IRpgData d = RpgData.getRpgData(soldier);
        fill(d, "temujai", "temujai_warrior");
        d.setSkillLevel("senshi", "counter", 1);
        UUID hired = UUID.randomUUID();
        d.getHiredEntityUUIDs().add(hired);
        d.setStealthAttacks(2);
        // Besides fill's values, the saved tag must carry a skill of another class, the hired UUID
        // and the stealth attack count.
        NBTTagCompound saved = soldier.func_189511_e(new NBTTagCompound());

        EntityRAHumanoid loaded = new EntityRAHumanoid(host.world);
        loaded.func_70020_e(saved);
        IRpgData l = RpgData.getRpgData(loaded);
        assertSameData(d, l);
        assertEquals(d.getAllSkillLevels(), l.getAllSkillLevels());
        assertEquals(Collections.singletonList(hired), l.getHiredEntityUUIDs());
        assertEquals(2, l.getStealthAttacks());

        // a save of another edition loses its skill levels only; a malformed hired id is dropped alone
        NBTTagCompound tag = saved.func_74775_l("ForgeCaps").func_74775_l(RpgDataProvider.ID.toString());
        tag.func_74768_a("edition", 0);
        tag.func_150295_c("HiredUUIDs", 8).func_74742_a(new NBTTagString("not-a-uuid"));
        EntityRAHumanoid old = new EntityRAHumanoid(host.world);
        old.func_70020_e(saved);
        IRpgData o = RpgData.getRpgData(old);
        // An edition of 0 does not match the saved one, so the skill map comes back empty while
        // level 4 and the valid hired UUID are still read; the bad string is skipped without
        // losing the rest of the list.
        assertTrue(o.getAllSkillLevels().isEmpty());
        assertEquals(4, o.getLevel());
        assertEquals(Collections.singletonList(hired), o.getHiredEntityUUIDs());
    }

    @Test
    public void joiningGivesOneClassBookToNonCreativePlayers() {
        // The player is added to the player list before being spawned into the world; the second
        // spawn checks that a repeat join hands out no second book.
        EntityPlayerMP newcomer = new EntityPlayerMP(host.server, host.world, "Newcomer");
        host.server.func_184103_al().addPlayer(newcomer);
        host.world.func_72838_d(newcomer);
        assertEquals(1, books(newcomer));
        host.world.func_72838_d(newcomer);
        assertEquals(1, books(newcomer));

        EntityPlayerMP builder = new EntityPlayerMP(host.server, host.world, "Builder");
        // builder is the creative case named by the test and must get no book.
        builder.field_71075_bZ.field_75098_d = true;
        host.server.func_184103_al().addPlayer(builder);
        host.world.func_72838_d(builder);
        assertEquals(0, books(builder));
    }

    @Test
    public void startTrackingSendsTheMobsDataToThatPlayer() {
        EntityRAHumanoid soldier = new EntityRAHumanoid(host.world);
        soldier.func_70107_b(host.player.field_70165_t + 500, 64, 0); // beyond its tracking range
        fill(RpgData.getRpgData(soldier), "scotti", "scotti_warrior");
        host.world.func_72838_d(soldier);
        host.tick(1);
        IRpgData server = RpgData.getRpgData(soldier);
        // The level is changed after the spawn tick, so the client can only see 9 through the
        // later tracking sync.
        server.setLevel(9);
        IRpgData client = RpgData.getRpgData(host.mc.field_71441_e.func_73045_a(soldier.func_145782_y()));
        assertEquals("the spawn message carries no data", 0, client.getLevel());

        // Moving the soldier to within 50 blocks puts it in range, and the next tick starts
        // tracking and sends the full data.
        soldier.func_70107_b(host.player.field_70165_t + 50, 64, 0);
        host.tick(1);
        assertSameData(server, client);
    }
}
