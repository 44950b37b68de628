// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** The states of a block; blocks here have no properties, so one state each. */
public class BlockStateContainer {
    private final StateImplementation state;

    public BlockStateContainer(Block block) {
        this.state = new StateImplementation(block);
    }

    public IBlockState func_177621_b() {
        return state;
    }

    public static class StateImplementation implements IBlockState {
        private final Block block;

        protected StateImplementation(Block block) {
            this.block = block;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public Material func_185904_a() {
            return block.func_149688_o(this);
        }

        @Override
        public int func_185891_c() {
            return block.func_149717_k(this);
        }

        @Override
        public boolean func_185915_l() {
            // The game's default asks the material's opacity, not func_76230_c, and also excludes
            // power sources, so some full blocks count here but not there.
            return block.func_149686_d(this) && func_185904_a().func_76230_c();
        }

        @Override
        public boolean func_189884_a(Entity entity) {
            return block.canEntitySpawn(this, entity);
        }

        @Override
        public BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing facing) {
            return block.func_193383_a(world, this, pos, facing);
        }

        @Override
        public String toString() {
            return String.valueOf(block.getRegistryName());
        }
    }
}
