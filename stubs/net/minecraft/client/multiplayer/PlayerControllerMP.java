// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.multiplayer;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The client's part of the player's actions. Each step runs on the client (its player, its world)
 * and then, as its packet would ask, on the server (PlayerInteractionManager of the connection's
 * player); the client's result decides what the click does next. Before and after a step the
 * client's inventory gets the server's slots (the server owns the inventory).
 */
public class PlayerControllerMP {
    private final Minecraft mc;

    public PlayerControllerMP(Minecraft mc) {
        this.mc = mc;
    }

    // ---- what the player does ----

    /** A right click on what the player looks at. */
    public EnumActionResult rightClick() {
        return rightClickMouse(getMouseOver());
    }

    /** A right click on the block's face (hit at the face's centre). */
    public EnumActionResult rightClickBlock(BlockPos pos, EnumFacing side) {
        Vec3d hit = new Vec3d(pos.func_177958_n() + 0.5D + side.func_82601_c() * 0.5D,
                pos.func_177956_o() + 0.5D + side.func_96559_d() * 0.5D,
                pos.func_177952_p() + 0.5D + side.func_82599_e() * 0.5D);
        return rightClickMouse(new RayTraceResult(hit, side, pos));
    }

    /** A right click on the entity (server or client copy: they share the id), hit at its feet. */
    public EnumActionResult rightClickEntity(Entity target) {
        return rightClickMouse(new RayTraceResult(target));
    }

    /**
     * A right click: for the main hand, then the off hand, the target is used (an entity's
     * interaction, or a block that is not air), then the hand's item if it holds one; the first
     * SUCCESS ends the click. Returns SUCCESS, or the last other result that was not PASS.
     */
    public EnumActionResult rightClickMouse(@Nullable RayTraceResult target) {
        EntityPlayerSP player = clientPlayer();
        receiveInventory();
        EnumActionResult last = EnumActionResult.PASS;
        for (EnumHand hand : EnumHand.values()) {
            ItemStack stack = player.func_184586_b(hand);
            EnumActionResult r = EnumActionResult.PASS;
            if (target != null && target.field_72313_a == RayTraceResult.Type.ENTITY && target.field_72308_g != null) {
                r = interactWithEntity(target.field_72308_g, target.field_72307_f, hand);
            } else if (target != null && target.field_72313_a == RayTraceResult.Type.BLOCK) {
                BlockPos pos = target.func_178782_a();
                if (mc.field_71441_e.func_180495_p(pos).func_185904_a() != Material.field_151579_a) {
                    r = processRightClickBlock(pos, target.field_178784_b, target.field_72307_f, hand);
                }
            }
            if (r == EnumActionResult.SUCCESS) return r;
            if (r != EnumActionResult.PASS) last = r;
            if (!stack.func_190926_b()) {
                r = processRightClick(hand);
                if (r == EnumActionResult.SUCCESS) return r;
                if (r != EnumActionResult.PASS) last = r;
            }
        }
        return last;
    }

    /** The use button let go: the item in use stops early on both sides (a bow shoots). */
    public void onStoppedUsingItem() {
        EntityPlayerSP player = clientPlayer();
        FMLCommonHandler.instance().runOn(Side.CLIENT, player::func_184597_cx);
        onServer(sp -> {
            sp.field_71134_c.processReleaseUseItem();
            return null;
        });
        receiveInventory();
    }

    // ---- one hand's steps, client then server ----

    public EnumActionResult processRightClick(EnumHand hand) {
        EntityPlayerSP player = clientPlayer();
        EnumActionResult r = onClient(() -> PlayerInteractionManager.useItem(player, mc.field_71441_e, hand));
        onServer(sp -> sp.field_71134_c.processRightClick(hand));
        receiveInventory();
        return r;
    }

