// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.projectile;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * Plain projectile: flies along its motion (with a little gravity and drag), hits the first
 * living entity its path crosses or sticks in the first non-air block, and can then be picked
 * up by a player touching it.
 */
public abstract class EntityArrow extends Entity {

    public static enum PickupStatus { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    @Nullable
    public Entity field_70250_c;
    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    private double damage = 2.0D;
    private int knockbackStrength;
    private boolean inGround;
    private int ticksInAir;

    public EntityArrow(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    /** Starts at the shooter's eyes; a player's arrow may be picked up. */
    public EntityArrow(World worldIn, EntityLivingBase shooter) {
        this(worldIn);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer) {
            this.field_70251_a = PickupStatus.ALLOWED;
        }
        this.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + (double) shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
    }

    protected abstract ItemStack func_184550_j();

    public void func_70239_b(double damageIn) {
        this.damage = damageIn;
    }

    public double func_70242_d() {
        return damage;
    }

    public void func_70240_a(int knockbackStrengthIn) {
        this.knockbackStrength = knockbackStrengthIn;
    }

    public boolean isInGround() {
        return inGround;
    }

    /** Aims along the shooter's yaw and pitch (plus a pitch offset) and adds the shooter's motion. */
    public void func_184547_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0D;
        double x = -Math.sin(yaw * rad) * Math.cos(pitch * rad);
        double y = -Math.sin((pitch + pitchOffset) * rad);
        double z = Math.cos(yaw * rad) * Math.cos(pitch * rad);
        this.func_70186_c(x, y, z, velocity, inaccuracy);
        this.field_70159_w += shooter.field_70159_w;
        this.field_70179_y += shooter.field_70179_y;
        if (!shooter.field_70122_E) {
            this.field_70181_x += shooter.field_70181_x;
        }
    }

    /** Sets the motion to the direction, spread a little by inaccuracy, at the given speed. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length == 0.0D) {
            return;
        }
        double spread = 0.01D * inaccuracy;
        x = x / length + this.field_70146_Z.nextGaussian() * spread;
        y = y / length + this.field_70146_Z.nextGaussian() * spread;
        z = z / length + this.field_70146_Z.nextGaussian() * spread;
        length = Math.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        this.field_70159_w = x * velocity;
        this.field_70181_x = y * velocity;
        this.field_70179_y = z * velocity;
        double horizontal = Math.sqrt(x * x + z * z);
        this.field_70177_z = (float) (Math.atan2(x, z) * 180.0D / Math.PI);
        this.field_70125_A = (float) (Math.atan2(y, horizontal) * 180.0D / Math.PI);
        this.inGround = false;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (this.field_70128_L) {
            return;
        }
        if (inGround) {
            tryPickup();
            return;
        }
        ++ticksInAir;
        Vec3d start = new Vec3d(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        Vec3d end = new Vec3d(this.field_70165_t + this.field_70159_w, this.field_70163_u + this.field_70181_x, this.field_70161_v + this.field_70179_y);
        RayTraceResult hit = findEntityOnPath(start, end);
        if (hit == null) {
            hit = findBlockOnPath(start, end);
        }
        if (hit != null) {
            this.func_184549_a(hit);
            if (this.field_70128_L || inGround) {
                return;
            }
            // Still here after striking an entity: it bounces back off it.
            this.field_70159_w *= -0.1D;
            this.field_70181_x *= -0.1D;
            this.field_70179_y *= -0.1D;
            this.field_70177_z += 180.0F;
            return;
        }
        this.func_70107_b(end.field_72450_a, end.field_72448_b, end.field_72449_c);
        if (this.field_70163_u < -64.0D) {
            // Fell out of the world.
            this.func_70106_y();
            return;
        }
        this.field_70159_w *= 0.99D;
        this.field_70181_x = this.field_70181_x * 0.99D - 0.05D;
        this.field_70179_y *= 0.99D;
    }

    /** The nearest living entity (not the shooter in its first few ticks) whose box the segment crosses. */
    @Nullable
    protected RayTraceResult findEntityOnPath(Vec3d start, Vec3d end) {
        AxisAlignedBB sweep = this.func_174813_aQ().func_72321_a(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_186662_g(1.0D);
        List<EntityLivingBase> candidates = this.field_70170_p.func_72872_a(EntityLivingBase.class, sweep);
        RayTraceResult best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (EntityLivingBase candidate : candidates) {
            if (candidate.field_70128_L || (candidate == field_70250_c && ticksInAir < 5)) {
                continue;
            }
            RayTraceResult crossing = candidate.func_174813_aQ().func_186662_g(0.3D).func_72327_a(start, end);
            if (crossing != null) {
                double distSq = start.func_72436_e(crossing.field_72307_f);
                if (distSq < bestDistSq) {
                    bestDistSq = distSq;
                    best = new RayTraceResult(candidate, crossing.field_72307_f);
                }
            }
        }
        return best;
    }

    /** The first non-air block along the segment, checked in small steps. */
    @Nullable
    protected RayTraceResult findBlockOnPath(Vec3d start, Vec3d end) {
        double length = start.func_72438_d(end);
        int steps = Math.max(1, (int) Math.ceil(length / 0.25D));
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3d point = new Vec3d(start.field_72450_a + (end.field_72450_a - start.field_72450_a) * t,
                    start.field_72448_b + (end.field_72448_b - start.field_72448_b) * t,
                    start.field_72449_c + (end.field_72449_c - start.field_72449_c) * t);
            BlockPos pos = new BlockPos(point.field_72450_a, point.field_72448_b, point.field_72449_c);
            if (!this.field_70170_p.func_175623_d(pos)) {
                return new RayTraceResult(point, null, pos);
            }
        }
        return null;
    }

