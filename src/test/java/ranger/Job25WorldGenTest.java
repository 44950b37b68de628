/*
 * Checks that populating a chunk places structure templates and sets up what they hold. Before any
 * test, templates() builds three small templates as NBT compounds and writes each one gzipped
 * under the class path root. Each file is recorded in written so that removeTemplates() can delete
 * it afterwards. Most tests pick a chunk x with plainsRoll(), lay stone of a chosen biome at the
 * drawn column with ground(), populate that chunk, and then inspect blocks, tile entities and
 * entities around the column. The rotation test calls the tent structure directly instead.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.monster.EntityVindicator;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeDictionary.Type;

import ranger.entities.EntityRAStandard;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;
import ranger.structures.Structures;

/**
 * Job 25: populating a chunk runs RAWorldGen, which places a structure template (written here as
 * a small gzipped NBT file where the TemplateManager reads it) and sets up what it holds.
 */
public class Job25WorldGenTest extends HostTestBase {

    private static final List<File> written = new ArrayList<>();

    /**
     * Runs once before the tests. The ruins' structure block names job25_tower, so both files must
     * exist before any chunk holding the ruins is populated.
     */
    @BeforeClass
    public static void templates() throws IOException {
        // Ruins: planks, a chest, and a structure block naming a tower one block above it; a
        // soldier and an illager stand in it.
        NBTTagCompound ruins = template(3, 2, 1, "minecraft:planks", "minecraft:chest", "minecraft:structure_block");
        // The last argument is a palette index in the order template() was given: 0 is planks, 1
        // the chest and 2 the structure block.
        block(ruins, 0, 0, 0, 0, null);
        block(ruins, 1, 0, 0, 1, null);
        NBTTagCompound structureBlock = new NBTTagCompound();
        // Tile data for the structure block. posY 1 is why the test expects the tower's single
        // block at (2,1,0), one above the structure block at (2,0,0).
        structureBlock.func_74778_a("name", "job25_tower");
        structureBlock.func_74768_a("posY", 1);
        block(ruins, 2, 0, 0, 2, structureBlock);
        // Built in the server world only so that entity() can serialise it; it is never spawned.
        // The nation set here is what lets the test tell it apart from the replacement after
        // placement.
        EntityRAStandard soldier = new EntityRAStandard(host.world);
        RpgData.getRpgData(soldier).setNation("araluen");
        RpgData.getRpgData(soldier).setClassId("araluen_knight");
        entity(ruins, 0.5, 1, 0.5, soldier);
        // This vindicator at x 1.5 is the illager the test expects to find replaced, with the
        // replacement at the same x offset.
        entity(ruins, 1.5, 1, 0.5, new EntityVindicator(host.world));
        write("ruins_of_gorlan", ruins);

        // A 1x1x1 template whose one block is palette entry 0.
        NBTTagCompound tower = template(1, 1, 1, "minecraft:iron_block");
        block(tower, 0, 0, 0, 0, null);
        write("job25_tower", tower);

        // Tent: planks two blocks along x, a chest one along z.
        NBTTagCompound tent = template(3, 1, 2, "minecraft:planks", "minecraft:chest");
        // Planks at (2,0,0) and the chest at (0,0,1). Turned 180 degrees about the origin, these
        // become (-2,0,0) and (0,0,-1), which the rotation test checks.
        block(tent, 2, 0, 0, 0, null);
        block(tent, 0, 0, 1, 1, null);
        write("tualaghi_tent", tent);
    }

    @AfterClass
    public static void removeTemplates() {
        // File.delete returns false on failure, and that result is ignored here. Directories made
        // by write()'s mkdirs are left in place.
        written.forEach(File::delete);
    }

