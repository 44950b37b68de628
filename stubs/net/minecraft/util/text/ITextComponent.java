// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {

    /** The text with formatting codes as written. */
    String func_150254_d();

    /** The text without formatting codes. */
    String func_150260_c();
}
