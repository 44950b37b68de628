// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {

    // The bus the host posts game events on (the start registers the mod's subscribers here).
    public static final EventBus EVENT_BUS = new EventBus();
}
