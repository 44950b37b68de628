// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {

    public NumberInvalidException(String message, Object... replacements) {
        super(message, replacements);
    }
}