    public EnumActionResult processRightClickBlock(BlockPos pos, EnumFacing side, Vec3d hitVec, EnumHand hand) {
        EntityPlayerSP player = clientPlayer();
        float hx = (float) (hitVec.field_72450_a - pos.func_177958_n());
        float hy = (float) (hitVec.field_72448_b - pos.func_177956_o());
        float hz = (float) (hitVec.field_72449_c - pos.func_177952_p());
        EnumActionResult r = onClient(() -> PlayerInteractionManager.useItemOnBlock(player, mc.field_71441_e, pos, side, hx, hy, hz, hand));
        onServer(sp -> sp.field_71134_c.processRightClickBlock(pos, side, hx, hy, hz, hand));
        receiveInventory();
        return r;
    }

    /** The entity is found by id in each side's world; a side without it skips its part. */
    public EnumActionResult interactWithEntity(Entity target, Vec3d hitVec, EnumHand hand) {
        EntityPlayerSP player = clientPlayer();
        int id = target.func_145782_y();
        Vec3d local = hitVec.func_178786_a(target.field_70165_t, target.field_70163_u, target.field_70161_v);
        Entity onClientSide = mc.field_71441_e.func_73045_a(id);
        EnumActionResult r = onClientSide == null ? EnumActionResult.PASS
                : onClient(() -> PlayerInteractionManager.useEntity(player, onClientSide, local, hand));
        onServer(sp -> {
            Entity onServerSide = sp.field_70170_p.func_73045_a(id);
            return onServerSide == null ? EnumActionResult.PASS : sp.field_71134_c.processUseEntity(onServerSide, local, hand);
        });
        receiveInventory();
        return r;
    }

    // ---- what the player looks at ----

    /**
     * The nearest entity or block on the player's line of sight within reach (5 in creative mode,
     * else 4.5); null when there is none.
     */
    @Nullable
    public RayTraceResult getMouseOver() {
        EntityPlayerSP player = clientPlayer();
        World world = mc.field_71441_e;
        double reach = player.field_71075_bZ.field_75098_d ? 5.0D : 4.5D;
        Vec3d eye = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        Vec3d end = eye.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);
        RayTraceResult block = world.func_147447_a(eye, end, false, false, false);
        double best = block != null ? eye.func_72438_d(block.field_72307_f) : reach;
        RayTraceResult hit = block;
        for (Entity e : world.func_72910_y()) {
            if (e == player || e.field_70128_L) continue;
            AxisAlignedBB box = e.func_174813_aQ();
            double d;
            Vec3d at;
            if (box.func_72318_a(eye)) {
                d = 0.0D;
                at = eye;
            } else {
                RayTraceResult r = box.func_72327_a(eye, end);
                if (r == null) continue;
                at = r.field_72307_f;
                d = eye.func_72438_d(at);
            }
            if (d < best) {
                best = d;
                hit = new RayTraceResult(e, at);
            }
        }
        return hit;
    }

    // ---- the two sides ----

    private EntityPlayerSP clientPlayer() {
        if (mc.field_71439_g == null || mc.field_71441_e == null) {
            throw new IllegalStateException("No client player in a client world");
        }
        return mc.field_71439_g;
    }

    @Nullable
    private static EntityPlayerMP serverPlayer() {
        NetHandlerPlayServer connection = NetworkRegistry.INSTANCE.getClientConnection();
        return connection == null ? null : connection.field_147369_b;
    }

    private static <T> T onClient(Supplier<T> step) {
        return FMLCommonHandler.instance().callOn(Side.CLIENT, step);
    }

    @Nullable
    private static <T> T onServer(Function<EntityPlayerMP, T> step) {
        EntityPlayerMP player = serverPlayer();
        return player == null ? null : FMLCommonHandler.instance().callOn(Side.SERVER, () -> step.apply(player));
    }

    /** The server's slots (and selected slot) into the client player's inventory, where they differ. */
    private static void receiveInventory() {
        EntityPlayerMP from = serverPlayer();
        if (from != null) {
            from.sendChangesToClient();
        }
    }
}
