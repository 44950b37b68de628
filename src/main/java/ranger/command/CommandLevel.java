/*
 * An operator command (permission level 2) that sets a player's RPG level. It takes the player and
 * level, or only the level to target the sender. XP is placed at the threshold of the new level
 * and the current class's skill levels are emptied. The result is sent to every client.
 */
package ranger.command;

import java.util.HashMap;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.PlayerNotFoundException;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import ranger.Ranger;
import ranger.packet.PacketSyncRpgData;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

public class CommandLevel extends CommandBase {

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "setRALevel";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setRALevel <Player> <Level>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        String username = args.length >= 2 ? args[0] : sender.func_70005_c_();
        // A non-numeric level is the host's "invalid number" command error.
        int level = func_175755_a(args.length >= 2 ? args[1] : args[0]);
        EntityPlayerMP player = null;
        try {
            player = func_184888_a(server, sender, username);
        } catch (CommandException e) {
            // The error names args[0], which in the one-argument form is the level number.
            throw new PlayerNotFoundException("commands.generic.player.notFound", new Object[] {args[0]});
        }
        IRpgData rpgData = RpgData.getRpgData(player);
        // The XP needed is read while the level is one lower, so the XP is the amount that
        // finishes that level. For level 5, XP becomes getXPToNextLevel() at level 4, and then the
        // level is set to 5.
        rpgData.setLevel(level - 1);
        rpgData.setXP(rpgData.getXPToNextLevel());
        rpgData.setLevel(level);
        // Emptying the skills here keeps earlier skill levels from carrying over to the new level.
        rpgData.setSkillLevelsForClass(rpgData.getClassId(), new HashMap<>());
        // Every client receives the updated data, not only the target player.
        Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(player, rpgData));
    }
}
