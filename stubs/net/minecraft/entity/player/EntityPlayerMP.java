// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetHandlerPlayServer;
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

    /**
     * The inventory slots (and selected slot) that differ from its client's copy are sent to this
     * player's client (the client player of the same id), as the host sends changed slots each tick.
     */
    public void sendInventoryToClient() {
        if (field_71135_a == null || NetworkRegistry.INSTANCE.getClientConnection() != field_71135_a) return;
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        if (client == null || client == this || client.func_145782_y() != func_145782_y() || client.field_71071_by == field_71071_by) return;
        copySlots(field_71071_by.field_70462_a, client.field_71071_by.field_70462_a);
        copySlots(field_71071_by.field_70460_b, client.field_71071_by.field_70460_b);
        copySlots(field_71071_by.field_184439_c, client.field_71071_by.field_184439_c);
        client.field_71071_by.field_70461_c = field_71071_by.field_70461_c;
    }

    private static void copySlots(NonNullList<ItemStack> from, NonNullList<ItemStack> to) {
        for (int i = 0; i < from.size() && i < to.size(); i++) {
            ItemStack s = from.get(i);
            ItemStack c = to.get(i);
            boolean same = s.func_190926_b() ? c.func_190926_b()
                    : !c.func_190926_b() && s.func_77973_b() == c.func_77973_b() && s.func_190916_E() == c.func_190916_E()
                            && s.func_77952_i() == c.func_77952_i() && ItemStack.func_77970_a(s, c);
            if (!same) {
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
