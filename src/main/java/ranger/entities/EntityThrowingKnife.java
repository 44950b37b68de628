/*
 * An arrow whose func_184550_j builds a new throwing_knife stack on each call and whose
 * func_70099_a returns null without creating anything.
 */
package ranger.entities;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import ranger.items.RAItemLoader;

public class EntityThrowingKnife extends EntityArrow {
    public EntityThrowingKnife(World worldIn) {
        super(worldIn);
    }

    public EntityThrowingKnife(World worldIn, EntityLivingBase shooter) {
        super(worldIn, shooter);
    }

    protected ItemStack func_184550_j() {
        return new ItemStack(RAItemLoader.getItem("throwing_knife"));
    }

    protected void func_184549_a(RayTraceResult raytraceResultIn) {
        super.func_184549_a(raytraceResultIn);

        // field_70128_L is set back to false after the superclass hit handling, and func_70242_d
        // is quartered on every impact, so 8.0 becomes 2.0, then 0.5.
        this.field_70128_L = false;
        func_70239_b(func_70242_d() / 4);
    }

    @Nullable
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        return null;
    }
}
