package ranger.entities;

import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.world.World;

/**
 * The mount that mod mobs spawn with. Whoever builds it sets its armour, variant, tameness,
 * saddle, age and attributes, then spawns it and mounts it.
 */
public class EntityCustomHorse extends EntityHorse {

	public EntityCustomHorse(World worldIn) {
		super(worldIn);
	}
}
