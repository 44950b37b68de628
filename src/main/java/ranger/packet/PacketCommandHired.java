/*
 * Client-to-server command for hired EntityRAHumanoid soldiers, carrying a squad number, an action
 * code and a target position. The server first stores the squad on a flag_of_command held in
 * either hand. For a non-negative action it then gathers matching soldiers and gives each the
 * action. Position-based orders are spread along a line around the target. Fields travel as two
 * ints then three floats, in the same order in toBytes and fromBytes.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.entities.EntityRAHumanoid;
import ranger.items.ItemCommandFlag;
import ranger.items.RAItemLoader;

public class PacketCommandHired implements IMessage {

    private int squad;
    private int action;
    private float posX, posY, posZ;

    public PacketCommandHired() {
    }

    public PacketCommandHired(int squad, int action, float posX, float posY, float posZ) {
        this.squad = squad;
        this.action = action;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(squad);
        buf.writeInt(action);
        buf.writeFloat(posX);
        buf.writeFloat(posY);
        buf.writeFloat(posZ);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.squad = buf.readInt();
        this.action = buf.readInt();
        this.posX = buf.readFloat();
        this.posY = buf.readFloat();
        this.posZ = buf.readFloat();
    }

    public static class Handler implements IMessageHandler<PacketCommandHired, IMessage> {

        @Override
        public IMessage onMessage(PacketCommandHired message, MessageContext ctx) {
            EntityPlayer player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> {
                // If both hands hold a command flag, only the one in func_184592_cb gets the
                // squad.
                if (player.func_184592_cb().func_77973_b() == RAItemLoader.getItem("flag_of_command")) {
                    ((ItemCommandFlag) player.func_184592_cb().func_77973_b()).setSquad(player.func_184592_cb(), message.squad);
                } else if (player.func_184614_ca().func_77973_b() == RAItemLoader.getItem("flag_of_command")) {
                    ((ItemCommandFlag) player.func_184614_ca().func_77973_b()).setSquad(player.func_184614_ca(), message.squad);
                }
                // A negative action only updates the flag's squad and issues no order.
                if (message.action < 0) {
                    return;
                }
                List<Entity> entityList = player.field_70170_p.func_72910_y();
                try { //Try to handle ConcurrentModificationException
                    List<EntityRAHumanoid> entitiesToCommand = new ArrayList<>();
                    for (Entity entity : entityList) {
                        if (!(entity instanceof EntityRAHumanoid)) {
                            continue;
                        }
                        EntityRAHumanoid defender = (EntityRAHumanoid) entity;
                        // Squad 0 selects every non-corpse soldier that passes func_152114_e for
                        // this player; any other value selects only that squad.
                        if (!defender.isCorpse() && (message.squad == 0 || defender.getSquad() == message.squad)
                            && defender.func_152114_e(player)) {
                            entitiesToCommand.add(defender);
                        }
                    }
                    BlockPos blockPos = new BlockPos(message.posX, message.posY, message.posZ);
                    // The direction comes from the player's field_70177_z turned by func_176746_e,
                    // and soldiers are laid out along it.
                    EnumFacing facing = EnumFacing.func_176733_a(player.field_70177_z).func_176746_e();
                    // The start point moves back half the group size so the line centres on the
                    // target. With 4 soldiers it starts 2 back, and each soldier steps 1 forward
                    // before taking its spot, giving offsets -1, 0, +1 and +2.
                    blockPos = blockPos.func_177967_a(facing.func_176734_d(), entitiesToCommand.size() / 2);
                    for (EntityRAHumanoid defender : entitiesToCommand) {
                        // Repeats the squad and func_152114_e test from the gathering pass.
                        if ((message.squad != 0 && defender.getSquad() != message.squad)
                            || !defender.func_152114_e(player)) {
                            continue;
                        }
                        // Follow-and-attack and guard-player orders ignore the position; every
                        // other action needs a defend position.
                        if (message.action != EntityRAHumanoid.ACTION_FOLLOW_AND_ATTACK && message.action != EntityRAHumanoid.ACTION_GUARD_PLAYER) {
                            // A soldier more than 50 blocks from the target gets a red chat
                            // message and keeps its old action. Because it is skipped before the
                            // step, it takes no slot in the line.
                            if (defender.func_70011_f(message.posX, message.posY, message.posZ) > 50) {
                                player.func_145747_a(new TextComponentString(TextFormatting.RED + "That position is too far for " + defender.func_70005_c_()));
                                continue;
                            }
                            blockPos = blockPos.func_177967_a(facing, 1);
                            defender.setDefendPosX((float) blockPos.func_177958_n());
                            defender.setDefendPosY((float) blockPos.func_177956_o());
                            defender.setDefendPosZ((float) blockPos.func_177952_p());
                        }
                        defender.setAction(message.action);
                    }
                } catch (ConcurrentModificationException e) {
                    //We are just going to ignore this if it happens.
                }
            });
            return null;
        }
    }

}
