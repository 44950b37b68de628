/*
 * Large hostile mob tied to the MORGARATH nation. It targets players and EntityRAHumanoid through
 * the nation-aware task and switches to any non-player living attacker. While func_70027_ad holds,
 * it takes repeated damage and spreads fire nearby. Deaths whose cause reports func_76347_k end in
 * an explosion. Each living tick, it paralyses its current target when that player looks straight
 * at it.
 */
package ranger.entities;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemBlock;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

import ranger.effects.EffectRegistry;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class EntityKalkara extends EntityRABase{
	public EntityKalkara(World worldIn) {
		super(worldIn);
		this.func_70105_a(1, 2.6F);
	}

	@Override
	protected void func_184651_r()
    {
        super.func_184651_r();
        this.field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        this.field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false, new Class[0]));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget<>(this, EntityPlayer.class, true));
        this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableRATarget<>(this, EntityRAHumanoid.class, true));
        this.field_70714_bg.func_75776_a(4, new EntityAIAttackMelee(this, 1.2D, false));
    }
	
	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(200D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
		// field_111264_e is registered on the attribute map first, so that the lookup on the next
		// line finds it before its base is set to 10.
		this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
		this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(10F);
		this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(40D);	
	}
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
	}
	
	@Override
	public void func_70645_a(DamageSource cause) {
		super.func_70645_a(cause);
		// Only such causes trigger a strength-2 explosion at its position and an immediate
		// removal.
		if(cause.func_76347_k()) {
			this.field_70170_p.func_72885_a(this, this.field_70165_t, this.field_70163_u, this.field_70161_v, 2, true, false);
			this.func_70106_y();
		}
	}
	
	@Override
	public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
		// Either held item triggers func_70015_d(100) and returns true without reaching the
		// inherited interaction.
		if(player.func_184586_b(hand).func_77973_b()==ItemBlock.func_150898_a(Blocks.field_150478_aa)||player.func_184586_b(hand).func_77973_b()==Items.field_151033_d) {
			this.func_70015_d(100);
			return true;
		}else {
			return super.func_184645_a(player, hand);
		}		
	}
	
	@Override
	public void func_70636_d() {
		this.func_82168_bl();
		if(!this.isCorpse()&&this.func_70027_ad()) {
			this.field_70172_ad = 5;
			this.func_70097_a(DamageSource.field_76372_a, 5);
			// Each offset is nextFloat()*2-1, in the range -1 to 1. For example, x 10.3 with
			// nextFloat 0.9 gives 10.3+0.8 = 11.1, which floors to 11. Fire goes there only if
			// func_175623_d and the fire block's func_176196_c both accept the spot.
			int pX = MathHelper.func_76128_c(this.field_70165_t + (this.field_70146_Z.nextFloat() * 2.0F - 1.0F));
            int pY = MathHelper.func_76128_c(this.field_70163_u);
            int pZ = MathHelper.func_76128_c(this.field_70161_v + (this.field_70146_Z.nextFloat() * 2.0F - 1.0F));
            BlockPos pos = new BlockPos(pX, pY, pZ);
            if (this.field_70170_p.func_175623_d(pos) && Blocks.field_150480_ab.func_176196_c(this.field_70170_p, pos))
            {
                this.field_70170_p.func_175656_a(pos, Blocks.field_150480_ab.func_176223_P());
            }
		}
		if(!this.isCorpse()) {
			EntityPlayer player = this.field_70170_p.func_184142_a(this, 7, 10);
			if(player!=null) {
				Vec3d lookVec = player.func_70676_i(1.0F).func_72432_b();
				// The offset runs from the player's eye height to this mob's eye height
				// (bounding-box bottom plus func_70047_e). The dot product below is therefore the
				// cosine between the player's look and the direction to the mob.
				Vec3d offset = new Vec3d(this.field_70165_t - player.field_70165_t, this.func_174813_aQ().field_72338_b + this.func_70047_e() - (player.field_70163_u + player.func_70047_e()), this.field_70161_v - player.field_70161_v);
				double distance = offset.func_72433_c();
				offset = offset.func_72432_b();
				double dot = lookVec.func_72430_b(offset);
				// A player looking at its current attacker gets paralysed
				if(dot > 0.95D - 0.025D / distance && player.func_70685_l(this)) {
					if(this.func_70638_az()!=null && this.func_70638_az() == player){
						player.func_70690_d(new PotionEffect(EffectRegistry.PARALYSIS, 20, 0, true, false));
					}
				}
			}
		}
		super.func_70636_d();
	}
	
	@Override
	public boolean func_70097_a(DamageSource damageSource, float amount) {
		// Non-player living attackers become the target at once, while player attackers are left
		// to the target tasks. The superclass applies the damage either way.
		if(damageSource!=null&&!(damageSource.func_76346_g() instanceof EntityPlayer)&&damageSource.func_76346_g() instanceof EntityLivingBase) {
				this.func_70624_b((EntityLivingBase)damageSource.func_76346_g());
		}
		return super.func_70097_a(damageSource, amount);
	}
	
	@Override
	public boolean func_70652_k(Entity entity) {
		boolean hit = super.func_70652_k(entity);
		// The push applies whether or not the hit landed. With func_70177_z in radians, it is
		// -sin*0.3 and cos*0.3 horizontally, plus 0.3 upward.
		entity.func_70024_g(-MathHelper.func_76126_a(this.field_70177_z * (float)Math.PI / 180.0F) * 3.0F * 0.1F, 0.3D, MathHelper.func_76134_b(this.field_70177_z * (float)Math.PI / 180.0F) * 3.0F * 0.1F);
		// Example: a func_180168_b of 2.0 gives a burnChance of 0.6, and (int)(2*0.6) = 1 for
		// func_70015_d.
		float burnChance = this.field_70170_p.func_175649_E(this.func_180425_c()).func_180168_b() * 0.3F;

		if (this.func_70027_ad() && this.field_70146_Z.nextFloat() < burnChance)
        {
            entity.func_70015_d((int)(2 * burnChance));
        }
		return hit;
	}
	
	@Nullable
	@Override
	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
		RpgData.getRpgData(this).setNation(RARpgManager.NationId.MORGARATH.getId());
		RpgData.getRpgData(this).setLevel(100);
		return super.func_180482_a(difficulty, livingdata);
	}
}
