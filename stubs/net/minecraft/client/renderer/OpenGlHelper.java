// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    // texture units GL_TEXTURE0 and GL_TEXTURE1
    public static int field_77478_a = 0x84C0;
    public static int field_77476_b = 0x84C1;

    // No GL context: no-ops.
    public static void func_77473_a(int texture) {
    }

    public static void func_148821_a(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
    }
}
