// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    // Loaded language: key -> text (filled by the start from .lang files).
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static boolean func_188566_a(String key) {
        synchronized (TRANSLATIONS) {
            return TRANSLATIONS.containsKey(key);
        }
    }

    public static void put(String key, String text) {
        synchronized (TRANSLATIONS) {
            TRANSLATIONS.put(key, text);
        }
    }

    // Reads "key=value" lines; '#' lines are comments.
    public static void loadLanguage(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isEmpty() || line.charAt(0) == '#') {
                continue;
            }
            int eq = line.indexOf('=');
            if (eq > 0) {
                put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
    }
}
