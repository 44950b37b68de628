/*
 * Client-to-server request to hit an entity by id with a given damage and an optional skill id.
 * Fields travel as int, float, then UTF-8 string, in the same order in both directions. On the
 * server the entity is resolved and range-checked. It is then either attacked normally in the
 * sword case, or damaged directly within a skill-level limit, after which PacketResetCooldown is
 * sent back to the client.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.Ranger;
import ranger.rpg.RARpgManager.SkillId;
import ranger.rpg.RpgData;

public class PacketAttackEntity implements IMessage {

    int entityId;
    float damage;
    String skillId;

    public PacketAttackEntity() {
    }

    public PacketAttackEntity(int entityID, float damage) {
        // Defaults the skill id to an empty string so toBytes has a string to write.
        this(entityID, damage, "");
    }

    public PacketAttackEntity(int entityID, float damage, String skillId) {
        this.entityId = entityID;
        this.damage = damage;
        this.skillId = skillId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.entityId = buf.readInt();
        this.damage = buf.readFloat();
        this.skillId = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeFloat(this.damage);
        ByteBufUtils.writeUTF8String(buf, this.skillId);
    }

    public static class Handler implements IMessageHandler<PacketAttackEntity, IMessage> {

        @Override
        public IMessage onMessage(PacketAttackEntity message, MessageContext ctx) {
            EntityPlayer player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> {
                World world = player.field_70170_p;
                Entity entity = world.func_73045_a(message.entityId);
                // Only a target within reach (6 blocks, or 3 when unseen) is hit, and a skill hit
                // only up to what stealth kill (sent with the camouflage id) or execute deals at the
                // player's own level.
                int level = Math.min(RpgData.getRpgData(player).getSkillLevel((message.skillId.equalsIgnoreCase(SkillId.CAMOUFLAGE.getId()) ? SkillId.STEALTH_KILL : SkillId.EXECUTE).getId()), 10);
                if (entity != null && player.func_70068_e(entity) < (player.func_70685_l(entity) ? 36.0D : 9.0D)) {
                    // A negative damage paired with "ra_sword" triggers a normal attack through
                    // func_71059_n and skips the damage limit.
                    if (message.damage < 0F && message.skillId.equalsIgnoreCase("ra_sword")) {
                        player.func_71059_n(entity);
                    } else if (level > 0 && message.damage <= 40 + (level * 6)) {
                        entity.func_70097_a(DamageSource.func_76365_a(player), message.damage);
                        // The cast relies on the player coming from ctx.getServerHandler, which
                        // yields an EntityPlayerMP.
                        Ranger.RANGER_CHANNEL.sendTo(new PacketResetCooldown(), (EntityPlayerMP) player);
                        player.func_184821_cY();
                        player.func_184597_cx();
                    }
                }
            });
            return null;
        }
    }

}
