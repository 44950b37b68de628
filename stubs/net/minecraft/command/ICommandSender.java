// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    String func_70005_c_();

    /** Tells the sender something (players keep it as chat); by default nobody is listening. */
    default void func_145747_a(ITextComponent component) {
    }

    /** Whether the sender may run a command of this permission level; senders without rights may not. */
    default boolean func_70003_b(int permLevel, String commandName) {
        return false;
    }
}
