// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {

    // Adds the binding to the game settings' key list.
    public static void registerKeyBinding(KeyBinding key) {
        Minecraft.func_71410_x().gameSettings.keyBindings.add(key);
    }
}