    @Test
    public void populatingAPlainsChunkPlacesTheRuinsAndSetsUpWhatIsInThem() {
        // Pick 0 is the draw under which this test expects the ruins to be placed. c holds
        // {chunkX, x, z}.
        int[] c = plainsRoll(0, 0);
        BlockPos pos = ground(c, typed("Job25 Plains", Type.PLAINS));

        // Chunk z is 0, matching plainsRoll(), whose seed formula has no z term.
        host.world.populateChunk(c[0], 0);

        assertSame(Blocks.field_150344_f, block(pos));
        // The chest sits at template offset (1,0,0), so its tile entity is looked up there.
        TileEntityChest chest = (TileEntityChest) host.world.func_175625_s(pos.func_177982_a(1, 0, 0));
        // Counts non-empty slots. The message's 2 to 4 rolls give the lower bound of 2.
        int filled = 0;
        for (int i = 0; i < chest.func_70302_i_(); i++) {
            filled += chest.func_70301_a(i).func_190926_b() ? 0 : 1;
        }
        assertTrue("chest filled from chests/ruins_of_gorlan (2 to 4 rolls): " + filled, filled >= 2);
        // (2,0,0) is the structure block's offset, plus its posY of 1.
        assertSame("the nested tower is placed", Blocks.field_150339_S, block(pos.func_177982_a(2, 1, 0)));
        // The structure block's own cell must end up as a different block than the one the
        // template placed there.
        assertSame("the structure block is removed", Blocks.field_150350_a, block(pos.func_177982_a(2, 0, 0)));
        // ground() sets only y 63, so whatever is at y 62 under the origin must come from
        // placement filling below the footprint.
        assertSame("filled below the footprint", Blocks.field_150346_d, block(pos.func_177977_b()));

        // The box from pos to pos+(3,2,1) spans the ruins' 3x2x1 size. Two soldiers are expected:
        // the template's own, and the one that took the vindicator's place.
        List<EntityRAStandard> soldiers = host.world.func_72872_a(EntityRAStandard.class, new AxisAlignedBB(pos, pos.func_177982_a(3, 2, 1)));
        assertEquals(2, soldiers.size());
        EntityRAStandard soldier = null;
        EntityRAStandard replacement = null;
        // The one with nation "araluen" is the template soldier; any other counts as the
        // replacement.
        for (EntityRAStandard s : soldiers) {
            if ("araluen".equals(RpgData.getRpgData(s).getNation())) soldier = s; else replacement = s;
        }
        assertNotNull(soldier);
        assertNotNull("the illager is replaced", replacement);
        // No vindicator within 5 blocks of the soldier's box may still be alive.
        assertTrue(host.world.func_72872_a(EntityVindicator.class, soldier.func_174813_aQ().func_186662_g(5)).stream().noneMatch(Entity::func_70089_S));
        IRpgData replaced = RpgData.getRpgData(replacement);
        assertEquals("temujai", replaced.getNation());
        assertEquals("temujai_archer", replaced.getClassId());
        // The vindicator was saved at x 1.5, so its replacement must stand 1.5 blocks east of the
        // origin.
        assertEquals(1.5, replacement.field_70165_t - pos.func_177958_n(), 1e-6);

        assertTrue(soldier.func_104002_bU());
        assertFalse("set up as the chunk is populated: armed", soldier.func_184614_ca().func_190926_b());
        assertNull("set up without a horse", soldier.func_184187_bx());
        // The level is read on the server. One tick later, the client entity with the same id must
        // report it.
        int level = RpgData.getRpgData(soldier).getLevel();
        host.tick(1);
        assertEquals("clients told the level", level,
                RpgData.getRpgData(host.mc.field_71441_e.func_73045_a(soldier.func_145782_y())).getLevel());
    }

    @Test
    public void plainsStructuresNeedAPlainsBiomeThatIsNotSavanna() {
        // Searches past the first pick-0 chunk, and the savanna search starts past the untyped
        // one. This keeps all three chunks distinct, so neither reuses the chunk the ruins test
        // populates.
        int[] untyped = plainsRoll(0, plainsRoll(0, 0)[0] + 1);
        int[] savanna = plainsRoll(0, untyped[0] + 1);
        // A biome with no dictionary types at all; the second one is typed both PLAINS and
        // SAVANNA.
        BlockPos a = ground(untyped, new Biome("Job25 Untyped"));
        BlockPos b = ground(savanna, typed("Job25 Savanna", Type.PLAINS, Type.SAVANNA));
        host.world.populateChunk(untyped[0], 0);
        host.world.populateChunk(savanna[0], 0);
        for (BlockPos pos : new BlockPos[] { a, b }) {
            // Unchanged stone, and no tile entity where the ruins' chest would be, show that
            // nothing was placed.
            assertSame(Blocks.field_150348_b, block(pos));
            assertNull(host.world.func_175625_s(pos.func_177982_a(1, 0, 0)));
        }
    }

