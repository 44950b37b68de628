/*
 * Runs Start.load once from a temporary project's run folder, then checks the item models and lang
 * lines written under src/main/resources. Before that run, the lang file is seeded with the
 * shipped lines plus one extra line, and an ale model is written by hand. The tests share this
 * state, and whatIsThereAlreadyIsKept also appends to the lang file. The other tests still hold
 * after that append, because they check only a prefix and per-item keys.
 * withoutALangFileNoneIsMade swaps Ranger.mcDir and restores it in a finally block.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.item.Item;

import host.Start;
import ranger.items.RAItemLoader;

/**
 * Job 27: a dev run (fml.deobfuscatedEnvironment true) from project/run writes the item models
 * and lang names under project/src/main/resources, as the generator finds them missing.
 */
public class Job27DevEnvironmentTest {

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    /**
     * Names job27_item, so a later addName for that key finds it already present and appends
     * nothing.
     */
    private static final String HAND_NAMED = "item.ranger.job27_item.name=Job27 Item (named by hand)\n";
    /**
     * Differs from a generated model (handheld parent, another texture), so finding it unchanged
     * shows an existing file is not overwritten.
     */
    private static final String HAND_MODEL = "{\"parent\":\"item/handheld\",\"textures\":{\"layer0\":\"ranger:items/ale_old\"}}";

    private static File assets;
    private static String seededLang;

    @BeforeClass
    public static void devRun() throws IOException {
        File project = TMP.newFolder("project");
        assets = new File(project, "src/main/resources/assets/ranger");
        // The lang file as in the project, plus a line an earlier run added; one model made by hand.
        File lang = new File(assets, "lang/en_us.lang");
        lang.getParentFile().mkdirs();
        try (InputStream in = Job27DevEnvironmentTest.class.getResourceAsStream("/assets/ranger/lang/en_us.lang")) {
            seededLang = new String(readAll(in), StandardCharsets.UTF_8) + HAND_NAMED;
        }
        Files.write(lang.toPath(), seededLang.getBytes(StandardCharsets.UTF_8));
        File ale = model("ale");
        ale.getParentFile().mkdirs();
        Files.write(ale.toPath(), HAND_MODEL.getBytes(StandardCharsets.UTF_8));

        File run = new File(project, "run");
        run.mkdirs();
        // Everything the tests check is written during this call, with run as the folder given.
        Start.load(run, true);
    }

    @Test
    public void everyItemGetsAModelAndALangName() throws IOException {
        String lang = read(new File(assets, "lang/en_us.lang"));
        // Starting with the seeded text shows lines were appended rather than the file rewritten.
        assertTrue("lines are appended", lang.startsWith(seededLang));
        for (Map.Entry<String, Item> entry : RAItemLoader.items.entrySet()) {
            String path = entry.getValue().getRegistryName().func_110623_a();
            assertTrue(path, model(path).isFile());
            String key = "item.ranger." + entry.getKey() + ".name=";
            // Equal first and last indices mean the key occurs at most once. The next check rules
            // out both being -1. The leading newline requires the key to begin a line.
            assertEquals(key, lang.indexOf("\n" + key), lang.lastIndexOf("\n" + key));
            assertTrue(key, lang.contains("\n" + key));
        }
        assertTrue(lang.contains("\nitem.ranger.araluen_hero_tunic.name=Araluen Hero Tunic\n"));

        JsonObject json = new JsonParser().parse(read(model("araluen_hero_tunic"))).getAsJsonObject();
        // A generated model has the item/generated parent and the item's own texture path.
        assertEquals("item/generated", json.get("parent").getAsString());
        assertEquals("ranger:items/araluen_hero_tunic", json.getAsJsonObject("textures").get("layer0").getAsString());
    }

    @Test
    public void whatIsThereAlreadyIsKept() throws IOException {
        assertEquals(HAND_MODEL, read(model("ale")));
        // the shipped names are known already; a name not yet in the file is appended once
        RAItemLoader.addName("ranger", "job27_item", "Job27 Item");
        // Adding Job27_Other and then job27_other yields exactly one lowercase line. The
        // exact-equality check shows that job27_item added nothing.
        RAItemLoader.addName("ranger", "Job27_Other", "Job27 Other");
        RAItemLoader.addName("ranger", "job27_other", "Job27 Other");
        assertEquals(seededLang + "item.ranger.job27_other.name=Job27 Other\n", read(new File(assets, "lang/en_us.lang")));
    }

    @Test
    public void withoutALangFileNoneIsMade() {
        // A run folder whose project has no lang file. mcDir is put back in finally so the other
        // tests still see the project.
        File elsewhere = new File(TMP.getRoot(), "other/run");
        elsewhere.mkdirs();
        File before = Ranger.mcDir;
        Ranger.mcDir = elsewhere;
        try {
            RAItemLoader.addName("ranger", "job27_item", "Job27 Item");
        } finally {
            Ranger.mcDir = before;
        }
        assertFalse(new File(TMP.getRoot(), "other/src").exists());
    }

    private static File model(String name) {
        return new File(assets, "models/item/" + name + ".json");
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Stops at -1, end of stream. With an 8192-byte buffer, a read returns 0 only in that
        // case, so the loop reads everything.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
