/*
 * Copies one entity's RPG state (nation, class, level, XP, the current class's skill levels and
 * weapon progression, and a stealth attack count) into a message sent from server to clients.
 * toBytes and fromBytes must keep the same field order, and each map goes as a count followed by
 * that many string/int pairs. On the client, the handler finds the entity by id in its own world
 * and writes every field into that entity's RPG data. It plays level-up feedback when the sender
 * asks for it.
 */
package ranger.packet;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import ranger.RASounds;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;
import ranger.rpg.RpgDataProvider;

public class PacketSyncRpgData implements IMessage {
    /**
     * Network id of the entity, looked up again in the receiving client's world.
     */
    private int entityId;
    private String nation;
    private String classId;
    private int level;
    private int xp;
    private Map<String, Integer> classSkillLevels;
    private Map<String, Integer> weaponProgression;

    private int stealthAttacks;

    /**
     * Neither constructor sets this, so it stays false unless the sender sets it before sending;
     * it is the last value on the wire.
     */
    public boolean levelUpSound = false;

    public PacketSyncRpgData() {}
    public PacketSyncRpgData(Entity entity, IRpgData data) {
        this.entityId = entity.func_145782_y();
        this.nation = data.getNation();
        this.classId = data.getClassId();
        this.level = data.getLevel();
        this.xp = data.getXP();
        // Only the maps for the current class are sent, and the client stores the skill levels
        // under this same class id.
        this.classSkillLevels = data.getSkillLevelsForClass(classId);
        this.weaponProgression = data.getWeaponProgressionForClass(classId);
        this.stealthAttacks = data.getStealthAttacks();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        ByteBufUtils.writeUTF8String(buf, this.nation);
        ByteBufUtils.writeUTF8String(buf, this.classId);
        buf.writeInt(this.level);
        buf.writeInt(this.xp);
        // The size goes first so fromBytes knows how many pairs to read; e.g. two skills write 2,
        // then name, level, name, level.
        buf.writeInt(this.classSkillLevels.size());
        for (Map.Entry<String, Integer> entry : this.classSkillLevels.entrySet()) {
            ByteBufUtils.writeUTF8String(buf, entry.getKey());
            buf.writeInt(entry.getValue());
        }
        buf.writeInt(this.weaponProgression.size());
        for (Map.Entry<String, Integer> entry : this.weaponProgression.entrySet()) {
            ByteBufUtils.writeUTF8String(buf, entry.getKey());
            buf.writeInt(entry.getValue());
        }
        buf.writeInt(this.stealthAttacks);
        buf.writeBoolean(this.levelUpSound);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.entityId = buf.readInt();
        this.nation = ByteBufUtils.readUTF8String(buf);
        this.classId = ByteBufUtils.readUTF8String(buf);
        this.level = buf.readInt();
        this.xp = buf.readInt();
        int skillCount = buf.readInt();
        // Each read builds new maps, so the message holds its own entries and not the sender's map
        // objects.
        this.classSkillLevels = new HashMap<>();
        for (int i = 0; i < skillCount; i++) {
            String skillId = ByteBufUtils.readUTF8String(buf);
            int level = buf.readInt();
            this.classSkillLevels.put(skillId, level);
        }
        int weaponCount = buf.readInt();
        this.weaponProgression = new HashMap<>();
        for (int i = 0; i < weaponCount; i++) {
            String skillId = ByteBufUtils.readUTF8String(buf);
            int level = buf.readInt();
            this.weaponProgression.put(skillId, level);
        }
        this.stealthAttacks = buf.readInt();
        this.levelUpSound = buf.readBoolean();
    }

    public static class Handler implements IMessageHandler<PacketSyncRpgData, IMessage> {
        @Override
        public IMessage onMessage(PacketSyncRpgData message, MessageContext ctx) {
            // The update is queued through the client instance, so the world and the entity's data
            // change on the client's main thread and not on the network thread.
            Minecraft.func_71410_x().func_152344_a(() -> {
                Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(message.entityId);
                // If this client has no such entity loaded, or it lacks the RPG capability, the
                // message is dropped with nothing changed.
                if (entity != null && entity.hasCapability(RpgDataProvider.RPG_DATA, null)) {
                    IRpgData data = RpgData.getRpgData(entity);
                    if (data != null) {
                        data.setNation(message.nation);
                        data.setClassId(message.classId);
                        // The level before the update, kept so the test below can tell whether
                        // this message raised it.
                        int prevLevel = data.getLevel();
                        data.setLevel(message.level);
                        // Level-up feedback only for the local player
                        if (message.levelUpSound && data.getLevel() > prevLevel && entity == Minecraft.func_71410_x().field_71439_g) {
                            // Every fifth level plays LEVEL_UP_5, e.g. going from 9 to 10 plays it
                            // and 10 to 11 plays LEVEL_UP; a jump over several levels checks only
                            // the new level.
                            if (data.getLevel() % 5 == 0) {
                                entity.func_184185_a(RASounds.LEVEL_UP_5, 1.0f, 1.0f);
                            }
                            else {
                                entity.func_184185_a(RASounds.LEVEL_UP, 1.0f, 1.0f);
                            }
                            entity.func_145747_a(new TextComponentString(TextFormatting.GOLD + "Level up!"));
                        }
                        // XP, skill levels, weapon progression and stealth count are set after the
                        // sound check, so that check sees only the level change.
                        data.setXP(message.xp);
                        data.setSkillLevelsForClass(message.classId, message.classSkillLevels);
                        // Only the weapon entries carried in the message are written here, one
                        // call for each.
                        for (String weaponId : message.weaponProgression.keySet()) {
                            data.setWeaponProgression(weaponId, message.weaponProgression.get(weaponId));
                        }
                        data.setStealthAttacks(message.stealthAttacks);
                    }
                }
            });
            return null;
        }
    }
}
