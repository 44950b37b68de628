// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityAnimal {

    private boolean tamed;
    private boolean sitting;
    @Nullable
    private UUID ownerId;

    public EntityTameable(World worldIn) {
        super(worldIn);
    }

    public boolean func_70909_n() {
        return tamed;
    }

    public boolean func_70906_o() {
        return sitting;
    }

    public void func_193101_c(EntityPlayer player) {
        this.tamed = true;
        this.ownerId = player.func_110124_au();
    }

    /** The owner is the player in this world whose id is the owner id. */
    @Nullable
    public EntityLivingBase func_70902_q() {
        if (ownerId == null || field_70170_p == null) {
            return null;
        }
        for (EntityPlayer player : field_70170_p.field_73010_i) {
            if (ownerId.equals(player.func_110124_au())) {
                return player;
            }
        }
        return null;
    }

    public boolean func_152114_e(EntityLivingBase entityIn) {
        return entityIn != null && entityIn == func_70902_q();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("Tame", tamed);
        compound.func_74757_a("Sitting", sitting);
        if (ownerId != null) {
            compound.func_186854_a("Owner", ownerId);
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        tamed = compound.func_74767_n("Tame");
        sitting = compound.func_74767_n("Sitting");
        ownerId = compound.func_186855_b("Owner") ? compound.func_186857_a("Owner") : null;
    }
}
