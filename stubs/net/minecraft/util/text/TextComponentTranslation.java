// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util.text;

import java.util.Arrays;

import net.minecraft.util.text.translation.I18n;

/** A translation key with arguments; its text is the translation when one is known, else the key and arguments. */
public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String translationKey, Object... args) {
        this.key = translationKey;
        this.formatArgs = args;
    }

    private String text() {
        Object[] plain = new Object[formatArgs.length];
        for (int i = 0; i < formatArgs.length; i++) {
            Object a = formatArgs[i];
            plain[i] = a instanceof ITextComponent ? ((ITextComponent) a).func_150254_d() : a;
        }
        if (I18n.func_188566_a(key)) {
            return I18n.func_74837_a(key, plain);
        }
        return plain.length == 0 ? key : key + " " + Arrays.toString(plain);
    }

    @Override
    public String func_150254_d() {
        return text();
    }

    @Override
    public String func_150260_c() {
        return TextFormatting.func_110646_a(func_150254_d());
    }

    @Override
    public String toString() {
        return func_150254_d();
    }
}