    @Test
    public void rotationTurnsTheTemplateAndItsBoxThenResets() {
        // The tent turned 180 degrees covers x 998..1000 and z 999..1000. The vindicator at
        // (999.5, 999.5) therefore stands inside the turned box.
        BlockPos pos = new BlockPos(1000, 70, 1000);
        EntityVindicator standing = new EntityVindicator(host.world);
        standing.func_70012_b(999.5, 70, 999.5, 0, 0);
        host.world.func_72838_d(standing);

        // As RAWorldGen does for the far row of tents.
        Structures.TUALAGHI_TENT.setRotation(Rotation.CLOCKWISE_180);
        Structures.TUALAGHI_TENT.generate(host.world, pos, new Random(1), false);

        // The template's (2,0,0) planks end up at (-2,0,0) after the half turn.
        assertSame(Blocks.field_150344_f, block(pos.func_177982_a(-2, 0, 0)));
        // The chest from template (0,0,1) ends up at (0,0,-1).
        TileEntityChest chest = (TileEntityChest) host.world.func_175625_s(pos.func_177982_a(0, 0, -1));
        assertFalse("loot in the turned box", isEmpty(chest));
        assertFalse("an illager already inside the turned box is replaced", standing.func_70089_S());

        // The rotation was reset at the end of the call: the next placement is not turned.
        BlockPos next = pos.func_177982_a(0, 0, 100);
        Structures.TUALAGHI_TENT.generate(host.world, next, new Random(1), false);
        assertSame(Blocks.field_150344_f, block(next.func_177982_a(2, 0, 0)));
    }

    @Test
    public void anAbsentTemplatePlacesNothing() {
        // Pick 1 selects the renegade outpost, for which no template file was written.
        int[] c = plainsRoll(1, 0); // the renegade outpost, whose template is not there
        BlockPos pos = ground(c, typed("Job25 Plains 2", Type.PLAINS));
        // The sizes of two of the world's lists, taken before populating. They must be unchanged
        // afterwards, so populating added nothing to either.
        int entities = host.world.field_72996_f.size();
        int tiles = host.world.field_147482_g.size();
        host.world.populateChunk(c[0], 0);
        assertSame(Blocks.field_150348_b, block(pos));
        // Above the stone must be the same block the ruins test expects where the structure block
        // was removed.
        assertSame(Blocks.field_150350_a, block(pos.func_177984_a()));
        assertEquals(entities, host.world.field_72996_f.size());
        assertEquals(tiles, host.world.field_147482_g.size());
    }

    // ---- world set-up ----

    /**
     * The first chunk (z 0) from {@code from} whose populating draws this plains pick, as
     * RAWorldGen draws from the chunk's random (x, z, then the 1 in 1000 pick): {chunkX, x, z}.
     */
    private static int[] plainsRoll(int pick, int from) {
        // Replays the draws for chunk (cx, 0): the seed is (worldSeed*31 + cx)*31, with no z term.
        // For cx 0, x falls in 8..23 and z in 8..23. The loop has no bound and returns the first
        // cx at or past from whose third draw equals pick; with a 1000-way draw, about one chunk
        // in 1000 matches.
        for (int cx = from; ; cx++) {
            Random r = new Random((host.world.getSeed() * 31L + cx) * 31L);
            int x = cx * 16 + r.nextInt(16) + 8;
            int z = r.nextInt(16) + 8;
            if (r.nextInt(1000) == pick) return new int[] { cx, x, z };
        }
    }

