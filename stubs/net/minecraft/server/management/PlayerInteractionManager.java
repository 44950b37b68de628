// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.server.management;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The server's part of what a player does with a hand: use the held item, use it on a block,
 * interact with an entity, let go of an item in use, break a block. The client's part (and the
 * order of the hands) is PlayerControllerMP's; it asks for these steps as its packets would.
 * The static steps are the same on both sides and are run by the client for its own player too.
 */
public class PlayerInteractionManager {

    public final EntityPlayerMP field_73090_b;

    public PlayerInteractionManager(EntityPlayerMP player) {
        this.field_73090_b = player;
    }

    // ---- the server's steps for its player ----

    public EnumActionResult processRightClick(EnumHand hand) {
        return onServer(() -> useItem(field_73090_b, field_73090_b.field_70170_p, hand));
    }

    public EnumActionResult processRightClickBlock(BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, EnumHand hand) {
        return onServer(() -> useItemOnBlock(field_73090_b, field_73090_b.field_70170_p, pos, facing, hitX, hitY, hitZ, hand));
    }

    /** A click on the entity at a point of it (relative to the entity), then on the entity itself. */
    public EnumActionResult processUseEntity(Entity target, Vec3d localPos, EnumHand hand) {
        return onServer(() -> useEntity(field_73090_b, target, localPos, hand));
    }

    /** The use button let go: the item in use stops early (a bow shoots). */
    public void processReleaseUseItem() {
        FMLCommonHandler.instance().runOn(Side.SERVER, field_73090_b::func_184597_cx);
    }

    /**
     * Digging the block to its end: the player's dig speed (BreakSpeed) must be above 0, then the
     * block is broken as harvest says.
     */
    public boolean digBlock(BlockPos pos) {
        return onServer(() -> dig(pos));
    }

    private boolean dig(BlockPos pos) {
        IBlockState state = field_73090_b.field_70170_p.func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a) return false;
        if (field_73090_b.getDigSpeed(state, pos) <= 0.0F) return false;
        return harvest(pos);
    }

    /**
     * The player breaks the block: BlockEvent.BreakEvent (canceled: the block stays); the main-hand
     * item is told (tools wear); the block becomes air; if the player may harvest it (and is not in
     * creative mode) its drops fall.
     */
    private boolean harvest(BlockPos pos) {
        EntityPlayerMP player = field_73090_b;
        World world = player.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a) return false;
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player))) return false;
        TileEntity te = world.func_175625_s(pos);
        Block block = state.func_177230_c();
        boolean creative = player.field_71075_bZ.field_75098_d;
        boolean canHarvest = !creative && block.canHarvestBlock(world, pos, player);
        ItemStack held = player.func_184614_ca();
        ItemStack heldBefore = held.func_77946_l();
        if (!creative && !held.func_190926_b()) {
            held.func_77973_b().func_179218_a(held, world, state, pos, player);
            if (held.func_190926_b()) {
                ForgeEventFactory.onPlayerDestroyItem(player, heldBefore, EnumHand.MAIN_HAND);
                player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
            }
        }
        boolean removed = world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        if (removed && canHarvest) {
            block.harvestBlock(world, player, pos, state, te, heldBefore);
        }
        return removed;
    }

    // server code runs (for code that asks which side it is on)
    private static <T> T onServer(Supplier<T> step) {
        return FMLCommonHandler.instance().callOn(Side.SERVER, step);
    }

    // ---- the steps, the same on either side ----

    /**
     * Right click with the hand's item: its func_77659_a. The hand then holds the result stack
     * (an emptied stack leaves the hand empty); a creative player keeps the count and damage.
     */
    public static EnumActionResult useItem(EntityPlayer player, World world, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b() || player.func_175149_v() || player.func_184811_cZ().func_185141_a(stack.func_77973_b())) {
            return EnumActionResult.PASS;
        }
        int count = stack.func_190916_E();
        int meta = stack.func_77960_j();
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(world, player, hand);
        ItemStack out = result.func_188398_b();
        if (player.field_71075_bZ.field_75098_d && out.func_77973_b() == stack.func_77973_b()) {
            out.func_190920_e(count);
            out.func_77964_b(meta);
        }
        if (out != stack || out.func_190926_b()) {
            player.func_184611_a(hand, out.func_190926_b() ? ItemStack.field_190927_a : out);
        }
        return result.func_188397_a();
    }

    /**
     * Right click on a block: the block's func_180639_a first (not while sneaking with something in
     * hand); if that did nothing, the hand's item's func_180614_a.
     */
    public static EnumActionResult useItemOnBlock(EntityPlayer player, World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, EnumHand hand) {
        if (player.func_175149_v()) {
            return EnumActionResult.PASS;
        }
        ItemStack stack = player.func_184586_b(hand);
        boolean handsEmpty = player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b();
        if (!player.func_70093_af() || handsEmpty) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) {
                return EnumActionResult.SUCCESS;
            }
        }
        if (stack.func_190926_b() || player.func_184811_cZ().func_185141_a(stack.func_77973_b())) {
            return EnumActionResult.PASS;
        }
        int count = stack.func_190916_E();
        int meta = stack.func_77960_j();
        EnumActionResult result = stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
        if (player.field_71075_bZ.field_75098_d) {
            stack.func_190920_e(count);
            stack.func_77964_b(meta);
        }
        if (stack.func_190926_b() && player.func_184586_b(hand) == stack) {
            player.func_184611_a(hand, ItemStack.field_190927_a);
        }
        return result;
    }

    /**
     * Right click on an entity: PlayerInteractEvent.EntityInteractSpecific (canceled: FAIL, nothing
     * more), then the entity's func_184645_a (living entities). A creative player keeps the count.
     */
    public static EnumActionResult useEntity(EntityPlayer player, Entity target, Vec3d localPos, EnumHand hand) {
        if (player.func_175149_v()) {
            return EnumActionResult.PASS;
        }
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, hand, target, localPos))) {
            return EnumActionResult.FAIL;
        }
        ItemStack stack = player.func_184586_b(hand);
        int count = stack.func_190916_E();
        if (target instanceof EntityLiving && ((EntityLiving) target).func_184645_a(player, hand)) {
            if (player.field_71075_bZ.field_75098_d && player.func_184586_b(hand) == stack && stack.func_190916_E() < count) {
                stack.func_190920_e(count);
            }
            if (stack.func_190926_b() && player.func_184586_b(hand) == stack) {
                player.func_184611_a(hand, ItemStack.field_190927_a);
            }
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.PASS;
    }
}
