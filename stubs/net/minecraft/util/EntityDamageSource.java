// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class EntityDamageSource extends DamageSource {

    protected final Entity damageSourceEntity;

    public EntityDamageSource(String damageTypeIn, Entity damageSourceEntityIn) {
        super(damageTypeIn);
        this.damageSourceEntity = damageSourceEntityIn;
    }

    @Override
    public Entity func_76346_g() {
        return damageSourceEntity;
    }

    @Override
    public Vec3d func_188404_v() {
        return damageSourceEntity == null ? null : damageSourceEntity.func_174791_d();
    }

    @Override
    public Entity func_76364_f() {
        return damageSourceEntity;
    }
}
