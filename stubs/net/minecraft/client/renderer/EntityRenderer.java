// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;

public class EntityRenderer {

    /** The name labels asked for, oldest first (nothing is drawn). */
    public static final List<String> labels = new ArrayList<>();

    // Draws nothing.
    public static void func_189692_a(FontRenderer fontRenderer, String text, float x, float y, float z, int verticalShift,
            float viewerYaw, float viewerPitch, boolean isThirdPersonFrontal, boolean isSneaking) {
        labels.add(text);
    }
}
