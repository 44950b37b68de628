/*
 * A Forge world generator that, for each chunk of dimension 0, picks one column and tries
 * structures gated by that column's biome. Each branch has its own odds. Some place at the surface
 * position directly, while others reroll y and continue only when the roll equals the surface
 * height, which adds roughly a 1 in 256 factor. Clustered settlements step 30 blocks outward from
 * the first structure. Shared RAStructure singletons have their rotation, clan or loot table set
 * just before generate is called.
 */
package ranger.structures;

import java.util.Random;

import net.minecraft.block.BlockIce;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.IWorldGenerator;

public class RAWorldGen implements IWorldGenerator
{

	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator,
			IChunkProvider chunkProvider)
	{
		if (world.field_73011_w.getDimension() == 0)
		{
			// A random offset of 0 to 15, plus 8, is added to the chunk's start. For chunkX 2 this
			// gives x from 40 to 55.
			int x = chunkX * 16 + random.nextInt(16) + 8;
			int z = chunkZ * 16 + random.nextInt(16) + 8;
			int y = world.func_189649_b(x, z);
			// One block below the height the world reports, so pos sits on the top block.
			BlockPos pos = new BlockPos(x, y, z).func_177977_b();
			Biome biome = world.func_180494_b(pos);

			// Oceans
			if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.OCEAN) && random.nextInt(300) == 0)
			{
				Structures.SKANDIAN_WOLFSHIP.generate((WorldServer) world, pos.func_177977_b(), random, false);
			}

			// Plains
			if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS) && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.SAVANNA))
			{
				int randomizer = random.nextInt(1000);
				if (randomizer == 0)
				{
					Structures.RUINS_OF_GORLAN.generate((WorldServer) world, pos, random, false);
				}
				else if (randomizer == 1)
				{
					Structures.RENEGADE_OUTPOST.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);
				}
				else if (randomizer == 2)
				{
					Structures.ARALUEN_FORT.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);
				}
			}

			// Savannah
			if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SAVANNA))
			{
				// The reroll only succeeds when the random y equals the column's surface height.
				y = random.nextInt(256);
				pos = new BlockPos(x, y, z);
				if (y == world.func_175672_r(pos).func_177956_o())
				{
					// One chance in three for a full camp. Otherwise one in three of the rest
					// gives a double watchtower, 2/9 overall, and the remaining 4/9 give a single
					// watchtower.
					if (random.nextInt(3) == 0)
					{
						Structures.TEMUJAI_HORSE_PEN.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);
						// Each direction in the facing array independently has a half chance of a
						// ger 30 blocks out, snapped to the surface.
						for (int i = 0; i < EnumFacing.field_176754_o.length; i++)
						{
							if (random.nextInt(2) == 0)
							{
								EnumFacing facing = EnumFacing.field_176754_o[i];

								BlockPos gPos = pos.func_177967_a(facing, 30);
								gPos = world.func_175672_r(gPos);
								Structures.TEMUJAI_GER.generate((WorldServer) world, gPos.func_177977_b().func_177977_b(), random, false);

								EnumFacing watchTowerDir = EnumFacing.field_176754_o[random.nextInt(EnumFacing.field_176754_o.length)];

								// A tower goes 30 blocks beyond the ger in a random direction,
								// except the one excluded by the check against facing. A roll of 1
								// or 2 adds a sideways 30-block step in a turned direction,
								// dropped when it hits either excluded direction.
								if (watchTowerDir != facing.func_176734_d())
								{
									BlockPos wtPos = gPos.func_177967_a(watchTowerDir, 30);

									int dir = random.nextInt(3);
									if (dir == 1)
									{
										EnumFacing rotDir = watchTowerDir.func_176746_e();
										if (rotDir != facing.func_176734_d() && rotDir != watchTowerDir.func_176734_d())
										{
											wtPos = wtPos.func_177967_a(rotDir, 30);
										}
									}
									else if (dir == 2)
									{
										EnumFacing rotDir = watchTowerDir.func_176735_f();
										if (rotDir != facing.func_176734_d() && rotDir != watchTowerDir.func_176734_d())
										{
											wtPos = wtPos.func_177967_a(rotDir, 30);
										}
									}
									// Snapped to the surface before the tower is placed.
									wtPos = world.func_175672_r(wtPos);
									if (random.nextInt(3) == 0)
									{
										Structures.TEMUJAI_DOUBLE_WATCHTOWER.generate((WorldServer) world, wtPos.func_177977_b().func_177977_b(), random, false);
									}
									else
									{
										Structures.TEMUJAI_WATCHTOWER.generate((WorldServer) world, wtPos.func_177977_b().func_177977_b(), random, false);
									}
								}
							}
						}

					}
					else if (random.nextInt(3) == 0)
					{
						Structures.TEMUJAI_DOUBLE_WATCHTOWER.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random,
								false);
					}
					else
					{
						Structures.TEMUJAI_WATCHTOWER.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);
					}
				}
			}

			// Forests
			if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST) && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.COLD))
			{
				y = random.nextInt(256);
				pos = new BlockPos(x, y, z);
				if (y == world.func_175672_r(pos).func_177956_o())
				{
					Structures.RANGER_CABIN.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);
				}
			}

			// Deserts
			if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.DRY) && BiomeDictionary.hasType(biome, BiomeDictionary.Type.SANDY))
			{
				y = random.nextInt(256);
				pos = new BlockPos(x, y, z);

				// Rolled before the surface check. A result of 2 places nothing.
				int structure = random.nextInt(3);

				// Besides the surface match, the block below must have the same material that the
				// village plots check for.
				if (y == world.func_175672_r(pos).func_177956_o()
						&& world.func_180495_p(pos.func_177977_b()).func_185904_a() == Material.field_151595_p)
				{
					if (structure == 0)
					{
						if (random.nextInt(2) == 0)
						{
							Structures.ARRIDI_BATH_HOUSE.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random,
									false);
						}

						// villageSize of 1 to 3 spans -size to size-1 on each axis. A size of 2
						// gives a 4 by 4 grid of 30-block plots; the centre is skipped and each
						// other plot has a half chance.
						int villageSize = 1 + random.nextInt(3);
						for (int vx = -villageSize; vx < villageSize; vx++)
						{
							for (int vz = -villageSize; vz < villageSize; vz++)
							{
								if (random.nextInt(2) != 0)
								{
									if (!(vx == 0 && vz == 0))
									{
										BlockPos vp = pos.func_177982_a(30 * vx, 0, 30 * vz);
										vp = world.func_175672_r(vp);
										if (world.func_180495_p(vp.func_177977_b()).func_185904_a() == Material.field_151595_p)
										{
											Structures.ARRIDI_HOUSES[random.nextInt(Structures.ARRIDI_HOUSES.length)].generate((WorldServer) world, vp.func_177977_b().func_177977_b(), random, false);
										}
									}
								}
							}
						}
					}
					else if (structure == 1)
					{
						Structures.TUALAGHI_LARGE_TENT.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);

						EnumFacing facing = EnumFacing.NORTH;
						for (int i = 0; i < 6; i++)
						{
							// Indices 0 to 2 go 20, 40 and 60 north and 30 east. Indices 3 to 5 go
							// 8, 28 and 48 north and -11 west, which is 11 east, forming two rows
							// of three.
							int faceOffset = i > 2 ? 20 * (i - 2) - 12 : 20 * (i + 1);
							BlockPos gPos = pos.func_177967_a(facing, faceOffset).func_177967_a(i > 2 ? EnumFacing.WEST : EnumFacing.EAST, i > 2 ? -11 : 30);

							// The second row faces the other way. A successful generate resets
							// this rotation because the template name matches.
							if (i > 2)
							{
								Structures.TUALAGHI_TENT.setRotation(Rotation.CLOCKWISE_180);
							}
							gPos = world.func_175672_r(gPos);
							// Tents only go where the surface block is not liquid and the block
							// below matches the village material.
							if (!world.func_180495_p(gPos).func_185904_a().func_76224_d() && world.func_180495_p(gPos.func_177977_b()).func_185904_a() == Material.field_151595_p)
							{
								Structures.TUALAGHI_TENT.generate((WorldServer) world, gPos.func_177977_b().func_177977_b(), random, false);
							}
							else
							{
								// No generate call resets it, so the rotation set above is undone here.
								Structures.TUALAGHI_TENT.setRotation(Rotation.NONE);
							}
						}
					}
				}
			}

			// Snowy
			if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SNOWY))
			{
				// One chance in 1000 for a village of 2 to 6, a grid of up to 12 by 12 plots with
				// no centre skip. Each plot needs one of two top blocks and no leaves or ice
				// beneath.
				if (random.nextInt(1000) == 0)
				{
					int villageSize = 2 + random.nextInt(5);
					for (int vx = -villageSize; vx < villageSize; vx++)
					{
						for (int vz = -villageSize; vz < villageSize; vz++)
						{
							if (random.nextInt(2) != 0)
							{
								BlockPos vp = pos.func_177982_a(30 * vx, 0, 30 * vz);
								vp = world.func_175645_m(vp);
								if ((world.func_180495_p(vp).func_177230_c() == Blocks.field_150431_aC || world.func_180495_p(vp).func_177230_c() == Blocks.field_150433_aE) && !(world.func_180495_p(vp.func_177977_b()).func_177230_c() instanceof BlockLeaves) && !(world.func_180495_p(vp.func_177977_b()).func_177230_c() instanceof BlockIce))
								{
									Structures.SKANDIAN_HOUSES[random.nextInt(Structures.SKANDIAN_HOUSES.length)].generate((WorldServer) world, vp.func_177977_b(), random, false);
								}
							}
						}
					}
				}
				else
				{
					// Otherwise one chance in 500 for a watchtower, when the block at pos is one
					// of the same two blocks.
					if (random.nextInt(500) == 0 && (world.func_180495_p(pos).func_177230_c() == Blocks.field_150431_aC || world.func_180495_p(pos).func_177230_c() == Blocks.field_150433_aE))
					{
						Structures.SKANDIAN_WATCHTOWER.generate((WorldServer) world, pos.func_177977_b(), random, false);
					}
				}
			}

			// Cold
			else if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.COLD))
			{
				y = random.nextInt(256);
				pos = new BlockPos(x, y, z);
				if (y == world.func_175672_r(pos).func_177956_o())
				{
					if (random.nextInt(2) == 0)
					{
						String[] clans = new String[]
						{"machaddish", "macfrewin", "mackentick"};
						// The broch branch limits clans to three, and every hut in the cluster
						// uses the Machaddish loot table.
						Structures.SCOTTI_BROCH.scottiClan = clans[random.nextInt(clans.length)];
						Structures.SCOTTI_HUT.scottiClan = clans[random.nextInt(clans.length)];
						Structures.SCOTTI_HUT.lootTable = Structures.SCOTTI_MACHADDISH_LOOT_TABLE;
						Structures.SCOTTI_BROCH.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);
					}
					else
					{
						String[] clans = new String[]
						{"mcduig", "mcforn", "machaddish", "macfrewin", "mackentick"};
						Structures.SCOTTI_HUT.scottiClan = clans[random.nextInt(clans.length)];
						Structures.SCOTTI_HUT.lootTable = Structures.SCOTTI_LOOT_TABLE;
						Structures.SCOTTI_HUT.generate((WorldServer) world, pos.func_177977_b().func_177977_b(), random, false);
					}

					// Surrounding huts reuse the clan and loot table set above, so one cluster
					// shares a single hut clan.
					for (int i = 0; i < EnumFacing.field_176754_o.length; i++)
					{
						if (random.nextInt(2) == 0)
						{
							EnumFacing facing = EnumFacing.field_176754_o[i];

							BlockPos gPos = pos.func_177967_a(facing, 30);
							gPos = world.func_175672_r(gPos);
							Structures.SCOTTI_HUT.generate((WorldServer) world, gPos.func_177977_b().func_177977_b(), random, false);
						}
					}
				}
			}

			// Jungles
			if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.JUNGLE))
			{
				y = random.nextInt(256);
				pos = new BlockPos(x, y, z);
				if (y == world.func_175672_r(pos).func_177956_o())
				{
					// One chance in five for the small castle. Otherwise a senshi house is placed,
					// in both cases two blocks below the surface.
					if (random.nextInt(5) == 0)
					{
						Structures.NIHONJA_CASTLE_SMALL.generate((WorldServer) world, pos.func_177982_a(0, -2, 0), random, false);
					}
					else
					{
						Structures.NIHONJA_SENSHI_HOUSE.generate((WorldServer) world, pos.func_177982_a(0, -2, 0), random,
								false);

					}
				}
			}
		}
	}

}
