// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;

public class EntityRenderer {

    // Draws nothing.
    public static void func_189692_a(FontRenderer fontRenderer, String text, float x, float y, float z, int verticalShift,
            float viewerYaw, float viewerPitch, boolean isThirdPersonFrontal, boolean isSneaking) {
    }
}
