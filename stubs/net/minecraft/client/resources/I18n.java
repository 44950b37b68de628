// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.resources;

/** The client's loaded language: the same lang files on the class path as the server's table. */
public class I18n {

    public static boolean func_188566_a(String key) {
        return net.minecraft.util.text.translation.I18n.func_188566_a(key);
    }
}
