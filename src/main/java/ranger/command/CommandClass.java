/*
 * An operator command (permission level 2) that sets a player's RPG class. It takes the player and
 * class as two arguments, or only the class to target the sender. The class string is stored as
 * given. The skill levels for the stored class are then reset, and the new data is sent to every
 * client.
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

public class CommandClass extends CommandBase {

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "setRAClass";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setRAClass <Player> <Class>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        // ["archer"] targets the sender with class "archer". ["someone", "archer"] targets that
        // player.
        String username = args.length >= 2 ? args[0] : sender.func_70005_c_();
        String raClass = args.length >= 2 ? args[1] : args[0];
        EntityPlayerMP player;
        try {
            player = func_184888_a(server, sender, username);
        } catch (CommandException e) {
            // The error names args[0], which in the one-argument form is the class, not a player.
            throw new PlayerNotFoundException("commands.generic.player.notFound", new Object[] {args[0]});
        }
        IRpgData rpgData = RpgData.getRpgData(player);
        rpgData.setClassId(raClass);
        // The key is read back from the data after the set, so the empty skill map is stored under
        // whatever class id the data now holds.
        rpgData.setSkillLevelsForClass(rpgData.getClassId(), new HashMap<>());
        // Broadcasting to all clients updates every client's copy of this player, not only the
        // target's.
        Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(player, rpgData));
    }
}
