/*
 * Places a named structure template from the "ranger" namespace into a server world, then
 * post-processes everything inside the placed bounds. Living entities there are reworked: mod
 * humanoids get clan leg gear, a nation, a random level and a sync packet to all clients, while
 * the two illager types are swapped for Temujai standard entities. Structure blocks inside trigger
 * recursive placement of their named sub-template, and chests receive the loot table. Callers set
 * the shared rotation and scottiClan fields before calling generate; the rotation is reset
 * afterwards only by the call whose template name matches this structure's own name.
 */
package ranger.structures;

import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityIllusionIllager;
import net.minecraft.entity.monster.EntityVindicator;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityStructure;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraft.world.gen.structure.template.Template;
import net.minecraft.world.gen.structure.template.TemplateManager;

import ranger.Ranger;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.items.RAItemLoader;
import ranger.packet.PacketSyncRpgData;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class RAStructure
{
	/**
	 * Default template name. It also decides when the rotation is reset at the end of generate.
	 */
	String name;
	/**
	 * Applied to every chest found in the placed bounds. Package code reassigns it between calls.
	 */
	ResourceLocation lootTable;
	
	public Rotation rotation = Rotation.NONE;
	
	/**
	 * Null skips all clan handling. Any other value picks leg gear and possibly a nation for the
	 * humanoids that are placed.
	 */
	public String scottiClan = null;

	public RAStructure(String name, ResourceLocation lootTable)
	{
		this.name = name;
		this.lootTable = lootTable;
	}
	
	public void setRotation(Rotation rotation)
	{
		this.rotation = rotation;
	}

	public void generate(WorldServer world, BlockPos pos, Random random, boolean renderUpdate)
	{
		// Top-level entry that places this structure's own template, so the rotation reset at the
		// end applies.
		this.generate(world, pos, random, renderUpdate, name);
	}

	public void generate(WorldServer world, BlockPos pos, Random random, boolean renderUpdate, String name)
	{
		// The same namespace is used for sub-templates reached through recursion.
		ResourceLocation loc = new ResourceLocation("ranger", name);
		TemplateManager templateManager = world.func_184163_y();
		templateManager.func_186237_a(null, loc);
		Template template = templateManager.func_189942_b(null, loc);
		// Only the mirror and the rotation field vary the placement. Every nested call reads the
		// same rotation field.
		PlacementSettings placementSettings = (new PlacementSettings()).func_186214_a(Mirror.NONE).func_186220_a(rotation)
				.func_186222_a(false).func_186218_a(null).func_186225_a(null)
				.func_186226_b(false);
		// The opposite corner is pos plus an offset computed from the placement settings and the
		// template, so the entity and block scans below cover the rotated footprint.
		BlockPos endPos = pos.func_177971_a(Template.func_186266_a(placementSettings, template.func_186259_a()));
		// Flag 3 when rendering updates, otherwise flag 2, the same choice used when filler blocks
		// are set later.
		template.func_189962_a(world, pos, placementSettings, renderUpdate ? 3 : 2);

		AxisAlignedBB box = new AxisAlignedBB(pos, endPos);
		List<EntityLiving> entities = world.<EntityLiving> func_72872_a(EntityLiving.class, box);
		for (EntityLiving entity : entities)
		{
			entity.func_110163_bv();

			if (entity instanceof EntityRAHumanoid)
			{
				EntityRAHumanoid raHumanoid = (EntityRAHumanoid) entity;

				raHumanoid.createHorse = false;
				// The setup call is handed to the server as a lambda rather than run inline.
				world.func_73046_m().func_152344_a(() -> raHumanoid.func_180482_a(world.func_175649_E(raHumanoid.func_180425_c()), null));
				IRpgData rpgData = RpgData.getRpgData(entity);
				
				if (scottiClan != null)
				{
					// Machaddish picks between two pants items with equal odds. Any other clan
					// name builds the item name, so "macfrewin" gives "scotti_macfrewin_pants".
					if(scottiClan.equalsIgnoreCase("machaddish"))
					{
						if(random.nextInt(2) == 0)
						{
							raHumanoid.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(RAItemLoader.getItem("scotti_pants_wrap")));
						}
						else
						{
							raHumanoid.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(RAItemLoader.getItem("scotti_pants")));
						}
					}
					else
					{
						raHumanoid.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(RAItemLoader.getItem("scotti_"+scottiClan+"_pants")));
					}
					// Only mcduig and mcforn keep their nation. Every other clan joins the
					// Machaddish alliance.
					if (!scottiClan.equalsIgnoreCase("mcduig") && !scottiClan.equalsIgnoreCase("mcforn"))
					{
						rpgData.setNation(RARpgManager.NationId.MACHADDISH_ALLIANCE.getId());
					}
				}

				// The roll gives 1 to 100, and leaders add 20 before the cap. A leader rolling 90
				// reaches 111 and is clamped to 100.
				rpgData.setLevel(Math.min(100, random.nextInt(100) + 1 + (raHumanoid.isLeader() ? 20 : 0)));

				raHumanoid.applyLevelModifiers(rpgData);

				// Sent after the level modifiers so clients receive the final values.
				Ranger.RANGER_CHANNEL.sendToAll(new PacketSyncRpgData(raHumanoid, rpgData));
			}
			// Illagers are replaced by Temujai standard entities
			if (entity instanceof EntityIllusionIllager || entity instanceof EntityVindicator)
			{
				EntityRAStandard raHumanoid = new EntityRAStandard(world);
				raHumanoid.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
						MathHelper.func_76142_g(world.field_73012_v.nextFloat() * 360.0F), 0.0F);
				// Because the leader flag is cleared here, the leader bonus below never applies,
				// and levels stay 1 to 100.
				raHumanoid.setLeader(false);
				
				IRpgData rpgData = RpgData.getRpgData(raHumanoid);
				rpgData.setNation(RARpgManager.NationId.TEMUJAI.getId());
				// Illusioners become warriors and vindicators become archers.
				rpgData.setClassId(entity instanceof EntityIllusionIllager ? RARpgManager.ClassId.TEMUJAI_WARRIOR.getId() : RARpgManager.ClassId.TEMUJAI_ARCHER.getId());
				
				raHumanoid.func_180482_a(world.func_175649_E(raHumanoid.func_180425_c()),
						null);

				rpgData.setLevel(Math.min(100, random.nextInt(100) + 1 + (raHumanoid.isLeader() ? 20 : 0)));

				raHumanoid.applyLevelModifiers(rpgData);

				// The replacement joins the world before the original is removed, at the same
				// coordinates with a random yaw.
				world.func_72838_d(raHumanoid);
				entity.func_70106_y();
			}
		}

		// Walks every block of the box, corners included.
		BlockPos.func_177975_b(pos, endPos).forEach(blockPos ->
		{
			IBlockState state = world.func_180495_p(blockPos);
			if (renderUpdate)
			{
				world.markAndNotifyBlock(blockPos, world.func_175726_f(blockPos), state, state, 3);
			}

			// A structure block places the sub-template named in its tile entity at its stored
			// offset, using the same rotation and random source, then the block itself is cleared.
			if (state.func_177230_c() == Blocks.field_185779_df)
			{
				TileEntityStructure tileEntityStructure = (TileEntityStructure) world.func_175625_s(blockPos);
				this.generate(world, blockPos.func_177971_a(tileEntityStructure.func_189711_e()), random, renderUpdate,
						tileEntityStructure.func_189715_d());
				world.func_175655_b(blockPos, false);
			}
			if (state.func_177230_c() == Blocks.field_150486_ae)
			{
				TileEntityChest tileEntityChest = (TileEntityChest) world.func_175625_s(blockPos);
				tileEntityChest.func_174888_l();
				// Each chest gets a fresh seed drawn from the shared random, so chests in one
				// structure roll different loot.
				tileEntityChest.func_189404_a(lootTable, random.nextLong());
				tileEntityChest.func_184281_d(null);
			}

		});

		// Only during world generation, with renderUpdate false. The loop below uses the lower
		// corner's y and the footprint minus one on x and z. With pos x 100 and endPos x 110,
		// columns 100 to 109 are filled.
		if (!renderUpdate)
		{
			int y = Math.min(pos.func_177956_o(), endPos.func_177956_o());
			BlockPos fillStart = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
			BlockPos fillEnd = new BlockPos(endPos.func_177958_n() - 1, y, endPos.func_177952_p() - 1);
			IBlockState fillerBlock = world.func_180494_b(fillStart).field_76753_B;
			BlockPos.func_177975_b(fillStart, fillEnd).forEach(blockPos ->
			{
				BlockPos fillerPos = blockPos;
				// Each column descends at most 50 blocks, placing filler until the three checks
				// accept a block as ground. A liquid block never stops the descent.
				int count = 0;
				while (count++ < 50)
				{
					fillerPos = fillerPos.func_177977_b();
					if (!world.func_175623_d(fillerPos) && world.func_175665_u(fillerPos) && !world.func_180495_p(fillerPos).func_185904_a().func_76224_d())
					{
						break;
					}

					world.func_180501_a(fillerPos, fillerBlock, renderUpdate ? 3 : 2);
				}

			});
		}
		
		// Nested sub-templates with other names leave the rotation set, so siblings placed later
		// share it until the top-level call finishes.
		if(name.equals(this.name)) {setRotation(Rotation.NONE);}
	}

}
