// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.base.Optional;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

/**
 * Tameness is a boolean entry here and sitting an unsynced field, whereas the host packs both into
 * one synced byte of flags.
 */
public abstract class EntityTameable extends EntityAnimal {

    // data entries, sent to the client's copy when they change
    private static final DataParameter<Boolean> TAMED = EntityDataManager.func_187226_a(EntityTameable.class, DataSerializers.field_187198_h);
    private static final DataParameter<Optional<UUID>> OWNER_UNIQUE_ID = EntityDataManager.func_187226_a(EntityTameable.class, DataSerializers.field_187203_m);
    private boolean sitting;

    public EntityTameable(World worldIn) {
        super(worldIn);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_187214_a(TAMED, false);
        field_70180_af.func_187214_a(OWNER_UNIQUE_ID, Optional.absent());
    }

    public boolean func_70909_n() {
        return field_70180_af.func_187225_a(TAMED);
    }

    public boolean func_70906_o() {
        return sitting;
    }

    public void func_193101_c(EntityPlayer player) {
        field_70180_af.func_187227_b(TAMED, true);
        field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.of(player.func_110124_au()));
    }

    /** The owner is the player in this world whose id is the owner id. */
    @Nullable
    public EntityLivingBase func_70902_q() {
        UUID ownerId = field_70180_af.func_187225_a(OWNER_UNIQUE_ID).orNull();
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

    /**
     * Gives false for null, whereas the host compares directly, so there null matches an animal
     * with no owner.
     */
    public boolean func_152114_e(EntityLivingBase entityIn) {
        return entityIn != null && entityIn == func_70902_q();
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("Tame", func_70909_n());
        compound.func_74757_a("Sitting", sitting);
        if (field_70180_af.func_187225_a(OWNER_UNIQUE_ID).isPresent()) {
            compound.func_186854_a("Owner", field_70180_af.func_187225_a(OWNER_UNIQUE_ID).get());
        }
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        // The host reads the owner from an "OwnerUUID" string and sets tameness from its presence,
        // not from "Tame".
        super.func_70037_a(compound);
        field_70180_af.func_187227_b(TAMED, compound.func_74767_n("Tame"));
        sitting = compound.func_74767_n("Sitting");
        field_70180_af.func_187227_b(OWNER_UNIQUE_ID, Optional.fromNullable(compound.func_186855_b("Owner") ? compound.func_186857_a("Owner") : null));
    }
}
