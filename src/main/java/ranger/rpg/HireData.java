package ranger.rpg;

import net.minecraft.entity.EntityLivingBase;

/**
 * Information related to hiring an entity
 */
public class HireData
{
	public String nationId;
	public String classId;
	/**
	 * This is a plain holder. None of its fields are checked for null here.
	 */
	public EntityLivingBase entity;
}
