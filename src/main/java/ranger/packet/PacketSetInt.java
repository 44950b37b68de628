/*
 * Carries two integers from client to server: a type code that picks the action and a value for
 * it. The Handler takes the sending player, queues readMessage on the server, and there the type
 * code either stores a selected skill index in the player's RPG data or runs a spin attack around
 * the player. Both ints are written and read in the same order, type then value, so the two sides
 * must stay in step.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.items.ItemRASword;
import ranger.items.ItemWeapon;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.RpgDataProvider;
import ranger.rpg.Skill;

public class PacketSetInt implements IMessage {

    /**
     * Type codes shared by sender and handler; the switch in readMessage branches on these exact
     * values.
     */
    public static final int PACKET_SKILL = 0;
    public static final int PACKET_SPIN_ATTACK = 1;

    int type;
    int value;

    public PacketSetInt() {}

    public PacketSetInt(int type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.type = buf.readInt();
        this.value = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(type);
        buf.writeInt(value);
    }

    public static class Handler implements IMessageHandler<PacketSetInt, IMessage> {
        @Override
        public IMessage onMessage(PacketSetInt message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The work is queued through the player's server instead of being done on the network
            // handler, so player data and the world change on the server's own thread; returning
            // null sends no reply.
            player.func_184102_h().func_152344_a(() -> readMessage(message, player));
            return null;
        }

        private static void readMessage(PacketSetInt message, EntityPlayerMP player) {
            IRpgData data = RpgData.getRpgData(player);
            switch (message.type) {
                case PACKET_SKILL:
                    data.setSelectedSkill(message.value);
                    break;

                case PACKET_SPIN_ATTACK:
                    // Only a learned spin attack that the server itself has running is hit with.
                    if (data.getSkillLevel(RARpgManager.SkillId.SPIN_ATTACK.getId()) <= 0 || ((RpgData) data).spinCount <= 0) {
                        break;
                    }
                    // The client's value is written into field_70177_z before any hit, and each
                    // knockback below takes its direction from that angle multiplied by pi/180,
                    // which turns degrees into radians.
                    player.field_70177_z = message.value;
                    // Base radius is 4 blocks, and a held ItemWeapon or ItemRASword adds its
                    // extraReach; e.g. extraReach 1.5 grows the player's box by 5.5 on every side.
                    float radius = 4f;
                    if (player.func_184614_ca().func_77973_b() instanceof ItemWeapon) {
                        radius += ((ItemWeapon) player.func_184614_ca().func_77973_b()).extraReach;
                    }
                    else if (player.func_184614_ca().func_77973_b() instanceof ItemRASword) {
                        radius += ((ItemRASword) player.func_184614_ca().func_77973_b()).extraReach;
                    }
                    // Hit every living entity in range that is not the player and not of the player's nation
                    List<EntityLivingBase> nearby = player.field_70170_p.func_175647_a(EntityLivingBase.class, player.func_174813_aQ().func_186662_g(radius), e -> e != player && !e.field_70128_L && e.func_70104_M() && (!e.hasCapability(RpgDataProvider.RPG_DATA, null) || !RpgData.getRpgData(e).getNation().equalsIgnoreCase(data.getNation())));
                    for (EntityLivingBase targetEntity : nearby) {
                        Skill skill = RARpgManager.getSkill(RARpgManager.SkillId.SPIN_ATTACK.getId());
                        // The check above guarantees a level of at least 1, so index level - 1 is
                        // never negative; the level is also capped at the number of upgrades, e.g.
                        // level 5 with 3 upgrades uses index 2, the last one.
                        int level = Math.min(RpgData.getRpgData(player).getSkillLevel(skill.id), skill.upgrades.size());
                        Skill.SkillUpgrade upgrade = skill.upgrades.get(level - 1);
                        targetEntity.func_70653_a(player, upgrade.horizontalKnockback, MathHelper.func_76126_a(player.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(player.field_70177_z * 0.017453292F));
                        double baseDamage = player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                        // Damage is the value of the player's field_111264_e attribute plus the
                        // upgrade's bonus, e.g. 3 + 2 gives 5.
                        targetEntity.func_70097_a(DamageSource.func_76358_a(player), (float) (baseDamage + upgrade.damage));
                    }
                    break;
            }
        }
    }
}
