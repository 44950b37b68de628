// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;

public class PlayerInteractEvent extends PlayerEvent {

    private final EnumHand hand;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand) {
        super(player);
        this.hand = hand;
    }

    /** Right click on an entity at a point of it (localPos, relative to the entity). */
    @net.minecraftforge.fml.common.eventhandler.Cancelable
    public static class EntityInteractSpecific extends PlayerInteractEvent {

        private final Entity target;
        private final Vec3d localPos;

        public EntityInteractSpecific(EntityPlayer player, EnumHand hand, Entity target, Vec3d localPos) {
            super(player, hand);
            this.target = target;
            this.localPos = localPos;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
