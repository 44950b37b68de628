/*
 * Carries a type code and a UTF-8 string from client to server to change a player's RPG data. On
 * the server thread the handler either sets the nation, or sets the class, raising the level to 1
 * when it is 0 or below and giving the class's crafting table when the class really changes. Both
 * cases then broadcast a PacketSyncRpgData to every player so clients mirror the new state.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.Ranger;
import ranger.blocks.RABlockLoader;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

public class PacketSetValue implements IMessage {

    public static final int PACKET_NATION = 0;
    public static final int PACKET_CLASS = 1;
    public static final int PACKET_GIVE_ITEM = 2;

    int type;
    String value;

    public PacketSetValue() {}

    public PacketSetValue(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The int comes first, then the string, matching the order in toBytes.
        type = buf.readInt();
        value = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(type);
        ByteBufUtils.writeUTF8String(buf, value);
    }

    public static class Handler implements IMessageHandler<PacketSetValue, IMessage> {
        @Override
        public IMessage onMessage(PacketSetValue message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> readMessage(message, player));
            return null;
        }

        private static void readMessage(PacketSetValue message, EntityPlayerMP player) {
            IRpgData data = RpgData.getRpgData(player);

            switch (message.type) {
                case PACKET_NATION:
                    data.setNation(message.value);
                    Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(player, data));
                    break;

                case PACKET_CLASS:
                    // Read before setClassId so the test below can tell a real change; the test
                    // ignores case, so picking the same id in another case gives no table.
                    String prevClass = data.getClassId();
                    data.setClassId(message.value);
                    // A new class starts at level 1 instead of 0 or below; a level that is already
                    // positive is kept.
                    if (data.getLevel() <= 0) {
                        data.setLevel(1);
                    }
                    // Give the class's crafting table when the class changes
                    if (!prevClass.equalsIgnoreCase(data.getClassId())) {
                        // The class id is looked up in craftingTableMap to find a block, and a
                        // stack of that block is added to the player's inventory.
                        player.field_71071_by.func_70441_a(new ItemStack(RABlockLoader.getBlock(RABlockLoader.craftingTableMap.get(data.getClassId()))));
                    }
                    Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(player, data));
                    break;
            }
        }
    }
}
