/*
 * Two shared damage sources named bash and wounds, each built once with func_76348_h applied.
 */
package ranger.entities;

import net.minecraft.util.DamageSource;

public class RADamageSources
{
    public static final DamageSource BASH = (new DamageSource("bash")).func_76348_h();
    public static final DamageSource WOUNDS = (new DamageSource("wounds")).func_76348_h();
}
