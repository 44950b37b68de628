// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockIce;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockRedstoneOre;
import net.minecraft.block.BlockSnow;
import net.minecraft.block.BlockStructure;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

/** Vanilla blocks, each with its registry name and (except air, fire and liquids) its item form. */
public class Blocks {
    /**
     * Air gets no item here, unlike vanilla, which also registers an air item under the same name.
     */
    public static final Block field_150350_a = reg("air", new BlockAir(), false);
    public static final Block field_150348_b = reg("stone", new Block(Material.field_151576_e), true);
    public static final Block field_150349_c = reg("grass", new Block(Material.field_151577_b), true);
    public static final Block field_150346_d = reg("dirt", new Block(Material.field_151578_c), true);
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e), true);
    public static final Block field_150344_f = reg("planks", new Block(Material.field_151575_d), true);
    public static final Block field_150357_h = reg("bedrock", new Block(Material.field_151576_e), true);
    public static final Block field_150355_j = reg("water", new BlockLiquid(Material.field_151586_h), false);
    public static final Block field_150353_l = reg("lava", new BlockLiquid(Material.field_151587_i), false);
    /**
     * Sand and gravel are plain blocks in this stub, so they never fall; in vanilla both are
     * falling blocks.
     */
    public static final Block field_150354_m = reg("sand", new Block(Material.field_151595_p), true);
    public static final Block field_150351_n = reg("gravel", new Block(Material.field_151595_p), true);
    public static final Block field_150352_o = reg("gold_ore", new BlockOre(), true);
    public static final Block field_150366_p = reg("iron_ore", new BlockOre(), true);
    public static final Block field_150365_q = reg("coal_ore", new BlockOre(), true);
    public static final Block field_150364_r = reg("log", new Block(Material.field_151575_d), true);
    public static final Block field_150362_t = reg("leaves", new BlockLeaves(), true);
    public static final Block field_150369_x = reg("lapis_ore", new BlockOre(), true);
    public static final Block field_150322_A = reg("sandstone", new Block(Material.field_151576_e), true);
    public static final Block field_150325_L = reg("wool", new Block(Material.field_151580_n), true);
    public static final Block field_150328_O = reg("red_flower", new BlockBush(), true);
    public static final Block field_150338_P = reg("brown_mushroom", new BlockBush(), true);
    public static final Block field_150339_S = reg("iron_block", new Block(Material.field_151573_f), true);
    public static final Block field_150335_W = reg("tnt", new Block(Material.field_151590_u), true);
    public static final Block field_150478_aa = reg("torch", new BlockTorch(), true);
    public static final Block field_150480_ab = reg("fire", new BlockFire(), false);
    public static final Block field_150486_ae = reg("chest", new BlockChest(), true);
    public static final Block field_150482_ag = reg("diamond_ore", new BlockOre(), true);
    public static final Block field_150468_ap = reg("ladder", new BlockLadder(), true);
    public static final Block field_150450_ax = reg("redstone_ore", new BlockRedstoneOre(), true);
    public static final Block field_150431_aC = reg("snow_layer", new BlockSnow(), true);
    public static final Block field_150432_aD = reg("ice", new BlockIce(), true);
    public static final Block field_150433_aE = reg("snow", new Block(Material.field_151596_z), true);
    public static final Block field_150412_bA = reg("emerald_ore", new BlockOre(), true);
    public static final Block field_185779_df = reg("structure_block", new BlockStructure(), true);

    private static Block reg(String name, Block block, boolean withItem) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        block.setRegistryName(id);
        // The translation key here is always the registry name, whereas vanilla gives many blocks
        // other keys, such as oreGold for gold_ore.
        block.func_149663_c(name);
        Block.field_149771_c.func_82595_a(id, block);
        if (withItem) {
            ItemBlock item = new ItemBlock(block);
            item.setRegistryName(id);
            net.minecraft.item.Item.field_150901_e.func_82595_a(id, item);
        }
        return block;
    }
}
