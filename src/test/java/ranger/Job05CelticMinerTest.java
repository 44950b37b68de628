/*
 * Has a celtic_miner player break ore blocks at one fixed position and checks the XP each ore
 * gives, that only the miner class earns it, the extra stacks Master Miner drops, and the dig
 * speed bonus from the Diggy Diggy Hole effect. miner() sets the class and clears all skills
 * before each test, so each test turns on only the skills it checks. dig places the block, breaks
 * it and returns the item entities the break spawned, which count then sums for one item.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import ranger.effects.EffectRegistry;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

/** Job 5: a Celtic miner digging ores — XP, Master Miner copies, Diggy Diggy Hole speed. */
public class Job05CelticMinerTest extends HostTestBase {

    private static final BlockPos POS = new BlockPos(3, 64, 3);
    private IRpgData me;

    @Before
    public void miner() {
        me = RpgData.getRpgData(host.player);
        me.setClassId("celtic_miner");
        me.getAllSkillLevels().clear();
    }

    /** The player digs the block at POS to its end; returns the items that fell there. */
    private static List<EntityItem> dig(Block block) {
        host.world.func_175656_a(POS, block.func_176223_P());
        // The list size is noted before the break, and only entries added after it are returned;
        // this relies on new entities being appended at the end.
        int known = host.world.field_72996_f.size();
        assertTrue(host.player.field_71134_c.digBlock(POS));
        // The block must be gone afterwards, so a break that left it in place fails here rather
        // than in the drop checks.
        assertSame(Blocks.field_150350_a, host.world.func_180495_p(POS).func_177230_c());
        return host.world.field_72996_f.subList(known, host.world.field_72996_f.size()).stream()
                .filter(e -> e instanceof EntityItem).map(e -> (EntityItem) e).collect(Collectors.toList());
    }

    private static int count(List<EntityItem> items, Item item) {
        return items.stream().filter(e -> e.getItem().func_77973_b() == item).mapToInt(e -> e.getItem().func_190916_E()).sum();
    }

    @Test
    public void diggingADiamondOreGivesXpAndMasterMinerCopies() {
        me.setSkillLevel("master_miner", 2);
        int xp = me.getXP();
        List<EntityItem> drops = dig(Blocks.field_150482_ag);
        host.tick(1);
        // Master Miner 2 adds a copy stack of size 2, which is how the copy is told apart from the
        // normal drop; it must land within 0.26 of the block's centre, 3.5, on both horizontal
        // axes.
        assertEquals(xp + 101, me.getXP());
        assertEquals(me.getXP(), RpgData.getRpgData(host.clientPlayer).getXP());
        EntityItem copy = drops.stream().filter(e -> e.getItem().func_190916_E() == 2).findFirst().get();
        assertSame(Items.field_151045_i, copy.getItem().func_77973_b());
        assertTrue(copy.field_70165_t > 3.24 && copy.field_70165_t < 3.76 && copy.field_70161_v > 3.24 && copy.field_70161_v < 3.76);
    }

    @Test
    public void xpDependsOnTheOreAndOnlyMinersGetIt() {
        Object[][] cases = {
            { Blocks.field_150365_q, 6 }, { Blocks.field_150366_p, 11 }, { Blocks.field_150352_o, 26 },
            { Blocks.field_150369_x, 51 }, { Blocks.field_150450_ax, 75 }, { Blocks.field_150412_bA, 201 },
            { Blocks.field_150348_b, 0 } };
        for (Object[] c : cases) {
            int xp = me.getXP();
            dig((Block) c[0]);
            // The block's name labels a failing case; the last case expects 0 XP.
            assertEquals(c[0].toString(), xp + (int) c[1], me.getXP());
        }
        // Once the player is switched to ranger, the same ore adds nothing.
        me.setClassId("ranger");
        int xp = me.getXP();
        dig(Blocks.field_150482_ag);
        assertEquals(xp, me.getXP());
    }

    @Test
    public void masterMinerCopiesOnlyDropsThatAreNotTheBlock() {
        // Plain counts are taken first, without Master Miner. Level 1 then adds one coal, while
        // the second ore's drop gets no copy, so the number of dropped entities stays the same.
        int plainCoal = count(dig(Blocks.field_150365_q), Items.field_151044_h);
        int plainIron = dig(Blocks.field_150366_p).size();
        me.setSkillLevel("master_miner", 1);
        assertEquals(plainCoal + 1, count(dig(Blocks.field_150365_q), Items.field_151044_h));
        assertEquals(plainIron, dig(Blocks.field_150366_p).size());
    }

    @Test
    public void masterMinerCopiesKeepTheDropsMetadata() {
        me.setSkillLevel("master_miner", 2);
        // The copy must carry the drop's damage value 4 as well as its item.
        EntityItem copy = dig(Blocks.field_150369_x).stream().filter(e -> e.getItem().func_190916_E() == 2).findFirst().get();
        assertSame(Items.field_151100_aR, copy.getItem().func_77973_b());
        assertEquals(4, copy.getItem().func_77960_j());
    }

    @Test
    public void diggyDiggyHoleDigsFasterByAQuarterALevel() {
        float plain = host.player.getDigSpeed(Blocks.field_150348_b.func_176223_P(), POS);
        host.player.func_70690_d(new PotionEffect(EffectRegistry.DIGGY_DIGGY_HOLE, 200, 1));
        // Amplifier 1 is level 2, and at a quarter per level the speed becomes 1 + 2 × 0.25 = 1.5
        // times the plain speed.
        assertEquals(plain * 1.5F, host.player.getDigSpeed(Blocks.field_150348_b.func_176223_P(), POS), 1e-5);
    }
}
