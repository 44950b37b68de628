/*
 * An operator command (permission level 2) that sets a player's nation. It takes the player and
 * nation, or only the nation to target the sender. The nation string is stored unchecked. Class
 * and skill levels are left unchanged. The updated data is sent to every client.
 */
package ranger.command;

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

public class CommandNation extends CommandBase {

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "setRANation";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setRANation <Player> <Nation>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        String username = args.length >= 2 ? args[0] : sender.func_70005_c_();
        String raNation = args.length >= 2 ? args[1] : args[0];
        EntityPlayerMP player;
        try {
            player = func_184888_a(server, sender, username);
        } catch (CommandException e) {
            // In the one-argument form args[0] is the nation, so the not-found error reports the
            // nation name.
            throw new PlayerNotFoundException("commands.generic.player.notFound", new Object[] {args[0]});
        }
        IRpgData rpgData = RpgData.getRpgData(player);
        // Unlike the class and level commands, no skill data is reset here.
        rpgData.setNation(raNation);
        Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(player, rpgData));
    }
}