    /** Stone at y 63 in the picked column, of that biome; RAWorldGen places at the top block. */
    private static BlockPos ground(int[] c, Biome biome) {
        // Only y 63 is set. Stone there gives placement its top block in the picked column.
        BlockPos pos = new BlockPos(c[1], 63, c[2]);
        host.world.setBiome(pos, biome);
        host.world.func_175656_a(pos, Blocks.field_150348_b.func_176223_P());
        return pos;
    }

    private static Biome typed(String name, Type... types) {
        // A fresh biome whose dictionary types are exactly the ones passed in.
        Biome biome = new Biome(name);
        BiomeDictionary.addTypes(biome, types);
        return biome;
    }

    private static Block block(BlockPos pos) {
        return host.world.func_180495_p(pos).func_177230_c();
    }

    /**
     * True only when every slot is empty, and so true for a chest with no slots.
     */
    private static boolean isEmpty(TileEntityChest chest) {
        for (int i = 0; i < chest.func_70302_i_(); i++) {
            if (!chest.func_70301_a(i).func_190926_b()) return false;
        }
        return true;
    }

    // ---- templates (size, palette, blocks, entities), as a structure block saves them ----

    private static NBTTagCompound template(int sx, int sy, int sz, String... palette) {
        // The palette keeps the given order, so a name's position is the state number block()
        // takes. The blocks and entities lists start empty and are filled by block() and entity().
        NBTTagCompound t = new NBTTagCompound();
        t.func_74782_a("size", ints(sx, sy, sz));
        NBTTagList states = new NBTTagList();
        for (String name : palette) {
            NBTTagCompound state = new NBTTagCompound();
            state.func_74782_a("Name", new NBTTagString(name));
            states.func_74742_a(state);
        }
        t.func_74782_a("palette", states);
        t.func_74782_a("blocks", new NBTTagList());
        t.func_74782_a("entities", new NBTTagList());
        return t;
    }

    /**
     * state indexes the palette. nbt, when not null, becomes the block's tile data.
     */
    private static void block(NBTTagCompound t, int x, int y, int z, int state, NBTTagCompound nbt) {
        NBTTagCompound b = new NBTTagCompound();
        b.func_74782_a("pos", ints(x, y, z));
        b.func_74768_a("state", state);
        if (nbt != null) b.func_74782_a("nbt", nbt);
        // Fetches the list template() put in, asking for compound elements (NBT tag type 10).
        t.func_150295_c("blocks", 10).func_74742_a(b);
    }

    /**
     * The entity's saved data plus its registry id goes under nbt. Its exact position goes in pos,
     * and the int cast gives blockPos: for example, (1.5, 1, 0.5) becomes (1, 1, 0).
     */
    private static void entity(NBTTagCompound t, double x, double y, double z, Entity entity) {
        NBTTagCompound nbt = entity.func_189511_e(new NBTTagCompound());
        nbt.func_74778_a("id", EntityList.getKey(entity).toString());
        NBTTagList p = new NBTTagList();
        for (double d : new double[] { x, y, z }) p.func_74742_a(new NBTTagDouble(d));
        NBTTagCompound e = new NBTTagCompound();
        e.func_74782_a("pos", p);
        e.func_74782_a("blockPos", ints((int) x, (int) y, (int) z));
        e.func_74782_a("nbt", nbt);
        t.func_150295_c("entities", 10).func_74742_a(e);
    }

    private static NBTTagList ints(int... values) {
        NBTTagList list = new NBTTagList();
        for (int v : values) list.func_74742_a(new NBTTagInt(v));
        return list;
    }

    /** Under this class's class path root, at /assets/ranger/structures/<name>.nbt. */
    private static void write(String name, NBTTagCompound template) throws IOException {
        // The class path root comes from the code source of this class. The URI exception is
        // wrapped so that callers only deal with IOException.
        File root;
        try {
            root = new File(Job25WorldGenTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        File file = new File(root, "assets/ranger/structures/" + name + ".nbt");
        // The structures directory may not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            CompressedStreamTools.func_74799_a(template, out);
        }
        // Recorded only after a successful write, so removeTemplates() deletes just the files that
        // exist.
        written.add(file);
    }
}
