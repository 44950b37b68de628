/*
 * An EntityRAHumanoid that only passes the world to its superclass constructor.
 */
package ranger.entities;

import net.minecraft.world.World;

public class EntityRAStandard extends EntityRAHumanoid {

    public EntityRAStandard(World worldIn) {
        super(worldIn);
    }
}
