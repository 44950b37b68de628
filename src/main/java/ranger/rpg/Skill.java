/*
 * Defines one skill as data and carries it out. A Skill has requirement strings checked against
 * the entity and its world, a list of upgrades indexed by the entity's stored level for this skill
 * id, and a list of effects. applyEffects hands the chosen upgrade to every effect, which first
 * runs its named actions (damage, healing, knockback, charges, spawned helpers, thrown javelins
 * and more) and then applies its potion effects; performActionsOnBlock handles the block-targeted
 * action. SkillEffect and SkillUpgrade are inner classes, so each instance belongs to an enclosing
 * Skill, and SkillUpgrade only carries the numbers that actions, potions and requirements read.
 */
package ranger.rpg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.BiomeDictionary;

import ranger.entities.EntityRABase;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityWargal;
import ranger.items.ItemKnife;
import ranger.items.ItemThrowableWeapon;
import ranger.items.RAItemLoader;

public class Skill {

	public String id;
	public String description;

	public String category;
	public String item;
	public boolean usable;
	public boolean playerOnly;
	public int meta;

	/**
	 * Effects run in list order, each doing its actions before its potions.
	 */
	public List<SkillEffect> skillEffects = new ArrayList<>();
	/**
	 * Index i holds the upgrade for skill level i + 1; see getCurrentUpgrade.
	 */
	public List<SkillUpgrade> upgrades = new ArrayList<>();
	public Map<String, String> itemOverrides = new HashMap<>();
	public Map<String, String> categoryOverrides = new HashMap<>();
	/**
	 * Entries are requirement names, optionally followed by ":" and a count; checkRequirements
	 * treats unknown names as failed.
	 */
	public List<String> requirements = new ArrayList<>();

	public boolean alwaysRun;
	
	/**
	 * False means every requirement must pass; true means one passing requirement is enough.
	 */
	boolean requireAny = false;

	/**
	 * In all mode it returns false at the first failure and true when every entry passes,
	 * including an empty list; in any mode it returns true at the first pass and false otherwise,
	 * so an empty list fails. upgrade may be null, but then the ally requirements fail.
	 */
	public boolean checkRequirements(EntityLivingBase entity, SkillUpgrade upgrade) {
		for (String requirementEntry : requirements) {
			
			boolean pass = false;
			String requirement = requirementEntry;
			int requiredCount = 0;
			// Requirements may carry a count, e.g. "allies:2"
			if (requirement.contains(":")) {
				// "allies:2" becomes requirement "allies" with requiredCount 2; a non-numeric
				// count throws NumberFormatException.
				String[] split = requirement.split(":");
				requirement = split[0];
				requiredCount = Integer.parseInt(split[1]);
			}

			switch (requirement) {
			case "in_dry":
				pass = BiomeDictionary.hasType(entity.field_70170_p.func_180494_b(entity.func_180425_c()), BiomeDictionary.Type.DRY);
				break;
			case "in_sunlight":
				pass = entity.field_70170_p.func_72935_r() && entity.field_70170_p.func_175678_i(entity.func_180425_c());
				break;
			case "in_dark":
				// Passes at night regardless of light, or by day where the light level is below 7.
				pass = !entity.field_70170_p.func_72935_r() || entity.field_70170_p.func_175699_k(entity.func_180425_c()) < 7;
				break;
			case "is_sneaking":
				pass = entity.func_70093_af();
				break;
			case "holding_knife":
				// Checks only the main hand; any ItemKnife counts, plus the registered
				// throwing_knife item.
				pass = entity.func_184614_ca().func_77973_b() instanceof ItemKnife || entity.func_184614_ca().func_77973_b() == RAItemLoader.getItem("throwing_knife");
				break;
			case "always_run":
				pass = true;
				break;
			case "low_health":
				// Health at or below half of max passes, e.g. with max 20 it passes at 10 or less.
				pass = entity.func_110143_aJ() <= entity.func_110138_aP() / 2;
				break;
			case "allies":
			case "allies_same_nation":
			case "allies_same_class":
				if (upgrade != null) {
					String finalRequirement = requirement;
					// Searches the entity's bounding box grown by upgrade.range on every side,
					// counting living, collidable others that targetMatches accepts for this
					// requirement name.
					List<EntityLivingBase> nearby = entity.field_70170_p.func_175647_a(EntityLivingBase.class, entity.func_174813_aQ().func_186662_g(upgrade.range), (other) -> {
						return other != entity && !other.field_70128_L && other.func_70104_M() && RARpgManager.targetMatches(entity, other, finalRequirement);
					});
					// With no count given, requiredCount is 0, so these requirements pass whenever
					// an upgrade is supplied, even with no one nearby.
					pass = nearby != null && nearby.size() >= requiredCount;
				}
				break;
			}
			
			if (requireAny && pass) {
				return true;
			}
			// Not required but invalid
			if (!pass && !requireAny) {
				return false;
			}
		}
		// In "any" mode nothing passed; otherwise everything passed
		return !requireAny;
	}

