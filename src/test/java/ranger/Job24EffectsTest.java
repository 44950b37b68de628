/*
 * Drives the drunk and berserk effects by ticking the host world and compares the server player
 * with its client copy. Drunk comes from drinking ale. It sways the player's view, and only the
 * server hands out random effects, which the client then receives. Berserk holds back damage as
 * stored wounds and deals them when the effect ends, storing half at the higher level, and a horse
 * takes nothing. The reset strips every effect from both players and sets health to 20, the
 * baseline the berserk sums use.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldEntitySpawner;

import ranger.effects.EffectRegistry;
import ranger.entities.EntityKalkara;
import ranger.rpg.RpgData;

/** Job 24: the drunk and berserk effects, run by world ticks as the host runs active effects. */
public class Job24EffectsTest extends HostTestBase {

    @Before
    public void reset() {
        clearWorld();
        for (EntityLivingBase player : new EntityLivingBase[] { host.player, host.clientPlayer }) {
            // Both the server player and the client copy are cleared, since the client checks rely
            // on it starting without effects.
            for (PotionEffect effect : player.func_70651_bq()) player.func_184589_d(effect.func_188419_a());
        }
        // Health 20 is the starting point for the berserk arithmetic: 20 minus 12 stored equals 8.
        host.player.func_70606_j(20F);
        RpgData.getRpgData(host.player).setNation("araluen");
    }

    @Test
    public void aleMakesThePlayerDrunkAndTheDrunkSway() {
        // Ale is drunk up to 12 times, 33 ticks apart, until the drunk effect appears.
        for (int drink = 0; drink < 12 && !host.player.func_70644_a(EffectRegistry.DRUNK); drink++) {
            host.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("ale")));
            host.player.field_71134_c.processRightClick(EnumHand.MAIN_HAND);
            host.tick(33);
        }
        assertTrue(host.player.func_70644_a(EffectRegistry.DRUNK));
        float yaw = host.player.field_70177_z;
        float pitch = host.player.field_70125_A;
        host.tick(10);
        // In 10 ticks the yaw turns by exactly 9, or 0.9 a tick, while the pitch moves by up to 7
        // but does change.
        assertEquals(yaw + 9F, host.player.field_70177_z, 0.01F);
        assertTrue(Math.abs(host.player.field_70125_A - pitch) <= 7.01F);
        assertTrue(host.player.field_70125_A != pitch);
    }

    @Test
    public void onlyTheServerGivesTheDrunkRandomEffects() {
        // The three effects a drunk player may be given at random.
        Potion[] random = { MobEffects.field_76421_d, MobEffects.field_76419_f, MobEffects.field_76420_g };
        host.player.func_70690_d(new PotionEffect(EffectRegistry.DRUNK, 4000));
        float clientYaw = host.clientPlayer.field_70177_z;
        boolean[] got = new boolean[random.length];
        for (int t = 0; t < 3000; t++) {
            host.tick(1);
            for (int i = 0; i < random.length; i++) {
                got[i] |= host.player.func_70644_a(random[i]);
                // the client only has what the server sent it
                assertTrue(!host.clientPlayer.func_70644_a(random[i]) || host.player.func_70644_a(random[i]));
            }
        }
        // Each random effect appears on the server at least once in 3000 ticks; the message is the
        // effect's name.
        for (int i = 0; i < random.length; i++) assertTrue(random[i].func_76393_a(), got[i]);
        // At 0.9 a tick, 3000 ticks turn the client's yaw by 2700, within 1.
        assertEquals(clientYaw + 2700F, host.clientPlayer.field_70177_z, 1F);
    }

    @Test
    public void berserkHoldsOffWoundsUntilItEndsThenDealsThemAtOnce() {
        host.player.func_70690_d(new PotionEffect(EffectRegistry.BERSERK, 120, 0, false, true));
        // Two 6-point hits, 15 ticks apart, leave health at 20 and 12 points stored as wounds.
        host.player.func_70097_a(DamageSource.field_76377_j, 6F);
        host.tick(15);
        host.player.func_70097_a(DamageSource.field_76377_j, 6F);
        assertEquals(20F, host.player.func_110143_aJ(), 0F);
        assertEquals(12F, RpgData.getRpgData(host.player).getWoundDamage(), 0F);
        // At 119 ticks health is still 20. On tick 120 the effect ends and the stored 12 are dealt
        // at once, leaving 8 and clearing the store.
        host.tick(104);
        assertEquals(20F, host.player.func_110143_aJ(), 0F);
        host.tick(1);
        assertFalse(host.player.func_70644_a(EffectRegistry.BERSERK));
        assertEquals(8F, host.player.func_110143_aJ(), 0F);
        assertEquals(0F, RpgData.getRpgData(host.player).getWoundDamage(), 0F);
    }

    @Test
    public void strongerBerserkStoresLessAndBeastsWithoutWoundsTakeNothing() {
        host.player.func_70107_b(0, 64, 300);
        EntityKalkara mob = WorldEntitySpawner.spawnFromSpawner(host.world, EntityKalkara.class, 0.5, 64, 0.5);
        EntityHorse horse = WorldEntitySpawner.spawnFromSpawner(host.world, EntityHorse.class, 10.5, 64, 0.5);
        float mobHealth = mob.func_110143_aJ();
        float horseHealth = horse.func_110143_aJ();
        mob.func_70690_d(new PotionEffect(EffectRegistry.BERSERK, 40, 1));
        horse.func_70690_d(new PotionEffect(EffectRegistry.BERSERK, 40, 1));
        // At amplifier 1, an 8-point hit stores only 4. After the 40 ticks, the Kalkara has lost
        // just those 4 in total, while the horse, which has no stored wounds, loses nothing.
        mob.func_70097_a(DamageSource.field_76377_j, 8F);
        horse.func_70097_a(DamageSource.field_76377_j, 8F);
        assertEquals(4F, RpgData.getRpgData(mob).getWoundDamage(), 0F);
        host.tick(40);
        assertEquals(mobHealth - 4F, mob.func_110143_aJ(), 0F);
        assertEquals(horseHealth, horse.func_110143_aJ(), 0F);
    }
}
