// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** Now and then walks to a random spot up to 10 blocks away on the same level. */
public class EntityAIWander extends EntityAIBase {

    protected final EntityCreature entity;
    protected final double speed;
    protected int executionChance;
    protected double x, y, z;

    public EntityAIWander(EntityCreature creatureIn, double speedIn) {
        this(creatureIn, speedIn, 120);
    }

    public EntityAIWander(EntityCreature creatureIn, double speedIn, int chance) {
        this.entity = creatureIn;
        this.speed = speedIn;
        this.executionChance = chance;
        this.func_75248_a(1);
    }

    @Override
    public boolean func_75250_a() {
        if (entity.func_70681_au().nextInt(executionChance) != 0) {
            return false;
        }
        x = entity.field_70165_t + entity.func_70681_au().nextInt(21) - 10;
        y = entity.field_70163_u;
        z = entity.field_70161_v + entity.func_70681_au().nextInt(21) - 10;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        return !entity.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e() {
        entity.func_70661_as().func_75492_a(x, y, z, speed);
    }
}
