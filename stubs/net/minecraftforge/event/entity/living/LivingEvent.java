// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {

    private final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) {
        super(entity);
        this.entityLiving = entity;
    }

    public EntityLivingBase getEntityLiving() {
        return entityLiving;
    }

    @net.minecraftforge.fml.common.eventhandler.Cancelable
    public static class LivingUpdateEvent extends LivingEvent {

        public LivingUpdateEvent(EntityLivingBase entity) {
            super(entity);
        }
    }
}
