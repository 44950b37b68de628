// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class GameSettings {
    public int field_74320_O;
    // 0 = automatic
    public int guiScale;
    public final List<KeyBinding> keyBindings = new ArrayList<>();
}
