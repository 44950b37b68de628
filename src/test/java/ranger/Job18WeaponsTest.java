/*
 * Tests class weapons, blocking, hooks, axes against shields, and armour, on both the server and
 * the client copy of the player. Each test starts from a level-10 araluen ranger in survival with
 * an empty inventory, hotbar slot 0, full health, nothing in use and no hurt time. The player
 * stands at (0.5, 0, 0.5) facing +z. Weapon checks hold an item, tick the host, then read the tag
 * the item writes and the attack speed attribute. Combat checks use skandian warriors that
 * soldier() places in front of or behind the player, and the world is cleared after every test.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;

import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityRABase;
import ranger.entities.EntityRAStandard;
import ranger.items.ItemRAArmor;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 18: class weapons (speed penalty, mastery, tooltips), blocking, horses, shields and armour. */
public class Job18WeaponsTest extends HostTestBase {

    /**
     * The server-side player all tests act on.
     */
    private EntityPlayer player;
    /**
     * Ends up as the server player's data, because the loop sets it last; tests change class and
     * weapon progression through it.
     */
    private IRpgData data;

    @Before
    public void ranger() {
        player = host.player;
        for (EntityPlayer p : new EntityPlayer[] { host.clientPlayer, player }) { // the client's own copy too
            data = RpgData.getRpgData(p);
            data.setNation("araluen");
            data.setClassId("ranger");
            data.setLevel(10);
        }
        player.field_71075_bZ.field_75098_d = false;
        emptyInventory(player);
        player.field_71071_by.field_70461_c = 0;
        // Nothing left in use from an earlier test, so raise() starts from a hand at rest.
        player.func_184602_cy();
        player.func_70606_j(player.func_110138_aP());
        player.func_70012_b(0.5D, 0.0D, 0.5D, 0.0F, 0.0F); // looking toward +z
        // No hurt time, so the first hit in a test lands in full.
        player.field_70172_ad = 0;
    }

    @After
    public void clear() {
        clearWorld();
    }

    private double attackSpeed() {
        // The current attack speed with every modifier applied, including any class penalty.
        return player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e();
    }

    /** A skandian warrior at z, facing the player. */
    private EntityRAStandard soldier(double z) {
        EntityRAStandard s = new EntityRAStandard(host.world);
        // Facing the player: yaw 180 turns a soldier in front (z > 0.5) toward -z, and yaw 0 turns
        // one behind toward +z.
        s.func_70012_b(0.5D, 0.0D, z, z > 0.5D ? 180.0F : 0.0F, 0.0F);
        RpgData.getRpgData(s).setNation("skandia");
        RpgData.getRpgData(s).setClassId("skandian_warrior");
        host.world.func_72838_d(s);
        return s;
    }