    /**
     * An entity hit takes the damage times the arrow's speed (rounded up) from a projectile
     * source, is pushed by the knockback strength, set alight when the arrow burns, and the arrow
     * is removed. A block hit stops the arrow where it struck.
     */
    protected void func_184549_a(RayTraceResult raytraceResultIn) {
        Entity target = raytraceResultIn.field_72308_g;
        if (target != null) {
            double speed = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
            int amount = (int) Math.ceil(speed * damage);
            DamageSource source = DamageSource.func_76353_a(this, this.field_70250_c == null ? this : this.field_70250_c);
            if (this.func_70027_ad()) {
                target.func_70015_d(5);
            }
            if (target.func_70097_a(source, (float) amount)) {
                if (target instanceof EntityLivingBase && knockbackStrength > 0) {
                    double horizontal = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
                    if (horizontal > 0.0D) {
                        target.func_70024_g(this.field_70159_w * knockbackStrength * 0.6D / horizontal, 0.1D, this.field_70179_y * knockbackStrength * 0.6D / horizontal);
                    }
                }
            }
            this.func_70106_y();
        } else {
            Vec3d at = raytraceResultIn.field_72307_f;
            this.func_70107_b(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            this.field_70159_w = 0.0D;
            this.field_70181_x = 0.0D;
            this.field_70179_y = 0.0D;
            this.inGround = true;
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74780_a("damage", damage);
        compound.func_74768_a("pickup", field_70251_a.ordinal());
        compound.func_74757_a("inGround", inGround);
        compound.func_74768_a("knockback", knockbackStrength);
        if (field_70250_c != null) {
            compound.func_186854_a("Shooter", field_70250_c.func_110124_au());
        }
    }

    /** The shooter is found again, by its id, among the world's players. */
    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        if (compound.func_74764_b("damage")) {
            damage = compound.func_74769_h("damage");
        }
        field_70251_a = PickupStatus.values()[Math.max(0, Math.min(2, compound.func_74762_e("pickup")))];
        inGround = compound.func_74767_n("inGround");
        knockbackStrength = compound.func_74762_e("knockback");
        if (compound.func_186855_b("Shooter") && field_70170_p != null) {
            UUID shooterId = compound.func_186857_a("Shooter");
            for (EntityPlayer player : field_70170_p.field_73010_i) {
                if (shooterId.equals(player.func_110124_au())) {
                    field_70250_c = player;
                }
            }
        }
    }

    /** A player touching a stuck arrow takes it, when the pickup status lets them. */
    private void tryPickup() {
        if (this.field_70170_p.field_72995_K) {
            return;
        }
        AxisAlignedBB reach = this.func_174813_aQ().func_186662_g(1.0D);
        for (EntityPlayer player : this.field_70170_p.field_73010_i) {
            if (!player.func_174813_aQ().func_72326_a(reach)) {
                continue;
            }
            boolean taken = field_70251_a == PickupStatus.ALLOWED && player.field_71071_by.func_70441_a(this.func_184550_j())
                    || field_70251_a == PickupStatus.CREATIVE_ONLY && player.field_71075_bZ.field_75098_d;
            if (taken) {
                this.func_70106_y();
                return;
            }
        }
    }
}
