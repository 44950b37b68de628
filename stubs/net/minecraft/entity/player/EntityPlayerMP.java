// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.player;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.NonNullList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayerMP extends EntityPlayer {

    public final MinecraftServer field_71133_b;
    public NetHandlerPlayServer field_71135_a;
    /** The server's part of this player's clicks and digging. */
    public final net.minecraft.server.management.PlayerInteractionManager field_71134_c = new net.minecraft.server.management.PlayerInteractionManager(this);

    public EntityPlayerMP(MinecraftServer server, WorldServer worldIn, String name) {
        super(worldIn, name);
        this.field_71133_b = server;
        new NetHandlerPlayServer(this);
    }

    @Override
    public MinecraftServer func_184102_h() {
        return field_71133_b;
    }

    /** An operator of at least the command's permission level may run it. */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return field_71133_b.func_184103_al().getOpLevel(func_70005_c_()) >= permLevel;
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    /** This player's client player (of the same id), while its client is connected; else null. */
    @Nullable
    private EntityPlayer clientPlayer() {
        if (field_71135_a == null || NetworkRegistry.INSTANCE.getClientConnection() != field_71135_a) return null;
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        return client == null || client == this || client.func_145782_y() != func_145782_y() || client.field_71071_by == field_71071_by ? null : client;
    }

    /**
     * The inventory slots (and selected slot) that differ from its client's copy, and the player's
     * changed data entries, are sent to this player's client, as the host sends them each tick.
     */
    public void sendChangesToClient() {
        EntityPlayer client = clientPlayer();
        if (client == null) return;
        field_70180_af.sendChangesTo(client.field_70180_af);
        copySlots(field_71071_by.field_70462_a, client.field_71071_by.field_70462_a);
        copySlots(field_71071_by.field_70460_b, client.field_71071_by.field_70460_b);
        copySlots(field_71071_by.field_184439_c, client.field_71071_by.field_184439_c);
        client.field_71071_by.field_70461_c = field_71071_by.field_70461_c;
    }

    // A potion effect added, changed or finished here is sent to this player's client.
    @Override
    protected void func_70670_a(PotionEffect effect) {
        func_70695_b(effect, true);
    }

    @Override
    protected void func_70695_b(PotionEffect effect, boolean reapply) {
        EntityPlayer client = clientPlayer();
        if (client != null) {
            client.func_184589_d(effect.func_188419_a());
            client.func_70690_d(new PotionEffect(effect.func_188419_a(), effect.func_76459_b(), effect.func_76458_c()));
        }
    }

    @Override
    protected void func_70688_c(PotionEffect effect) {
        EntityPlayer client = clientPlayer();
        if (client != null) {
            client.func_184589_d(effect.func_188419_a());
        }
    }

    private static void copySlots(NonNullList<ItemStack> from, NonNullList<ItemStack> to) {
        for (int i = 0; i < from.size() && i < to.size(); i++) {
            ItemStack s = from.get(i);
            if (!ItemStack.func_77989_b(s, to.get(i))) {
                to.set(i, s.func_190926_b() ? ItemStack.field_190927_a : s.func_77946_l());
            }
        }
    }

    /**
     * Takes over from the player this one replaces: game mode always; inventory when it was no
     * death or keepInventory is on; health and food when it was no death. Then PlayerEvent.Clone.
     */
    public void copyFrom(EntityPlayerMP that, boolean wasDeath) {
        field_71075_bZ.field_75098_d = that.field_71075_bZ.field_75098_d;
        field_71075_bZ.field_75102_a = that.field_71075_bZ.field_75102_a;
        field_71075_bZ.field_75101_c = that.field_71075_bZ.field_75101_c;
        spectator = that.spectator;
        if (!wasDeath || field_70170_p.func_82736_K().func_82766_b("keepInventory")) {
            field_71071_by.func_70443_b(that.field_71071_by.func_70442_a(new NBTTagList()));
            field_71071_by.field_70461_c = that.field_71071_by.field_70461_c;
        }
        if (!wasDeath) {
            func_70606_j(that.func_110143_aJ());
            field_71100_bB.func_75114_a(that.field_71100_bB.func_75116_a());
            field_71100_bB.func_75119_b(that.field_71100_bB.func_75115_e());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, wasDeath));
    }
}
