// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.gui;

public class FontRenderer {
    // No glyph table is loaded: every visible character counts as this many pixels.
    public static final int CHAR_WIDTH = 6;

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                ++i; // formatting code
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    // The draw calls draw nothing and return the x where the text ends.
    public int func_78276_b(String text, int x, int y, int color) {
        return x + func_78256_a(text);
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return (int) x + func_78256_a(text);
    }

    public void func_78279_b(String text, int x, int y, int wrapWidth, int color) {
    }
}
