// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import java.util.Map;
import java.util.TreeMap;

/** Named rules kept as strings, with the host's start values. */
public class GameRules {
    private final Map<String, String> rules = new TreeMap<>();

    public GameRules() {
        for (String name : new String[]{"doFireTick", "mobGriefing", "doMobSpawning", "doMobLoot", "doTileDrops", "doEntityDrops",
                "commandBlockOutput", "naturalRegeneration", "doDaylightCycle", "logAdminCommands", "showDeathMessages",
                "sendCommandFeedback", "doWeatherCycle"}) {
            rules.put(name, "true");
        }
        rules.put("keepInventory", "false");
        rules.put("randomTickSpeed", "3");
        rules.put("maxEntityCramming", "24");
    }

    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }
}