	/**
	 * Clamps the stored level to the number of upgrades: level 0 gives null, level 1 gives
	 * upgrades[0], and level 5 with three upgrades gives upgrades[2].
	 */
	public SkillUpgrade getCurrentUpgrade(IRpgData rpgData) {
		int level = Math.min(rpgData.getSkillLevel(id), upgrades.size());
		return level > 0 ? upgrades.get(level - 1) : null;
	}

	/**
	 * Returns the upgrade one level above the stored one, or the last upgrade once the level
	 * reaches the end; e.g. level 0 gives upgrades[0] and level 3 with three upgrades gives
	 * upgrades[2]. upgrades must not be empty, since size - 1 would then be -1.
	 */
	public SkillUpgrade getNextUpgrade(IRpgData rpgData) {
		return upgrades.get(Math.min(rpgData.getSkillLevel(id), upgrades.size() - 1));
	}

	/**
	 * skill and upgrade are passed through unchanged; potion effects need a non-null upgrade.
	 */
	public void applyEffects(EntityLivingBase source, EntityLivingBase entity, Skill skill, SkillUpgrade upgrade) {
		for (SkillEffect effect : skillEffects) {
			effect.performActions(source, entity, skill, upgrade);
			effect.applyPotionEffects(entity, upgrade);
		}
	}

	public class SkillEffect {

		public String effectType = "self";
		public String effectTarget = "user";
		public List<String> potionEffects;
		public List<String> actions;
		public boolean spread;

		/**
		 * Applies potions only on the server side of the world. The amplifier comes from
		 * upgrade.modifier unless the entry gives one, and duration is in seconds.
		 */
		public void applyPotionEffects(EntityLivingBase entity, SkillUpgrade upgrade) {
			if (potionEffects == null || upgrade.duration <= 0) {
				return;
			}
			for (String potion : potionEffects) {
				if (!entity.field_70170_p.field_72995_K) {
					int level = upgrade.modifier;
					// Entries may carry an explicit level, e.g. "id;level"
					String[] split = potion.split(";");
					if (split.length > 1) {
						level = Integer.parseInt(split[1]);
					}
					String effect = split[0];
					Potion potionType = Potion.func_180142_b(effect);
					// These flags fill the fourth and fifth PotionEffect arguments: the fourth is
					// false only for berserk, fatal_shot and regeneration, and particles are
					// hidden only for counter.
					boolean lightParticles = !effect.equalsIgnoreCase("ranger:berserk") && !effect.equalsIgnoreCase("ranger:fatal_shot") && !effect.equalsIgnoreCase("minecraft:regeneration");
					boolean particles = !effect.equalsIgnoreCase("ranger:counter");
					// Duration is converted from seconds to ticks at 20 per second, so duration 5
					// lasts 100 ticks.
					entity.func_70690_d(new PotionEffect(potionType, upgrade.duration * 20, level, lightParticles, particles));
				}
			}
		}

