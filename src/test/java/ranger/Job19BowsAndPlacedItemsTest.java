/*
 * Tests the mod's bows and crossbow, nigiri, spawn items, structure items and the ale barrel as a
 * survival player would use them. Actions go through the client controller in host.mc, and results
 * are mostly read from host.world on the server side. Before each test the player is out of
 * creative mode, holds nothing, has the first hotbar slot selected, is not using an item, and has
 * stone at GROUND in both the server and client worlds. After each test, clearWorld removes what
 * the test left behind. The shoot helper draws a bow, holds it for a number of ticks and releases
 * it, so what it returns depends on the available ammo and the draw time.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import ranger.blocks.RABlockLoader;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityWargal;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 19: bows and the crossbow, nigiri, spawn-class and structure items, rope and the ale barrel. */
public class Job19BowsAndPlacedItemsTest extends HostTestBase {

    /**
     * The host's server-side player, fetched again before each test.
     */
    private EntityPlayer player;
    /**
     * The block every placing test clicks on its top face, so things placed or spawned land at y 1
     * unless a template says otherwise.
     */
    private static final BlockPos GROUND = new BlockPos(4, 0, 4);

    @Before
    public void survivalPlayer() {
        player = host.player;
        // Creative is turned off on both the server and client player, so ammo and used items are
        // really consumed; the ammo test turns it back on for its last shot.
        player.field_71075_bZ.field_75098_d = false;
        host.clientPlayer.field_71075_bZ.field_75098_d = false;
        emptyInventory(player);
        // The main hand is then the hotbar slot that setHeldItem fills in each test.
        player.field_71071_by.field_70461_c = 0;
        // Stops any item use left running from an earlier test, so each draw or meal starts from
        // zero ticks.
        player.func_184602_cy();
        // The stone goes into both worlds because the click is aimed through the client and
        // carried out on the server.
        for (net.minecraft.world.World w : new net.minecraft.world.World[] { host.world, host.mc.field_71441_e }) {
            w.func_175656_a(GROUND, Blocks.field_150348_b.func_176223_P());
        }
    }

    @After
    public void clear() {
        clearWorld();
    }

    /** Draws the held bow for the given ticks and lets go; the arrows shot. */
    private List<EntityArrow> shoot(String bow, int ticks) {
        // A fresh bow each call, so the flaming-arrow test's damage check sees exactly one shot's
        // wear.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(bow)));
        EnumActionResult drawn = host.mc.field_71442_b.rightClickMouse(null);
        // A refused draw returns null, which tells "no ammo" apart from "drawn but released too
        // soon": the latter still returns a list, but it is empty.
        if (drawn != EnumActionResult.SUCCESS) return null;
        host.tick(ticks);
        host.mc.field_71442_b.onStoppedUsingItem();
        // Every arrow in the world is counted, not only this call's, which is why the ammo test
        // kills its first arrow before shooting again.
        return all(EntityArrow.class);
    }

    @Test
    public void aFlamingArrowLeavesTheBowBurning() {
        // Five flaming arrows in slot 3; after one 20-tick shot the slot holds 4, and the bow's
        // damage is 1.
        player.field_71071_by.func_70299_a(3, new ItemStack(item("flaming_arrow"), 5));
        List<EntityArrow> shot = shoot("recurve_bow", 20);
        assertEquals(1, shot.size());
        assertSame(player, shot.get(0).field_70250_c);
        assertTrue(shot.get(0).func_70027_ad());
        assertEquals(4, player.field_71071_by.func_70301_a(3).func_190916_E());
        assertEquals(1, player.func_184614_ca().func_77952_i());
    }

