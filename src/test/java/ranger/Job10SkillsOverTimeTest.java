package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.passive.EntityHorse;

import ranger.entities.EntityRAStandard;
import ranger.packet.PacketSetInt;

/** Job 10: skills that act over ticks (RpgData.update and CapabilityEvents.livingUpdate on each LivingUpdateEvent). */
public class Job10SkillsOverTimeTest extends SkillTestBase {

    @Test
    public void spinAttackOnRTurnsThePlayerAndHitsAllButItsNation() {
        become("araluen", "araluen_knight", "spin_attack=1");
        EntityCreeper enemy = spawn(new EntityCreeper(world()), 2, 0, 0);
        EntityRAStandard friend = soldier("araluen", -2, 0);
        useSkill("spin_attack");
        host.tick(26);
        // the client turned 24 x 15 degrees and sent each yaw (PacketSetInt 1); the server hit on each
        assertEquals(360, host.clientPlayer.field_70177_z, 0);
        assertEquals(360, host.player.field_70177_z, 0);
        float lost = 20 - enemy.func_110143_aJ();
        assertTrue("lost " + lost, lost > 0 && lost % 3 == 0); // attack 1 + upgrade 2 per landed hit
        assertEquals(20, friend.func_110143_aJ(), 0);
        assertTrue(server().getSkillCooldown("spin_attack") > 0 && client().getSkillCooldown("spin_attack") > 0);
    }
}
