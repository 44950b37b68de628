// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.command;

/** A command given with missing or wrong arguments; the message is the command's usage. */
public class WrongUsageException extends CommandException {

    public WrongUsageException(String message, Object... replacements) {
        super(message, replacements);
    }
}