		/**
		 * Only "blast_mine" is handled here; other action names do nothing. pos is stepped forward
		 * after each cleared layer.
		 */
		public void performActionsOnBlock(EntityLivingBase source, BlockPos pos, Skill skill, SkillUpgrade upgrade) {
			World world = source.field_70170_p;
			EnumFacing facing = source.func_174811_aO();
			
			for (String action : actions) {
				switch (action) {
				case "blast_mine":
					// value sets both depth and half-width: value 6 gives 6 layers and size 2, so
					// each layer spans -2 to 2 across.
					final int depth = (int) upgrade.value;
					final int size = (int) (upgrade.value / 3f);
					// Pitch above 35 (looking down) digs downward, below -35 digs upward, and
					// anything between digs along the source's horizontal facing.
					int yDir = source.field_70125_A > 35 ? -1 : source.field_70125_A < -35 ? 1 : 0;
					if (yDir != 0) {
						facing = yDir > 0 ? EnumFacing.UP : EnumFacing.DOWN;
						for (int d = 0; d < depth; d++) {
							// Vertical digging clears a square of side 2 * size + 1 in x and z at
							// pos's height, then moves one block up or down.
							for (int w = -size; w < size + 1; w++) {
								for (int h = -size; h < size + 1; h++) {
									BlockPos breakPos = pos.func_177982_a(h, 0, w);
									// Only blocks of rock material are broken, bedrock never, and
									// broken blocks drop as items.
									if (world.func_180495_p(breakPos).func_185904_a() == Material.field_151576_e && world.func_180495_p(breakPos).func_177230_c() != Blocks.field_150357_h) {
										world.func_175655_b(breakPos, true);
									}
								}
							}
							pos = pos.func_177972_a(facing);
						}
					}
					else {
						for (int d = 0; d < depth; d++) {
							for (int w = -size; w < size + 1; w++) {
								// Horizontal layers run from one below pos up to 2 * size - 1
								// above it, e.g. size 2 gives heights -1 to 3, spread across the
								// axis perpendicular to the facing.
								for (int h = -1; h < size * 2; h++) {
									BlockPos breakPos = facing.func_176740_k() == EnumFacing.Axis.X ? pos.func_177982_a(0, h, w) : pos.func_177982_a(w, h, 0);
									if (world.func_180495_p(breakPos).func_185904_a() == Material.field_151576_e && world.func_180495_p(breakPos).func_177230_c() != Blocks.field_150357_h) {
										world.func_175655_b(breakPos, true);
									}
								}
							}
							pos = pos.func_177972_a(facing);
						}
					}
					break;
				}
			}

		}

