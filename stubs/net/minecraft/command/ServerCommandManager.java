// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;

/** Keeps the registered commands and runs command lines as the server does. */
public class ServerCommandManager implements ICommandManager {
    private final MinecraftServer server;
    private final Map<String, ICommand> commandMap = new HashMap<>();

    public ServerCommandManager(MinecraftServer serverIn) {
        this.server = serverIn;
    }

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        return command;
    }

    @Override
    public Map<String, ICommand> func_71555_a() {
        return Collections.unmodifiableMap(commandMap);
    }

    /**
     * Finds the command, checks the sender's permission and runs it. Failures become a
     * message to the sender: a CommandException with its key and arguments, other errors as
     * "commands.generic.exception". Returns 1 when the command ran without error.
     */
    @Override
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" ");
        String name = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommand command = commandMap.get(name);
        if (command == null) {
            tell(sender, new TextComponentTranslation("commands.generic.notFound"));
            return 0;
        }
        if (!command.func_184882_a(server, sender)) {
            tell(sender, new TextComponentTranslation("commands.generic.permission"));
            return 0;
        }
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (CommandException e) {
            tell(sender, new TextComponentTranslation(e.getMessage(), e.func_74844_a()));
        } catch (RuntimeException e) {
            tell(sender, new TextComponentTranslation("commands.generic.exception"));
        }
        return 0;
    }

    private static void tell(ICommandSender sender, TextComponentTranslation message) {
        sender.func_145747_a(message);
    }
}
