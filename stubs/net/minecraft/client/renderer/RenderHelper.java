// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer;

// No GL context: no-ops.
public class RenderHelper {

    public static void func_74520_c() {
    }

    public static void func_74518_a() {
    }
}
