// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** Wandering that keeps out of water; the stand-in has no fluids, so it is plain wandering. */
public class EntityAIWanderAvoidWater extends EntityAIWander {

    protected final float probability;

    public EntityAIWanderAvoidWater(EntityCreature creatureIn, double speedIn) {
        this(creatureIn, speedIn, 0.001F);
    }

    public EntityAIWanderAvoidWater(EntityCreature creatureIn, double speedIn, float probabilityIn) {
        super(creatureIn, speedIn);
        this.probability = probabilityIn;
    }
}
