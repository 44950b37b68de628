// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world.gen.structure.template;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * A saved structure: its size, its blocks (with tile entity NBT) and its entities (NBT). Block
 * states carry no properties here, so placement turns positions but not the blocks themselves.
 */
public class Template {
    private final List<BlockInfo> blocks = new ArrayList<>();
    private final List<EntityInfo> entities = new ArrayList<>();
    private BlockPos size = BlockPos.field_177992_a;

    public BlockPos func_186259_a() {
        return size;
    }

    /** The position mirrored and then rotated about the origin as the settings say. */
    public static BlockPos func_186266_a(PlacementSettings settings, BlockPos pos) {
        int x = pos.func_177958_n(), y = pos.func_177956_o(), z = pos.func_177952_p();
        switch (settings.func_186212_b()) {
            case LEFT_RIGHT: z = -z; break;
            case FRONT_BACK: x = -x; break;
            default: break;
        }
        switch (settings.func_186215_c()) {
            case COUNTERCLOCKWISE_90: return new BlockPos(z, y, -x);
            case CLOCKWISE_90: return new BlockPos(-z, y, x);
            case CLOCKWISE_180: return new BlockPos(-x, y, -z);
            default: return new BlockPos(x, y, z);
        }
    }

    /** A point inside the template turned as the settings say (blocks turn about their cells). */
    public static Vec3d transformedVec3d(PlacementSettings settings, Vec3d vec) {
        double x = vec.field_72450_a, y = vec.field_72448_b, z = vec.field_72449_c;
        switch (settings.func_186212_b()) {
            case LEFT_RIGHT: z = 1.0D - z; break;
            case FRONT_BACK: x = 1.0D - x; break;
            default: break;
        }
        switch (settings.func_186215_c()) {
            case COUNTERCLOCKWISE_90: return new Vec3d(z, y, 1.0D - x);
            case CLOCKWISE_90: return new Vec3d(1.0D - z, y, x);
            case CLOCKWISE_180: return new Vec3d(1.0D - x, y, 1.0D - z);
            default: return new Vec3d(x, y, z);
        }
    }

    /** A facing (yaw, 0 = +z, 90 = -x) turned as the settings say. */
    public static float transformedYaw(PlacementSettings settings, float yaw) {
        switch (settings.func_186212_b()) {
            case LEFT_RIGHT: yaw = 180.0F - yaw; break;
            case FRONT_BACK: yaw = -yaw; break;
            default: break;
        }
        switch (settings.func_186215_c()) {
            case CLOCKWISE_90: yaw += 90.0F; break;
            case CLOCKWISE_180: yaw += 180.0F; break;
            case COUNTERCLOCKWISE_90: yaw += 270.0F; break;
            default: break;
        }
        return ((yaw % 360.0F) + 360.0F) % 360.0F;
    }

