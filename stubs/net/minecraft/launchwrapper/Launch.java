// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public class Launch {
    /** Values the launcher shares with mods, e.g. "fml.deobfuscatedEnvironment". */
    public static Map<String, Object> blackboard = new HashMap<>();
}
