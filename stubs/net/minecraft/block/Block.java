// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    /** Vanilla blocks by registry name (put here by Blocks); mod blocks are in the Forge block registry. */
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();

    protected final Material field_149764_J;
    protected final MapColor field_181083_K;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultBlockState;
    protected boolean field_149789_z = true;
    protected int field_149786_r = -1;
    private CreativeTabs displayOnCreativeTab;
    private String unlocalizedName;

    public Block(Material blockMaterialIn, MapColor blockMapColorIn) {
        this.field_149764_J = blockMaterialIn;
        this.field_181083_K = blockMapColorIn;
        this.field_176227_L = func_180661_e();
        this.defaultBlockState = field_176227_L.func_177621_b();
    }

    public Block(Material materialIn) {
        this(materialIn, materialIn.func_151565_r());
    }

    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this);
    }

    public final IBlockState func_176223_P() {
        return defaultBlockState;
    }

    // ---- registry / names ----

    @Nullable
    public static Block func_149684_b(String name) {
        net.minecraft.init.Bootstrap.func_151354_b();
        ResourceLocation key = new ResourceLocation(name);
        Block block = ForgeRegistries.BLOCKS.getValue(key);
        return block != null ? block : field_149771_c.func_82594_a(key);
    }

    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    public Block func_149647_a(CreativeTabs tab) {
        this.displayOnCreativeTab = tab;
        return this;
    }

    public CreativeTabs func_149708_J() {
        return displayOnCreativeTab;
    }

    // ---- properties ----

    /** How much light the block stops; unless set, full cubes stop all (255) and others none. */
    public int func_149717_k(IBlockState state) {
        return field_149786_r >= 0 ? field_149786_r : (func_149686_d(state) ? 255 : 0);
    }

    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    public boolean func_149686_d(IBlockState state) {
        return field_149789_z;
    }

    /**
     * The game's Block gives SOLID on every face by default and leaves other shapes to subclass
     * overrides, while this stub gives UNDEFINED unless func_149686_d holds and the material is
     * solid.
     */
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        return func_149686_d(state) && field_149764_J.func_76220_a() ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    public boolean canEntitySpawn(IBlockState state, Entity entityIn) {
        return true;
    }

    public boolean func_176200_f(IBlockAccess worldIn, BlockPos pos) {
        return worldIn.func_180495_p(pos).func_185904_a().func_76222_j();
    }

    public boolean func_176196_c(World worldIn, BlockPos pos) {
        return worldIn.func_180495_p(pos).func_177230_c().func_176200_f(worldIn, pos);
    }

    // ---- hooks ----

    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    public int func_149745_a(Random random) {
        return 1;
    }

    public int func_180651_a(IBlockState state) {
        return 0;
    }

    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    // ---- breaking and drops ----

    /** What breaking the block gives: func_149745_a of func_180660_a, with func_180651_a as metadata. */
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        Random rand = world instanceof World ? ((World) world).field_73012_v : new Random();
        List<ItemStack> drops = new ArrayList<>();
        int count = func_149745_a(rand);
        for (int i = 0; i < count; i++) {
            Item item = func_180660_a(state, rand, fortune);
            if (item != null && item != Items.field_190931_a) {
                drops.add(new ItemStack(item, 1, func_180651_a(state)));
            }
        }
        return drops;
    }

    /** Drops the block's items into the world (server side only). */
    public void func_180653_a(World worldIn, BlockPos pos, IBlockState state, int fortune) {
        if (worldIn.field_72995_K) return;
        for (ItemStack stack : getDrops(worldIn, pos, state, fortune)) {
            spawnAsEntity(worldIn, pos, stack);
        }
    }

    /** An item entity at a random spot inside the block's space, with the short pickup delay. */
    public static void spawnAsEntity(World worldIn, BlockPos pos, ItemStack stack) {
        // The game also drops nothing when the doTileDrops game rule is off, but this stub has no
        // such check.
        if (worldIn.field_72995_K || stack.func_190926_b()) return;
        double dx = worldIn.field_73012_v.nextFloat() * 0.5D + 0.25D;
        double dy = worldIn.field_73012_v.nextFloat() * 0.5D + 0.25D;
        double dz = worldIn.field_73012_v.nextFloat() * 0.5D + 0.25D;
        EntityItem item = new EntityItem(worldIn, pos.func_177958_n() + dx, pos.func_177956_o() + dy, pos.func_177952_p() + dz, stack);
        item.func_174869_p();
        worldIn.func_72838_d(item);
    }

    /** Stone-like and metal blocks need a tool that works on them (a pickaxe); others need none. */
    public boolean canHarvestBlock(IBlockAccess world, BlockPos pos, EntityPlayer player) {
        // Forge decides by the block's harvest tool and level and the held item's own harvest
        // check, while this stub only asks whether the held item digs the state faster than 1.0.
        IBlockState state = world.func_180495_p(pos);
        if (!state.func_185904_a().isToolRequired()) return true;
        ItemStack held = player.func_184614_ca();
        return !held.func_190926_b() && held.func_77973_b().func_150893_a(held, state) > 1.0F;
    }

    /** A player broke the block and may harvest it: its drops fall. */
    public void harvestBlock(World worldIn, EntityPlayer player, BlockPos pos, IBlockState state, @Nullable TileEntity te, ItemStack stack) {
        // The game's version also counts the stat, adds exhaustion, honours silk touch and uses
        // the stack's fortune level, while here fortune is always 0 and player, te and stack are
        // ignored.
        func_180653_a(worldIn, pos, state, 0);
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