    @Test
    public void anotherClassesWeaponIsSlowerUntilMastered() {
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("long_sword"))); // araluen knights', -2.8
        host.tick(1);
        // After one tick the held sword has written its holder's class and its progression into
        // the tag.
        NBTTagCompound tag = player.func_184614_ca().func_77978_p();
        assertEquals("ranger", tag.func_74779_i("class"));
        assertEquals(0, tag.func_74762_e("progression"));
        // The speed under the full wrong-class penalty is the baseline the later checks add to.
        double wrong = attackSpeed();

        data.setWeaponProgression("long_sword", 500);
        host.tick(1);
        assertEquals(500, player.func_184614_ca().func_77978_p().func_74762_e("progression"));
        // Progression 500 takes 0.5 off the penalty.
        assertEquals(wrong + 0.5D, attackSpeed(), 1e-4);

        data.setClassId("araluen_knight");
        host.tick(1);
        assertEquals("araluen_knight", player.func_184614_ca().func_77978_p().func_74779_i("class"));
        // In its own class the penalty is gone, 1.0 faster than the baseline, so the ranger's full
        // penalty on the long sword is 1.0.
        assertEquals(wrong + 1.0D, attackSpeed(), 1e-4);

        // the penalty never takes the speed to -4 or below: the iron mace (-3.2) drops to -3.9
        data.setClassId("ranger");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("iron_mace")));
        host.tick(1);
        // Subtracting the long sword's -2.8 and its -1.0 penalty from the baseline gives the
        // player's speed without a weapon; adding -3.9 means the mace lost only 0.7 to the
        // penalty.
        assertEquals(wrong - (-2.8D - 1.0D) + -3.9D, attackSpeed(), 1e-4);

        // a stack that already has a tag (enchanted) records its holder's class too
        data.setClassId("araluen_knight");
        ItemStack enchanted = new ItemStack(item("iron_mace"));
        enchanted.func_77966_a(Enchantments.field_185302_k, 1);
        player.func_184611_a(EnumHand.MAIN_HAND, enchanted);
        host.tick(1);
        assertEquals("araluen_knight", enchanted.func_77978_p().func_74779_i("class"));
        // Held by an araluen knight, the mace runs at its own -3.2 with no penalty.
        assertEquals(wrong - (-2.8D - 1.0D) + -3.2D, attackSpeed(), 1e-4);
    }

    @Test
    public void tooltipsNameTheClassesThePenaltyAndTheWeaponsKind() {
        // An empty flag, so the lines below depend only on the stack and its tag.
        ITooltipFlag flag = new ITooltipFlag() { };
        ItemStack sword = new ItemStack(item("long_sword"));
        List<String> lines = new ArrayList<>();
        item("long_sword").func_77624_a(sword, host.mc.field_71441_e, lines, flag);
        assertEquals("no tag yet: nothing", Collections.emptyList(), lines);

        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("class", "ranger");
        tag.func_74768_a("progression", 250);
        // A ranger's tag at progression 250 makes the long sword name its class, show the penalty
        // in red, and show its reach.
        sword.func_77982_d(tag);
        item("long_sword").func_77624_a(sword, host.mc.field_71441_e, lines, flag);
        assertEquals(Arrays.asList("For: Araluen Knight", TextFormatting.RED + "Wrong class penalty! -0.8 Attack Speed", "+2 Reach"), lines);

        tag = new NBTTagCompound();
        tag.func_74778_a("class", "araluen_knight");
        lines.clear();
        // A tag naming the weapon's own class gives no penalty line, only the weapon's note in
        // yellow.
        item("araluen_pike").func_77624_a(new ItemStack(item("araluen_pike"), 1, 0, tag), host.mc.field_71441_e, lines, flag);
        assertEquals(Arrays.asList("For: Araluen Knight", TextFormatting.YELLOW + "x5 Damage against Cavalry"), lines);
        lines.clear();
        item("araluen_lance").func_77624_a(new ItemStack(item("araluen_lance"), 1, 0, tag), host.mc.field_71441_e, lines, flag);
        assertEquals(Arrays.asList("For: Araluen Knight", TextFormatting.YELLOW + "Must be used on horseback"), lines);
        lines.clear();
        // hero_aura has no tag and still gives its single gold line.
        item("hero_aura").func_77624_a(new ItemStack(item("hero_aura")), host.mc.field_71441_e, lines, flag);
        assertEquals(Collections.singletonList(TextFormatting.GOLD + "Plot Armor"), lines);
    }

    private EnumActionResult raise(String id) {
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(id)));
        host.tick(40); // the last hit's hurt time runs out
        while (host.clientPlayer.func_184825_o(0.5F) < 1) host.tick(1); // a full attack charge, even with a class penalty
        // Right click through the client controller; the result tells whether raising the weapon
        // started.
        return host.mc.field_71442_b.rightClickMouse(null);
    }

    /** A hit by a fresh soldier standing at z (the player stands at 0.5 looking toward +z). */
    private void hitFrom(double z) {
        EntityRAStandard s = soldier(z);
        s.func_70652_k(player);
        // Removed after its one hit, so no soldier strikes twice or stays around for the next
        // check.
        s.func_70106_y();
    }

    @Test
    public void swordsAndKnivesBlockHitsFromTheFront() {
        assertEquals(EnumActionResult.SUCCESS, raise("long_sword"));
        assertTrue(player.func_184587_cr());
        float health = player.func_110143_aJ();
        // A hit from the front at z 2.5 is blocked: no health is lost, the sword takes one point
        // of wear, and without Parry the block ends.
        hitFrom(2.5D);
        assertEquals(health, player.func_110143_aJ(), 0.0F);
        assertEquals(1, player.func_184614_ca().func_77952_i());
        assertFalse("without Parry the block ends", player.func_184587_cr());

        raise("long_sword");
        // Hurt time is cleared so the next hit can do damage.
        player.field_70172_ad = 0;
        health = player.func_110143_aJ();
        // From behind at z -1.5 the block does not hold: health drops and the sword takes no wear.
        hitFrom(-1.5D);
        assertTrue(player.func_110143_aJ() < health);
        assertEquals(0, player.func_184614_ca().func_77952_i());

        assertEquals(EnumActionResult.SUCCESS, raise("ranger_saxe"));
        health = player.func_110143_aJ();
        hitFrom(2.5D);
        assertEquals(health, player.func_110143_aJ(), 0.0F);
        assertTrue("a single knife rests after a block", player.func_184811_cZ().func_185141_a(item("ranger_saxe")));

        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(item("ranger_saxe")));
        assertEquals("not with the off hand full", EnumActionResult.FAIL, raise("long_sword"));
        assertFalse(player.func_184587_cr());
        player.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        // Resetting the attack cooldown on both copies empties the charge that raise() waited for.
        player.func_184821_cY();
        host.clientPlayer.func_184821_cY();
        assertEquals("not without a full charge", EnumActionResult.FAIL, host.mc.field_71442_b.rightClickMouse(null));
        assertFalse(player.func_184587_cr());
    }

    @Test
    public void hooksPullRidersOffTheirHorses() {
        for (String weapon : new String[] { "araluen_spear", "billhook" }) {
            EntityRAStandard rider = soldier(2.5D);
            // Seats the rider on an EntityCustomHorse, which the next line checks.
            rider.createHorseMount();
            assertTrue(rider.func_184187_bx() instanceof EntityCustomHorse);
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(weapon)));
            player.func_71059_n(rider);
            // Only the billhook pulls the rider off; the spear leaves it on its horse.
            assertEquals(weapon, weapon.equals("billhook"), rider.func_184187_bx() == null);
        }
    }

    @Test
    public void axesDisableShields() {
        for (String weapon : new String[] { "long_sword", "skandian_axe" }) {
            EntityRAStandard s = soldier(2.5D);
            s.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(item("skandian_shield")));
            // Random shield use held for 20 ticks; after 10 ticks the soldier is blocking.
            s.shieldUse = EntityRABase.SHIELD_USE_RANDOM;
            s.shieldUseTime = 20;
            host.tick(10);
            assertTrue(s.func_184585_cz());
            // Turned to face the player, who stands at z 0.5, for the hit.
            s.field_70177_z = 180.0F;
            player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(weapon)));
            player.func_71059_n(s);
            // Only the axe puts the shield on a 100-tick cooldown and ends the blocking; after the
            // long sword the shield stays up.
            assertEquals(weapon, weapon.equals("skandian_axe") ? 100 : 0, s.shieldCooldown);
            assertEquals(weapon, weapon.equals("long_sword"), s.func_184587_cr());
        }
    }

    /**
     * Goes up by one on every draw, so each drawnIn call asks for a pitch no model has taken
     * before and a true result can't come from an earlier draw.
     */
    private static float pitch;

    /**
     * A soldier wearing the piece is drawn on the client: its renderer's armour layer asks the piece
     * for its model and draws it in the soldier's pose. True when that model took the pose.
     */
    private static boolean drawnIn(String piece, EntityEquipmentSlot slot, ModelBiped model) {
        EntityRAStandard s = new EntityRAStandard(host.mc.field_71441_e);
        RpgData.getRpgData(s).setClassId("skandian_warrior");
        s.func_184201_a(slot, new ItemStack(item(piece)));
        s.field_70125_A = ++pitch; // a pose no draw before had
        // Renders through the client's render manager, whose armour layer picks the piece's model
        // and poses it.
        host.mc.func_175598_ae().getEntityRenderObject(s).func_76986_a(s, 0, 0, 0, 0, 0);
        // The head's x rotation equals this soldier's pitch in radians only if this model was the
        // one posed.
        return model.field_78116_c.field_78795_f == (float) Math.toRadians(pitch);
    }

    @Test
    public void armourPicksItsModelAndShowsOnlyItsSlot() {
        assertTrue(drawnIn("skandian_helm", EntityEquipmentSlot.HEAD, ItemRAArmor.skandianHelm));
        // The helm shows its head part and hides the body.
        assertTrue(ItemRAArmor.skandianHelm.field_78116_c.field_78806_j);
        assertFalse(ItemRAArmor.skandianHelm.field_78115_e.field_78806_j);

        ModelBiped kilt = ItemRAArmor.kilt;
        assertTrue(drawnIn("scotti_pants", EntityEquipmentSlot.LEGS, kilt));
        // The kilt shows a leg and the body but hides the head.
        assertTrue(kilt.field_178721_j.field_78806_j && kilt.field_78115_e.field_78806_j && !kilt.field_78116_c.field_78806_j);
        assertTrue(drawnIn("araluen_hero_tunic", EntityEquipmentSlot.CHEST, ItemRAArmor.caped));
        assertTrue(drawnIn("scotti_hero_tunic", EntityEquipmentSlot.CHEST, ItemRAArmor.armorModel));
        assertFalse("a plain hood is drawn in the layer's own model", drawnIn("ranger_hood", EntityEquipmentSlot.HEAD, ItemRAArmor.armorModel));
        ModelBiped skin = ItemRAArmor.wargalModel;
        assertTrue(drawnIn("wargal_skin", EntityEquipmentSlot.FEET, skin));
        // The wargal skin, worn on the feet, shows the head, body and a leg all at once.
        assertTrue(skin.field_78116_c.field_78806_j && skin.field_78115_e.field_78806_j && skin.field_178722_k.field_78806_j);
    }

    @Test
    public void aWargalSkinOnlyStaysWhenWorn() {
        player.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(item("wargal_skin")));
        // A spare skin in slot 5 and boots in slot 6, beside the skin that is worn.
        player.field_71071_by.func_70299_a(5, new ItemStack(item("wargal_skin")));
        player.field_71071_by.func_70299_a(6, new ItemStack(item("ranger_boots")));
        host.tick(1);
        // After one tick the loose skin is gone, while the boots and the worn skin stay.
        assertTrue(player.field_71071_by.func_70301_a(5).func_190926_b());
        assertSame(item("ranger_boots"), player.field_71071_by.func_70301_a(6).func_77973_b());
        assertSame(item("wargal_skin"), player.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b());
    }
}