    @Test
    public void ammoRulesForBowsAndTheCrossbow() {
        // With no arrows anywhere the crossbow cannot be drawn, and the hand is left inactive.
        assertNull("no arrows: the bow is not drawn", shoot("crossbow", 20));
        assertFalse(player.func_184587_cr());

        // the off hand is searched before the inventory; plain arrows do not burn
        player.field_71071_by.func_70299_a(2, new ItemStack(item("flaming_arrow"), 3));
        player.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(Items.field_151032_g, 3));
        // A one-tick draw shoots nothing and uses no arrow: the off hand still goes from 3 to 2
        // only after the full 20-tick shot below, and the flaming arrows in slot 2 stay at 3.
        assertTrue("let go too soon: nothing", shoot("crossbow", 1).isEmpty());
        List<EntityArrow> shot = shoot("crossbow", 20);
        assertEquals(1, shot.size());
        assertFalse(shot.get(0).func_70027_ad());
        assertEquals(2, player.func_184592_cb().func_190916_E());
        assertEquals(3, player.field_71071_by.func_70301_a(2).func_190916_E());
        // The plain arrow is removed so the creative shot below is counted alone.
        shot.get(0).func_70106_y();

        // Both ammo sources are emptied here, so the creative shot has nothing to draw from.
        player.field_71075_bZ.field_75098_d = true;
        host.clientPlayer.field_71075_bZ.field_75098_d = true;
        player.func_184201_a(EntityEquipmentSlot.OFFHAND, ItemStack.field_190927_a);
        player.field_71071_by.func_70299_a(2, ItemStack.field_190927_a);
        shot = shoot("recurve_bow", 20);
        assertEquals("creative needs no arrows", 1, shot.size());
        // A creative shot leaves an arrow that only a creative player can pick up.
        assertEquals(EntityArrow.PickupStatus.CREATIVE_ONLY, shot.get(0).field_70251_a);
    }

    @Test
    public void nigiriOfEitherKindFeeds() {
        // Food starts at 10 and ends at 16, so one nigiri of kind 1 gives 6.
        player.func_71024_bL().func_75114_a(10);
        // A stack of 2 with metadata 1; one is eaten and one must remain.
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("nigiri"), 2, 1));
        assertEquals(EnumActionResult.SUCCESS, host.mc.field_71442_b.rightClickMouse(null));
        // Enough ticks for the eating use to finish on its own, without releasing the button.
        host.tick(33);
        assertEquals(16, player.func_71024_bL().func_75116_a());
        assertEquals(1, player.func_184614_ca().func_190916_E());
        assertEquals("the kind is kept, not worn", 1, player.func_184614_ca().func_77960_j());
    }

    /**
     * Uses a stack of 2 on top of GROUND and demands exactly one humanoid in the world. It then
     * marks that humanoid dead, so the next call again counts one, and returns it; its data can
     * still be checked after it is marked dead.
     */
    private EntityRAHumanoid useSpawnItem(String id) {
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item(id), 2));
        assertEquals(EnumActionResult.SUCCESS, host.mc.field_71442_b.rightClickBlock(GROUND, EnumFacing.UP));
        List<EntityRAHumanoid> spawned = all(EntityRAHumanoid.class);
        assertEquals(id, 1, spawned.size());
        EntityRAHumanoid s = spawned.get(0);
        s.func_70106_y();
        return s;
    }

    @Test
    public void spawnItemsPutASoldierOfTheirNationAndClassOnTheBlock() {
        EntityRAHumanoid leader = useSpawnItem("spawn_araluen_knight_leader");
        assertTrue(leader instanceof EntityRAStandard);
        IRpgData data = RpgData.getRpgData(leader);
        assertEquals("araluen", data.getNation());
        assertEquals("araluen_knight", data.getClassId());
        assertTrue(leader.isLeader());
        assertTrue(leader.func_104002_bU());
        // GROUND is (4, 0, 4), so "on top" is one block up, at (4, 1, 4).
        assertEquals("on top of the block", new BlockPos(4, 1, 4), leader.func_180425_c());
        assertFalse("set up with its class's gear", leader.func_184582_a(EntityEquipmentSlot.CHEST).func_190926_b());
        // One of the two spawn items is used up.
        assertEquals(1, player.func_184614_ca().func_190916_E());

        assertFalse(useSpawnItem("spawn_araluen_knight").isLeader());
        EntityRAHumanoid wargal = useSpawnItem("spawn_wargal");
        assertTrue(wargal instanceof EntityWargal);
        assertEquals("morgarath", RpgData.getRpgData(wargal).getNation());
        EntityRAHumanoid renegade = useSpawnItem("spawn_renegade_knight");
        assertEquals("Renegade Knight", renegade.func_70005_c_());
    }

    @Test
    public void structureItemsPlaceTheirTemplateWhereUsed() {
        // Builds a structure template by hand: a 2×1×3 size, a palette with a single rope entry,
        // one block at relative (1, 0, 2) using palette state 0, and no entities. It is then read
        // into the world's template manager under ranger:ranger_cabin, so the cabin item has
        // something to place.
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("size", ints(2, 1, 3));
        NBTTagList palette = new NBTTagList();
        NBTTagCompound rope = new NBTTagCompound();
        rope.func_74778_a("Name", "ranger:rope");
        palette.func_74742_a(rope);
        nbt.func_74782_a("palette", palette);
        NBTTagList blocks = new NBTTagList();
        NBTTagCompound b = new NBTTagCompound();
        b.func_74782_a("pos", ints(1, 0, 2));
        b.func_74768_a("state", 0);
        blocks.func_74742_a(b);
        nbt.func_74782_a("blocks", blocks);
        nbt.func_74782_a("entities", new NBTTagList());
        host.world.func_184163_y().func_186237_a(null, new ResourceLocation("ranger", "ranger_cabin")).func_186256_b(nbt);

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("ranger_cabin")));
        assertEquals(EnumActionResult.SUCCESS, host.mc.field_71442_b.rightClickBlock(GROUND, EnumFacing.UP));
        // The rope lands at GROUND plus (1, 0, 2), which is (5, 0, 6): the template's origin is
        // the clicked block itself, not the block above it.
        assertSame(RABlockLoader.blocks.get("rope"), host.world.func_180495_p(GROUND.func_177982_a(1, 0, 2)).func_177230_c());
        // The single cabin item is used up.
        assertTrue(player.func_184614_ca().func_190926_b());
    }

    /**
     * Size and pos entries in a template are lists of int tags, built one value at a time.
     */
    private static NBTTagList ints(int... values) {
        NBTTagList list = new NBTTagList();
        for (int v : values) list.func_74742_a(new NBTTagInt(v));
        return list;
    }

    @Test
    public void theAleBarrelFillsEmptyMugs() {
        // Places the barrel from its item form, clicking the top of the stone.
        Block barrel = RABlockLoader.blocks.get("ale_barrel");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(barrel)));
        host.mc.field_71442_b.rightClickBlock(GROUND, EnumFacing.UP);
        BlockPos at = GROUND.func_177984_a();
        assertSame(barrel, host.world.func_180495_p(at).func_177230_c());
        // The mug click below targets this block, so the client's copy of the world must hold the
        // barrel too.
        host.mc.field_71441_e.func_175656_a(at, barrel.func_176223_P()); // as the block change reaches the client

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("ale_empty"), 2));
        // Two empty mugs in hand; one is turned into ale and one stays in hand.
        assertEquals(EnumActionResult.SUCCESS, host.mc.field_71442_b.rightClickBlock(at, EnumFacing.UP));
        assertEquals(1, player.func_184614_ca().func_190916_E());
        assertEquals(1, count(player, item("ale")));

        // anything else is not the barrel's: a rope is placed on top of it instead
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(RABlockLoader.blocks.get("rope"))));
        host.mc.field_71442_b.rightClickBlock(at, EnumFacing.UP);
        // The rope ends up two blocks above GROUND, on top of the barrel.
        assertSame(RABlockLoader.blocks.get("rope"), host.world.func_180495_p(at.func_177984_a()).func_177230_c());
    }
}
