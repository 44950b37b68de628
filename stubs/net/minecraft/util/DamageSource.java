// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.math.Vec3d;

public class DamageSource {

    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_76370_b = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();
    public static final DamageSource field_76377_j = new DamageSource("generic").func_76348_h();

    public final String field_76373_n;
    private boolean isUnblockable;
    private boolean isDamageAllowedInCreativeMode;
    private boolean fireDamage;
    private boolean projectile;

    public DamageSource(String damageTypeIn) {
        this.field_76373_n = damageTypeIn;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    /** An arrow's hit: the arrow is the immediate source, the shooter the true source. */
    public static DamageSource func_76353_a(EntityArrow arrow, Entity indirectEntityIn) {
        return new EntityDamageSourceIndirect("arrow", arrow, indirectEntityIn).func_76349_b();
    }

    /** The entity to blame (the shooter of a projectile); null when there is none. */
    public Entity func_76346_g() {
        return null;
    }

    /** The entity that hit directly (the projectile itself); null when there is none. */
    public Entity func_76364_f() {
        return null;
    }

    /** Where the damage came from; null when it has no place. */
    public Vec3d func_188404_v() {
        return null;
    }

    public boolean func_76352_a() {
        return projectile;
    }

    public DamageSource func_76349_b() {
        this.projectile = true;
        return this;
    }

    public boolean func_76347_k() {
        return fireDamage;
    }

    public DamageSource func_76361_j() {
        this.fireDamage = true;
        return this;
    }

    /** Bypasses armour. */
    public boolean func_76363_c() {
        return isUnblockable;
    }

    public DamageSource func_76348_h() {
        this.isUnblockable = true;
        return this;
    }

    public boolean func_76357_e() {
        return isDamageAllowedInCreativeMode;
    }

    public DamageSource func_76359_i() {
        this.isDamageAllowedInCreativeMode = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource{" + field_76373_n + "}";
    }
}
