// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150254_d() {
        return text;
    }

    @Override
    public String func_150260_c() {
        return TextFormatting.func_110646_a(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
