/*
 * A 500-health boss that shows a purple progress bar to players who track it and removes them from
 * the bar once it dies. Calling ignite starts a synced 300-tick invulnerable phase that counts
 * down in the AI update, throwing off explosion particles and summoning Tualaghi bandits at three
 * set points. Outside that phase, it checks every 200 ticks for fewer than 10 untamed Tualaghi
 * humanoids within 20 blocks and summons more. The countdown is saved under "Invul", and on death
 * the boss drops equipment and loot, harms its mount and announces the kill to the server.
 */
package ranger.entities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIBreakDoor;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import ranger.RASounds;
import ranger.items.RAItemLoader;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class EntityYusal extends EntityCapedMob {

	/**
	 * Health fraction and title are pushed to this bar from other methods, and the flag set true
	 * here is cleared again once the boss dies.
	 */
	private final BossInfoServer bossInfo = (BossInfoServer) new BossInfoServer(this.func_145748_c_(), BossInfo.Color.PURPLE, BossInfo.Overlay.PROGRESS).func_186741_a(true);
	
	public EntityYusal(World worldIn) {
		super(worldIn);
		func_70105_a(0.6F, 2.2F);
	}
	
	@Override
	protected void func_184651_r() {
		// The ground navigator is allowed to path through doors, which the door-breaking task at
		// priority 1 needs.
		super.func_184651_r();
		((PathNavigateGround)this.func_70661_as()).func_179688_b(true);
		
		field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
		field_70714_bg.func_75776_a(1, new EntityAIBreakDoor(this));
		field_70714_bg.func_75776_a(6, new EntityAIWander(this, 1.0D));
		field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
		field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
		
		// Revenge targeting runs ahead of the nearest-target tasks, which cover both players and
		// humanoids.
		field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true, new Class[0]));
		
		field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, false));
		field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget<>(this, EntityPlayer.class, true));
		field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget<>(this, EntityRAHumanoid.class, true));
	}
	
	@Override
	protected void func_70609_aI() {
		super.func_70609_aI();
		
		// The copy is needed because removing players changes the set being iterated; once it is
		// empty this block stops running on later death ticks.
		if (!bossInfo.func_186757_c().isEmpty()) {
			List<EntityPlayerMP> players = new ArrayList<>(bossInfo.func_186757_c());
			
			for (EntityPlayerMP playerMP : players) {
				bossInfo.func_186761_b(playerMP);
			}
			
			bossInfo.func_186741_a(false);
			bossInfo.func_186758_d(false);
		}
	}
	
	@Override
	protected void func_70619_bc() {
		super.func_70619_bc();
		
		if (isCorpse())
			return;
		
		// Bar progress is current health over max health, so 250 of 500 shows half.
		this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
		
		if (getInvulTime() > 0) {
			// Following ignite at 300: remaining hits 200 after 100 ticks, which brings a strength
			// 7 explosion with no fire or smoke plus 6 plain bandits. It hits 100 after 200 ticks,
			// bringing 4 leaders, and 0 at the end, bringing 1 leader and 4 plain ones: 15 in all.
			int remaining = getInvulTime() - 1;
			
			if (remaining == 200) {
				this.field_70170_p.func_72885_a(this, this.field_70165_t, this.field_70163_u + this.func_70047_e(), this.field_70161_v, 7.0F, false, false);
				spawnBandit(6, false);
			}
			
			if (remaining == 100) {
				spawnBandit(4, true);
			}
			
			if (remaining == 0) {
				spawnBandit(1, true);
				spawnBandit(4, false);
			}
			
			setInvulTime(remaining);
		}
	}
	
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// All damage is refused during the invulnerable phase.
		if (getInvulTime() > 0) {
			return false;
		} else {
			// A living attacker that is not a player becomes the attack target. If the boss is
			// riding, a coin flip sends the whole hit to the mount and the boss takes none.
			if (source != null && !(source.func_76346_g() instanceof EntityPlayer) && source.func_76346_g() instanceof EntityLivingBase) {
				func_70624_b((EntityLivingBase) source.func_76346_g());
				
				if (func_184187_bx() != null && field_70146_Z.nextInt(2) == 0) {
					func_184187_bx().func_70097_a(source, amount);
					return false;
				}
			}
			
			return super.func_70097_a(source, amount);
		}
	}
	
	@Override
	public boolean func_70104_M() {
		// Pushing is disabled only while the invulnerability time is positive.
		return getInvulTime() <= 0;
	}
	
	@Override
	public void func_184178_b(EntityPlayerMP player) {
		super.func_184178_b(player);
		
		// Corpses are not added to the boss bar, so a dead boss gains no new watchers.
		if (!isCorpse())
			this.bossInfo.func_186760_a(player);
	}
	
	@Override
	public void func_184203_c(EntityPlayerMP player) {
		super.func_184203_c(player);
		this.bossInfo.func_186761_b(player);
	}
	
	@Override
	protected void func_110147_ax() {
		super.func_110147_ax();
		// Sets follow range 40, speed 0.3, attack damage 4 and max health 500. Attack damage is
		// registered first so that setting its base value has an attribute to act on.
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
		this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(500.0D);
	}
	
	/**
	 * The countdown is kept in the synced data manager and starts at 0, not in a plain field.
	 */
	private static final DataParameter<Integer> INVULNERABILITY_TIME = EntityDataManager.func_187226_a(EntityYusal.class, DataSerializers.field_187192_b);
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(INVULNERABILITY_TIME, 0);
	}
	
	public int getInvulTime() {
		return this.field_70180_af.func_187225_a(INVULNERABILITY_TIME);
	}
	
	public void setInvulTime(int time) {
		this.field_70180_af.func_187227_b(INVULNERABILITY_TIME, time);
	}
	
	public void ignite() {
		// Starts the summoning sequence traced in the AI update; calling it again mid-phase
		// restarts the count at 300.
		setInvulTime(300);
	}
	
	@Override
	public void func_70636_d() {
		super.func_70636_d();
		
		if (isCorpse())
			return;
		
		// Only the server spawns these 4 particles, placed at random up to 3 blocks away on each
		// horizontal axis.
		if (getInvulTime() > 0 && !this.field_70170_p.field_72995_K)
			((WorldServer) this.field_70170_p).func_175739_a(EnumParticleTypes.EXPLOSION_NORMAL, this.field_70165_t + (this.field_70146_Z.nextFloat() * 6.0F - 3.0F), this.field_70163_u + field_70146_Z.nextFloat(), this.field_70161_v + (this.field_70146_Z.nextFloat() * 6.0F - 3.0F), 4, 0.5D, 0.1D, 0.5D, 0.01D, new int[0]);
		
		// Age modulo 200 makes this check run once per 200 ticks, and never during the
		// invulnerable phase.
		if (getInvulTime() <= 0 && !this.field_70170_p.field_72995_K && this.field_70173_aa % 200 == 0) {
			List<EntityRAHumanoid> nearby = this.field_70170_p.func_72872_a(EntityRAHumanoid.class, this.func_174813_aQ().func_186662_g(20.0D));
			int count = 0;
			
			for (EntityRAHumanoid raHumanoid : nearby) {
				if (raHumanoid.isCorpse())
					continue;
				
				IRpgData rpgData = RpgData.getRpgData(raHumanoid);
				// Humanoids flagged by func_70909_n, and those of any other nation, are not
				// counted.
				if (raHumanoid.func_70909_n() || !rpgData.getNation().equalsIgnoreCase(RARpgManager.NationId.TUALAGHI.getId()))
					continue;
				
				count++;
			}
			
			if (count < 10) {
				spawnBandit(1, true);
				spawnBandit(4, false);
			}
		}
	}
	
	public void spawnBandit(int amount, boolean leader) {
		// An amount of zero or less spawns nothing.
		for (int i = 0; i < amount; i++) {
			EntityRAStandard raHumanoid = new EntityRAStandard(this.field_70170_p);
			
			// Every bandit appears at the boss's position with a random yaw wrapped into the
			// normal angle range.
			raHumanoid.func_70012_b(this.field_70165_t, this.field_70163_u, this.field_70161_v, MathHelper.func_76142_g(this.field_70170_p.field_73012_v.nextFloat() * 360.0F), 0.0F);
			IRpgData rpgData = RpgData.getRpgData(raHumanoid);
			rpgData.setNation(RARpgManager.NationId.TUALAGHI.getId());
			rpgData.setClassId(RARpgManager.ClassId.TUALAGHI.getId());
			raHumanoid.setLeader(leader);
			
			// Nation, class and leader flag are set before the bandit's own spawn setup runs,
			// which is given no prior living data. The bandit is then marked so it does not
			// despawn.
			raHumanoid.func_180482_a(this.field_70170_p.func_175649_E(raHumanoid.func_180425_c()), null);
			raHumanoid.func_110163_bv();
			
			this.field_70170_p.func_72838_d(raHumanoid);
			
			// After joining the world, each bandit gets a random sideways push of -1 to 1 on both
			// axes to spread the group.
			raHumanoid.func_70024_g((this.field_70146_Z.nextFloat() * 2.0F) - 1.0F, 0.0D, (this.field_70146_Z.nextFloat() * 2.0F) - 1.0F);
		}
	}
	
	//SAVING AND LOADING
	
	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		compound.func_74768_a("Invul", getInvulTime());
	}
	
	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		// A save without the "Invul" key loads as 0, leaving the boss out of the invulnerable
		// phase.
		setInvulTime(compound.func_74762_e("Invul"));
		// A custom name read from the save is copied into the bar title.
		if (this.func_145818_k_())
			bossInfo.func_186739_a(this.func_145748_c_());
	}
	
	//SOUNDS
	
	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
		return (this.field_70146_Z.nextInt(2) == 0) ? RASounds.SKANDIAN_HURT : RASounds.SKANDIAN_HURT_TWO;
	}
	
	protected SoundEvent func_184615_bR() {
		// The death sound reuses the hurt sound, which ignores its damage source, so passing null
		// is harmless.
		return func_184601_bQ(null);
	}
	
	@Override
	public void func_96094_a(String name) {
		super.func_96094_a(name);
		// Keeps the bar title equal to the display name after every rename.
		bossInfo.func_186739_a(this.func_145748_c_());
	}
	
	//MORE UNIQUE STUFF
	
	@Override
	public double func_70033_W() {
		// Sits 0.05 lower than the parent's offset when riding.
		return super.func_70033_W() - 0.05;
	}
	
	protected void func_82160_b(boolean wasRecentlyHit, int lootingModifier) {
		for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
			ItemStack stack = this.func_184582_a(slot);
			double chance;
			
			// Hands get chance 5.0. Armor slot index 3 also gets 5.0, while the other armor slots
			// use the stored per-slot drop chances. Every other slot gets 0.
			switch (slot.func_188453_a()) {
			case HAND:
				chance = 5.0D;
				break;
			case ARMOR:
				if (slot.func_188454_b() == 3) {
					chance = 5.0D;
				}
				else {
					chance = this.field_184655_bs[slot.func_188454_b()];
				}
				break;
			default:
				chance = 0.0D;
				break;
			}
			
			// Any chance above 1 always passes the roll. Guaranteed items drop even without a
			// recent player hit and keep their durability.
			boolean guaranteed = chance > 1.0D;
			
			// Empty stacks and items with the curse of vanishing never drop. Each looting level
			// lowers the roll by 0.01.
			if (!stack.func_190926_b() && !EnchantmentHelper.func_190939_c(stack) && (wasRecentlyHit || guaranteed) && this.field_70146_Z.nextFloat() - lootingModifier * 0.01F < chance) {
				if (!guaranteed && stack.func_77984_f()) {
					// A non-guaranteed damageable item is dropped with random wear, its damage set
					// to max damage minus a random amount.
					stack.func_77964_b(stack.func_77958_k() - this.field_70146_Z.nextInt(1 + this.field_70146_Z.nextInt(Math.max(stack.func_77958_k() - 3, 1))));
				}
				
				this.func_70099_a(stack, 0.0F);
			}
		}
		
		// Loot is added on top of the equipment: 3 to 10 of the vanilla item and 2 to 6 hardened
		// steel.
		this.func_70099_a(new ItemStack(Items.field_151043_k, 3 + this.field_70146_Z.nextInt(8)), 0.0F);
		this.func_70099_a(new ItemStack(RAItemLoader.getItem("hardened_steel"), 2 + this.field_70146_Z.nextInt(5)), 0.0F);
	}
	
	@Override
	public boolean func_184222_aU() {
		// Returning false marks this entity as a boss.
		return false;
	}
	
	@Override
	public void func_70645_a(DamageSource damageSource) {
		super.func_70645_a(damageSource);
		
		// When killed while riding, the mount takes 100 damage and is left. The death timer is
		// then set to 19 and one death-update step runs at once, which also empties the boss bar.
		if (this.func_184187_bx() != null) {
			this.func_184187_bx().func_70097_a(damageSource, 100.0F);
			this.func_184210_p();
			this.field_70725_aQ = 19;
			func_70609_aI();
		}
		
		if (!this.field_70170_p.field_72995_K) {
			// The message goes to every player on the server and names the killer only when the
			// source has a living entity behind it.
			if (damageSource.func_76346_g() != null && damageSource.func_76346_g() instanceof EntityLivingBase) {
				FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString(TextFormatting.DARK_RED + "Yusal has been slain by " + damageSource.func_76346_g().func_70005_c_()));
			}
			else {
				FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString(TextFormatting.DARK_RED + "Yusal has been slain!"));
			}
		}
	}
	
	//SPAWNING
	
	@Nullable
	@Override
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
		// Nation and level 100 are set and all six equipment slots are filled before the parent's
		// spawn setup runs.
		RpgData.getRpgData(this).setNation(RARpgManager.NationId.TUALAGHI.getId());
		RpgData.getRpgData(this).setLevel(100);
		func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(RAItemLoader.getItem("tualaghi_boots")));
		func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(RAItemLoader.getItem("tualaghi_pants")));
		func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(RAItemLoader.getItem("tualaghi_tunic")));
		func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(RAItemLoader.getItem("tualaghi_leader_keffiyeh")));
		func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(RAItemLoader.getItem("arridi_broadsword")));
		func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(RAItemLoader.getItem("arridi_shield")));
		
		return super.func_180482_a(difficulty, livingdata);
	}
	
}
