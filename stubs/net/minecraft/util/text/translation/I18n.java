// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/** Translations read from /assets/<ns>/lang/en_us.lang (minecraft, ranger) on the class path. */
public class I18n {
    private static final Map<String, String> entries = new HashMap<>();
    private static boolean loaded;

    private static void loadNamespace(String namespace) {
        try (InputStream in = I18n.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.lang")) {
            if (in == null) return;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                int i = line.indexOf('=');
                if (!line.startsWith("#") && i > 0) {
                    // This stub stores the value as written, while the host's language map also
                    // rewrites %d and %f placeholders as %s.
                    entries.put(line.substring(0, i), line.substring(i + 1));
                }
            }
        } catch (IOException e) {
            // unreadable file: no entries from it
        }
    }

    private static synchronized void load() {
        if (!loaded) {
            loaded = true;
            loadNamespace("minecraft");
            loadNamespace("ranger");
        }
    }

    public static String func_74838_a(String key) {
        load();
        String v = entries.get(key);
        return v == null ? key : v;
    }

    public static String func_74837_a(String key, Object... args) {
        String v = func_74838_a(key);
        try {
            return String.format(v, args);
        } catch (IllegalFormatException e) {
            // On a bad format this stub returns the unformatted text, while the host returns it
            // prefixed with "Format error: ".
            return v;
        }
    }

    public static boolean func_188566_a(String key) {
        load();
        return entries.containsKey(key);
    }
}
