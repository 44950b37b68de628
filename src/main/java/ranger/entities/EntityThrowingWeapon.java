/*
 * An arrow that carries the ItemStack in weapon, a wargal_spear unless the three-argument
 * constructor, func_70037_a or readSpawnData replaces it. func_184550_j and getWeapon both return
 * that same stack. The stack is stored in NBT under "weapon" and is written into the spawn data.
 */
package ranger.entities;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import ranger.items.RAItemLoader;

public class EntityThrowingWeapon extends EntityArrow implements IEntityAdditionalSpawnData {
    public ItemStack weapon = new ItemStack(RAItemLoader.getItem("wargal_spear"));

    public EntityThrowingWeapon(World worldIn) {
        super(worldIn);
    }

    public EntityThrowingWeapon(World worldIn, EntityLivingBase entityLivingBase, ItemStack weapon) {
        super(worldIn, entityLivingBase);
        this.weapon = weapon;
    }

    protected void func_184549_a(RayTraceResult raytraceResultIn) {
        super.func_184549_a(raytraceResultIn);

        // field_70128_L is reset after the superclass call. Damage is quartered only when
        // field_72308_g is non-null. That entity's field_70172_ad is zeroed if field_70250_c is an
        // EntityPlayer or pickup is CREATIVE_ONLY.
        this.field_70128_L = false;
        if (raytraceResultIn != null && raytraceResultIn.field_72308_g != null) {
            func_70239_b(func_70242_d() / 4);

            if (this.field_70250_c instanceof EntityPlayer || this.field_70251_a == PickupStatus.CREATIVE_ONLY) {
                raytraceResultIn.field_72308_g.field_70172_ad = 0;
            }
        }
    }

    protected ItemStack func_184550_j() {
        return weapon;
    }

    public ItemStack getWeapon() {
        return func_184550_j();
    }

    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);

        // Writes into the existing "weapon" compound if there is one, or into a new one, and
        // stores it back under that key.
        NBTTagCompound weaponTag = nbt.func_74764_b("weapon") ? nbt.func_74775_l("weapon") : new NBTTagCompound();
        this.weapon.func_77955_b(weaponTag);
        nbt.func_74782_a("weapon", weaponTag);
    }

    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);

        // Without a "weapon" key, the current stack is kept.
        if (nbt.func_74764_b("weapon")) {
            this.weapon = new ItemStack(nbt.func_74775_l("weapon"));
        }
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        // readSpawnData reads back exactly this one stack, so the two methods must stay in step.
        ByteBufUtils.writeItemStack(buffer, this.weapon);
    }

    @Override
    public void readSpawnData(ByteBuf additionalData) {
        this.weapon = ByteBufUtils.readItemStack(additionalData);
    }
}
