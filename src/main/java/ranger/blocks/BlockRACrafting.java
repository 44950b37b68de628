/*
 * A crafting-table block tied to one RPG class id. Using it on the client compares the player's
 * class id with the block's, ignoring case. On a match it opens the crafting screen for that
 * class; otherwise it shows a dark-red chat line naming the class the player needs.
 */
package ranger.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import org.apache.commons.lang3.text.WordUtils;

import ranger.gui.GuiRACrafting;
import ranger.items.RAItemLoader;
import ranger.rpg.IRpgData;
import ranger.rpg.RpgData;

public class BlockRACrafting extends Block{

	/**
	 * The class this table serves. It is matched against the player's class id and passed to the
	 * crafting screen.
	 */
	private String classId;

	public BlockRACrafting(String classId, Material blockMaterialIn) {
		super(blockMaterialIn, blockMaterialIn.func_151565_r());

		this.classId = classId;
		this.func_149647_a(RAItemLoader.RANGER_TAB);
	}

	@Override
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing,
									   float hitX, float hitY, float hitZ) {
		// The screen and the chat line are handled only on the client. The server side does
		// nothing, yet both sides return true so the use counts as handled.
		if (worldIn.field_72995_K) {
			IRpgData rpgData = RpgData.getRpgData(playerIn);
			if (rpgData.getClassId().equalsIgnoreCase(classId)) {
				Minecraft.func_71410_x().func_147108_a(new GuiRACrafting(classId));
			} else {
				// Underscores become spaces and each word is capitalised, so "forest_guard" reads
				// "You must be a Forest Guard".
				playerIn.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "You must be a " + WordUtils.capitalize(classId.replace("_", " "))));
			}
		}

        return true;
    }
}