    /**
     * Places the blocks at pos + their transformed offset and gives tile entities their saved NBT,
     * then (unless the settings ignore entities) spawns the template's entities from their NBT
     * ("id" names the type) at their turned positions, each with a new UUID.
     */
    public void func_189962_a(World worldIn, BlockPos pos, PlacementSettings settings, int flags) {
        Block replaced = settings.func_186219_f();
        // Apart from the two kinds skipped below, every block is placed. Unlike Minecraft, no
        // integrity roll, template processor or chunk bounding box from the settings limits
        // placement.
        for (BlockInfo info : blocks) {
            Block block = info.blockState.func_177230_c();
            if (replaced != null && block == replaced) continue;
            if (settings.func_186227_h() && block == Blocks.field_185779_df) continue;
            BlockPos at = func_186266_a(settings, info.pos).func_177971_a(pos);
            worldIn.func_180501_a(at, info.blockState, flags);
            if (info.tileentityData != null) {
                TileEntity te = worldIn.func_175625_s(at);
                if (te != null) {
                    NBTTagCompound nbt = info.tileentityData.func_74737_b();
                    nbt.func_74768_a("x", at.func_177958_n());
                    nbt.func_74768_a("y", at.func_177956_o());
                    nbt.func_74768_a("z", at.func_177952_p());
                    // Minecraft then mirrors and rotates the tile entity as the settings say; this
                    // stub leaves it as it was read.
                    te.func_145839_a(nbt);
                }
            }
        }
        if (!settings.getIgnoreEntities()) {
            for (EntityInfo info : entities) {
                Entity entity = EntityList.createEntityFromNBT(info.entityData.func_74737_b(), worldIn);
                if (entity == null) continue;
                Vec3d at = transformedVec3d(settings, info.pos).func_72441_c(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                entity.func_184221_a(UUID.randomUUID());
                entity.func_70012_b(at.field_72450_a, at.field_72448_b, at.field_72449_c, transformedYaw(settings, entity.field_70177_z), entity.field_70125_A);
                worldIn.func_72838_d(entity);
            }
        }
    }

    /** Reads the saved form: size, palette (block names), blocks (pos, state index, nbt) and entities. */
    public void func_186256_b(NBTTagCompound compound) {
        blocks.clear();
        entities.clear();
        NBTTagList sizeList = compound.func_150295_c("size", 3);
        size = new BlockPos(sizeList.func_186858_c(0), sizeList.func_186858_c(1), sizeList.func_186858_c(2));
        NBTTagList palette = compound.func_150295_c("palette", 10);
        List<IBlockState> states = new ArrayList<>();
        for (int i = 0; i < palette.func_74745_c(); i++) {
            Block block = Block.func_149684_b(palette.func_150305_b(i).func_74779_i("Name"));
            states.add((block == null ? Blocks.field_150350_a : block).func_176223_P());
        }
        NBTTagList blockList = compound.func_150295_c("blocks", 10);
        for (int i = 0; i < blockList.func_74745_c(); i++) {
            NBTTagCompound entry = blockList.func_150305_b(i);
            NBTTagList p = entry.func_150295_c("pos", 3);
            int state = entry.func_74762_e("state");
            IBlockState s = state >= 0 && state < states.size() ? states.get(state) : Blocks.field_150350_a.func_176223_P();
            NBTTagCompound nbt = entry.func_150297_b("nbt", 10) ? entry.func_74775_l("nbt") : null;
            blocks.add(new BlockInfo(new BlockPos(p.func_186858_c(0), p.func_186858_c(1), p.func_186858_c(2)), s, nbt));
        }
        NBTTagList entityList = compound.func_150295_c("entities", 10);
        for (int i = 0; i < entityList.func_74745_c(); i++) {
            NBTTagCompound entry = entityList.func_150305_b(i);
            NBTTagList p = entry.func_150295_c("pos", 6);
            NBTTagList bp = entry.func_150295_c("blockPos", 3);
            entities.add(new EntityInfo(new Vec3d(p.func_150309_d(0), p.func_150309_d(1), p.func_150309_d(2)),
                    new BlockPos(bp.func_186858_c(0), bp.func_186858_c(1), bp.func_186858_c(2)), entry.func_74775_l("nbt")));
        }
    }

    public static class BlockInfo {
        public final BlockPos pos;
        public final IBlockState blockState;
        @Nullable
        public final NBTTagCompound tileentityData;

        public BlockInfo(BlockPos pos, IBlockState state, @Nullable NBTTagCompound nbt) {
            this.pos = pos;
            this.blockState = state;
            this.tileentityData = nbt;
        }
    }

    public static class EntityInfo {
        public final Vec3d pos;
        public final BlockPos blockPos;
        public final NBTTagCompound entityData;

        public EntityInfo(Vec3d pos, BlockPos blockPos, NBTTagCompound nbt) {
            this.pos = pos;
            this.blockPos = blockPos;
            this.entityData = nbt;
        }
    }
}
