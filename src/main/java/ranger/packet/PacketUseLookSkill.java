/*
 * Runs a targeted skill on the server for a client that names a target entity id and a skill id.
 * On the server thread the handler checks the server's copy of the player's RPG data. It then
 * applies each of the skill's effects to the target and, for effects that spread, to matching
 * living entities around it, and starts the skill's cooldown. It then sends PacketResetCooldown
 * back to the player, and a stealth kill also clears the camouflage cooldown.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.Ranger;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.Skill;

public class PacketUseLookSkill implements IMessage {
    int entityId;
    String skillId;

    public PacketUseLookSkill() {}
    public PacketUseLookSkill(int entityID, String skillId) {
        this.entityId = entityID;
        this.skillId = skillId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        entityId = buf.readInt();
        skillId = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(entityId);
        ByteBufUtils.writeUTF8String(buf, skillId);
    }

    public static class Handler implements IMessageHandler<PacketUseLookSkill, IMessage> {
        @Override
        public IMessage onMessage(PacketUseLookSkill message, MessageContext ctx) {
            EntityPlayer player = ctx.getServerHandler().field_147369_b;
            player.func_184102_h().func_152344_a(() -> {
                World world = player.field_70170_p;
                // The id comes from the client and may name no entity, or one that is not living;
                // both cases fail the check below.
                Entity entity = world.func_73045_a(message.entityId);
                IRpgData data = RpgData.getRpgData(player);
                // The server's own data must show the skill learned and ready, as PacketAction checks
                // it; in creative mode the client keeps no cooldown.
                if (entity != null && entity instanceof EntityLivingBase && data.getSkillLevel(message.skillId) > 0
                    && (data.getSkillCooldown(message.skillId) <= 5 || player.field_71075_bZ.field_75098_d)) {
                    // A cooldown of 5 or less counts as ready, e.g. 3 passes and 6 fails unless
                    // the player is in creative mode.
                    EntityLivingBase target = (EntityLivingBase) entity;
                    if (message.skillId != null && !message.skillId.isEmpty()) {
                        Skill skill = RARpgManager.getSkill(message.skillId);
                        if (skill != null) {
                            // Skill picks the upgrade from the player's data, and that one upgrade
                            // feeds every effect below.
                            Skill.SkillUpgrade upgrade = skill.getCurrentUpgrade(data);
                            for (Skill.SkillEffect effect : skill.skillEffects) {
                                effect.performActions(player, target, skill, upgrade);
                                effect.applyPotionEffects(target, upgrade);
                                // The search box is the target's box grown by upgrade.range on
                                // every side, e.g. range 3 reaches 3 blocks past each face; the
                                // target and the player are left out, so neither is hit twice.
                                if (effect.spread) {
                                    // Spread the effect to matching entities around the target
                                    List<EntityLivingBase> nearby = world.func_175647_a(EntityLivingBase.class, target.func_174813_aQ().func_186662_g(upgrade.range),
                                            e -> e != target && e != player && !e.field_70128_L && e.func_70104_M() && RARpgManager.targetMatches(player, e, effect.effectTarget));
                                    for (EntityLivingBase entityLivingBase : nearby) {
                                        effect.performActions(player, entityLivingBase, skill, upgrade);
                                        effect.applyPotionEffects(entityLivingBase, upgrade);
                                    }
                                }
                            }
                            // The cooldown is set once per use, after all effects, to the value
                            // RARpgManager gives for this player and skill.
                            data.setSkillCooldown(skill.id, RARpgManager.getCooldownForSkill(data, skill));
                        }
                    }
                    // Sent whenever the checks above pass, even when the skill id is empty or
                    // names no known skill.
                    Ranger.RANGER_CHANNEL.sendTo(new PacketResetCooldown(), (EntityPlayerMP) player);
                    player.func_184821_cY();
                    player.func_184597_cx();
                    if (message.skillId.equalsIgnoreCase(RARpgManager.SkillId.STEALTH_KILL.getId())) {
                        // A stealth kill sets the camouflage cooldown to 0 on the server's data,
                        // so camouflage is ready again at once.
                        RpgData.getRpgData(player).setSkillCooldown(RARpgManager.SkillId.CAMOUFLAGE.getId(), 0);
                        if (!player.field_70170_p.field_72995_K && player.func_70093_af()) {
                            player.func_82142_c(true);
                        }
                    }
                }
            });
            return null;
        }
    }
}
