/*
 * Sends edited settings for a hired humanoid from client to server: a name, a defend position, an
 * action code, a locked flag and a squad number. The name goes through PacketBuffer's string
 * methods and the other fields through plain ByteBuf calls, in the same order both ways. On the
 * server thread the handler looks the entity up by id and applies every field only when it is an
 * EntityRAHumanoid and the sender passes the check on it.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.entities.EntityRAHumanoid;

public class PacketUpdateHired implements IMessage {

    private int entityId;
    private String name;
    private float posX;
    private float posY;
    private float posZ;
    private int action;
    private boolean locked;
    private int squad;

    public PacketUpdateHired() {}
    public PacketUpdateHired(int entityId, String name, float posX, float posY, float posZ, int action, boolean locked, int squad) {
        this.entityId = entityId;
        this.name = name;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.action = action;
        this.locked = locked;
        this.squad = squad;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        // PacketBuffer wraps the same buffer, so its string write lands between the id and the
        // floats.
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        packetBuffer.func_180714_a(this.name);
        buf.writeFloat(this.posX);
        buf.writeFloat(this.posY);
        buf.writeFloat(this.posZ);
        buf.writeInt(this.action);
        buf.writeBoolean(this.locked);
        buf.writeInt(this.squad);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.entityId = buf.readInt();
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        // Reads the name with the same PacketBuffer encoding used in toBytes, so the floats that
        // follow start at the right place.
        this.name = packetBuffer.func_150789_c(Short.MAX_VALUE);
        this.posX = buf.readFloat();
        this.posY = buf.readFloat();
        this.posZ = buf.readFloat();
        this.action = buf.readInt();
        this.locked = buf.readBoolean();
        this.squad = buf.readInt();
    }

    public static class Handler implements IMessageHandler<PacketUpdateHired, IMessage> {
        @Override
        public IMessage onMessage(PacketUpdateHired message, MessageContext ctx) {
            EntityPlayer player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> {
                // Only a humanoid that the sender owns (or any, in creative mode) is updated, as
                // only those open this screen.
                Entity entity = player.field_70170_p.func_73045_a(message.entityId);
                // An id missing from the player's world, or an entity of another type, leaves this
                // null and the whole update is skipped.
                EntityRAHumanoid defender = entity instanceof EntityRAHumanoid ? (EntityRAHumanoid) entity : null;
                if (defender != null && (defender.func_152114_e(player) || player.field_71075_bZ.field_75098_d)) {
                    defender.func_96094_a(message.name);
                    defender.setDefendPosX(message.posX);
                    defender.setDefendPosY(message.posY);
                    defender.setDefendPosZ(message.posZ);
                    // Read before setAction so the test below compares against the old action.
                    int prevAction = defender.getAction();
                    defender.setAction(message.action);
                    // Drop the current path when the action changes
                    if (prevAction != message.action) {
                        // Sending the same action again leaves the current path as it is.
                        defender.func_70661_as().func_75499_g();
                    }
                    defender.setLocked(message.locked);
                    defender.setSquad(message.squad);
                }
            });
            return null;
        }
    }
}