		/**
		 * entity is the one acted on and source the user; actions run in list order and a null
		 * list does nothing. Most world-changing actions run only on the server, while knockback,
		 * leap, charge, slash, spin and the sweep's hand swing run on both sides.
		 */
		public void performActions(EntityLivingBase source, EntityLivingBase entity, Skill skill, SkillUpgrade upgrade) {
			if (actions == null) {
				return;
			}

			World world = entity.field_70170_p;
			Random random = new Random();
			// Forward direction from the entity's yaw: yaw 0 gives (0, 1) in x and z and yaw 90
			// gives (-1, 0); charge and leap use it.
			double rot = Math.toRadians(entity.field_70177_z);
			double xMultiplier = -Math.sin(rot);
			double zMultiplier = Math.cos(rot);

			for (String action : actions) {
				switch (action) {
				case "saber_sweep":
					if (world instanceof WorldServer) {
			            // Centres the sweep 4 blocks ahead of the entity; 0.017453292 converts
			            // degrees to radians.
			            double offsetX = (-MathHelper.func_76126_a(entity.field_70177_z * 0.017453292F) * 4.0D);
		                double offsetZ = (MathHelper.func_76134_b(entity.field_70177_z * 0.017453292F) * 4.0D);
		                // The shifted box is grown by 5 on every side and keeps only living,
		                // collidable enemies other than the entity.
		                List<EntityLivingBase> nearby = world.func_175647_a(EntityLivingBase.class, entity.func_174813_aQ().func_72317_d(offsetX, 0D, offsetZ).func_186662_g(5D), (other) -> {
		    				return other != entity && !other.field_70128_L && other.func_70104_M() && RARpgManager.targetMatches(entity, other, "enemy");
		    			});
		                for (EntityLivingBase entityLivingBase : nearby) {
		                	// Damage is attributed to the source as a player or as a mob depending
		                	// on its type; the same split is used by the damage action.
		                	if (source instanceof EntityPlayer) {
		                		entityLivingBase.func_70097_a(DamageSource.func_76365_a((EntityPlayer) source), upgrade.damage);
		                	} else {
		                		entityLivingBase.func_70097_a(DamageSource.func_76358_a(source), upgrade.damage);
		                	}
						}
		                
		                // Particle height is one block lower when the source is riding something.
		                int yOff = source.func_184187_bx() != null ? 0 : 1;
		                ((WorldServer) world).func_175739_a(EnumParticleTypes.SWEEP_ATTACK, entity.field_70165_t + offsetX, entity.field_70163_u + entity.field_70131_O * 0.5D + yOff, entity.field_70161_v + offsetZ, 0, offsetX, 0.0D, offsetZ, 0.0D);
					}
					// The swing animation plays on both sides, outside the server check.
					source.func_184609_a(EnumHand.MAIN_HAND);
					break;
					
				case "refill_arrows":
					if (entity instanceof EntityRAHumanoid) {
						EntityRAHumanoid humanoid = (EntityRAHumanoid) entity;
						// Tops ammo up to 8 and never lowers a larger supply.
						if (humanoid.getAmmo() < 8) {
							humanoid.setAmmo(8);
						}
					}
					break;
					
				// Sends a humanoid back to the user: its defend point becomes the source's
				// coordinates, both targets are cleared and it switches to fleeing.
				case "pull_back":
					if (entity instanceof EntityRAHumanoid) {
						EntityRAHumanoid humanoid = (EntityRAHumanoid) entity;
						humanoid.setDefendPosX((float) source.field_70165_t);
						humanoid.setDefendPosY((float) source.field_70163_u);
						humanoid.setDefendPosZ((float) source.field_70161_v);
			            humanoid.func_70624_b(null);
			            humanoid.func_70604_c(null);
			            humanoid.setAction(EntityRAHumanoid.ACTION_FLEE);
					}
					break;
					
				// Makes the mob attack the source and forget whoever last hit it.
				case "retarget":
					if (!world.field_72995_K && entity instanceof EntityLiving) {
						EntityLiving living = (EntityLiving) entity;
						living.func_70624_b(source);
						living.func_70604_c(null);
					}
					break;
					
				case "remove_target":
					if (!world.field_72995_K && entity instanceof EntityLiving) {
						EntityLiving living = (EntityLiving) entity;
						living.func_70624_b(null);
						living.func_70604_c(null);
					}
					break;
					
				case "heal":
					if (!world.field_72995_K) {
						entity.func_70691_i(upgrade.value);
					}
					break;
					
				case "damage":
					if (!world.field_72995_K) {
						if (source instanceof EntityPlayer) {
							entity.func_70097_a(DamageSource.func_76365_a((EntityPlayer) source), upgrade.damage);
						} else {
							entity.func_70097_a(DamageSource.func_76358_a(source), upgrade.damage);
						}
					}
					break;
					
				case "explosion_particles":
					if (!world.field_72995_K) {
						Vec3d center = entity.func_174791_d().func_178787_e(new Vec3d(0, 0.1, 0));
						// Ten bursts of four particles, each placed up to 3 blocks off the centre
						// in x and z.
						for (int i = 0; i < 10; i += 1) {
							((WorldServer) world).func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL, center.field_72450_a + (random.nextFloat() * 6 - 3), center.field_72448_b + 0.2F, center.field_72449_c + (random.nextFloat() * 6 - 3), 4, 0.5, 0.1, 0.5, 0.01);
						}
					}
					break;
					
				case "knockback_center":
					// Pushes away from a point 0.1 above the source; only the x and z of the unit
					// direction are used, and the upward push comes from verticalKnockback alone.
					Vec3d dir = entity.func_174791_d().func_178788_d(source.func_174791_d().func_178787_e(new Vec3d(0, 0.1, 0))).func_72432_b();
					double knockbackStrength = upgrade.horizontalKnockback;
					entity.func_70024_g(dir.field_72450_a * knockbackStrength, upgrade.verticalKnockback, dir.field_72449_c * knockbackStrength);
					break;
					
				case "knockback":
					// Uses the built-in knockback along the source's facing, then adds
					// verticalKnockback on top.
					entity.func_70653_a(source, upgrade.horizontalKnockback, MathHelper.func_76126_a(source.field_70177_z * 0.017453292F), -MathHelper.func_76134_b(source.field_70177_z * 0.017453292F));
					entity.func_70024_g(0, upgrade.verticalKnockback, 0);
					break;

				case "slash":
					RpgData.getRpgData(entity).setSlashCount((int) upgrade.value);
					break;

				case "charge":
				case "cavalry_charge":
					// e.g. value 3 gives 10 for a player but 5 for an EntityRABase; the product is
					// truncated to int.
					int chargeAmount = (int) ((7f + upgrade.value) * (entity instanceof EntityRABase ? 0.5F : 1F));
					RpgData.getRpgData(entity).startCharge(chargeAmount, xMultiplier, zMultiplier, action.equalsIgnoreCase("cavalry_charge"));
					break;

				case "leap":
					float multiplier = 1.25F;
					entity.func_70024_g(xMultiplier * multiplier, 0.5D, zMultiplier * multiplier);
					break;

				case "reinforcements":
					if (!entity.field_70170_p.field_72995_K) {
						IRpgData rpgData = RpgData.getRpgData(entity);
						// The float comparison rounds fractional counts up: value 2.5 spawns three
						// helpers.
						for (int i = 0; i < upgrade.value; i++) {
							final EntityRAHumanoid raHumanoid;
							// Users of the Wargal class get EntityWargal helpers; any other class
							// gets EntityRAStandard.
							if (rpgData.getClassId().equalsIgnoreCase(RARpgManager.ClassId.WARGAL.getId())) {
								raHumanoid = new EntityWargal(world);
							} else {
								raHumanoid = new EntityRAStandard(world);
							}
							// Each helper starts at the user's position with a random yaw, and
							// after joining the world gets a random push of up to 0.5 in positive
							// x and z.
							raHumanoid.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, MathHelper.func_76142_g(world.field_73012_v.nextFloat() * 360.0F), 0.0F);
							// Helpers are temporary, not leaders, and share the user's nation and
							// class, which are set before the initial spawn setup and spawning.
							raHumanoid.setTemporary(true);
							raHumanoid.setLeader(false);
							IRpgData rpgDataNew = RpgData.getRpgData(raHumanoid);
							rpgDataNew.setNation(rpgData.getNation());
							rpgDataNew.setClassId(rpgData.getClassId());
							raHumanoid.func_180482_a(world.func_175649_E(entity.func_180425_c()), null);
							world.func_72838_d(raHumanoid);
							raHumanoid.func_70024_g(random.nextFloat() / 2F, 0, random.nextFloat() / 2F);
						}
					}
					break;

				case "javelins":
					if (!entity.field_70170_p.field_72995_K) {
						ItemThrowableWeapon throwableWeapon = (ItemThrowableWeapon) RAItemLoader.getItem("scotti_javelin");
						int count = (int) upgrade.value;

						// Throw in a grid spread over yaw and pitch
						int rows = (int) Math.ceil(Math.sqrt(count));
						// count 5 gives rows 3 and cols 2, so six javelins are thrown; rows times
						// cols can exceed count.
						int cols = (int) Math.ceil((double) count / rows);

						float yaw = entity.field_70177_z, pitch = entity.field_70125_A;
						// Yaw steps 4 degrees per row and pitch 4 per column, each added before a
						// throw; e.g. two rows starting 4 to the left give offsets 0 and +4.
						float startPitch = entity.field_70125_A - 4 * (cols / 2f);
						entity.field_70177_z = entity.field_70177_z - 4 * (rows / 2f);
						
						for (int i = 0; i < rows; i++) {
							entity.field_70177_z += 4;
							entity.field_70125_A = startPitch;
							for (int y = 0; y < cols; y++) {
								entity.field_70125_A += 4;
								// Humanoids throw at their current attack target with a new
								// javelin stack; any other entity must be an EntityPlayer for the
								// cast below.
								if (entity instanceof EntityRAHumanoid) {
									((EntityRAHumanoid) entity).throwWeaponAt(((EntityRAHumanoid) entity).func_70638_az(), new ItemStack(RAItemLoader.getItem("scotti_javelin")));
								} else {
									throwableWeapon.throwWeapon(entity.field_70170_p, (EntityPlayer) entity, 1f, false, 1.1F);
								}
							}
						}
						// The caster faces where it did before the grid was aimed.
						entity.field_70177_z = yaw;
						entity.field_70125_A = pitch;
					}
					break;

				case "spin_attack":
					// The spin counter starts at 360.
					RpgData.getRpgData(entity).setSpinCount(360);
					break;

				}
			}

		}

	}

	/**
	 * Per-level numbers read by requirements, actions and potions; value is shared by several
	 * actions as an amount, count or depth.
	 */
	public class SkillUpgrade {
		public int cooldown;
		public int cost;
		public int modifier;
		/**
		 * Potion duration in seconds.
		 */
		public int duration;
		public float damage;
		/**
		 * Block distance the ally requirements search around the entity.
		 */
		public int range;
		public float horizontalKnockback;
		public float verticalKnockback;
		public String tooltip;
		public float value;
	}

}
