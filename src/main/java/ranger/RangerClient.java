/*
 * Client-only proxy: during preInit it ties each mod entity class to a renderer factory, and
 * during init it adds a cape layer to both player renderers. Forge picks this class through the
 * SidedProxy field in Ranger, so none of this runs on a dedicated server.
 */
package ranger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderHorse;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityKalkara;
import ranger.entities.EntityMorgarath;
import ranger.entities.EntityNightWarrior;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityTemujaiGeneral;
import ranger.entities.EntityThrowingKnife;
import ranger.entities.EntityThrowingWeapon;
import ranger.entities.EntityWargal;
import ranger.entities.EntityYusal;
import ranger.render.LayerRACape;
import ranger.render.RenderKalkara;
import ranger.render.RenderMorgarath;
import ranger.render.RenderNightWarrior;
import ranger.render.RenderRAHumanoid;
import ranger.render.RenderTemujaiGeneral;
import ranger.render.RenderThrowingKnife;
import ranger.render.RenderThrowingWeapon;
import ranger.render.RenderWargal;
import ranger.render.RenderYusal;

public class RangerClient extends RangerCommon
{
	@Override
	public void preInit()
	{
		// Factories are stored and called later when the renderers are built, which is why
		// registration happens in preInit. The custom horse reuses the vanilla RenderHorse.
		RenderingRegistry.registerEntityRenderingHandler(EntityRAStandard.class, RenderRAHumanoid::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityWargal.class, RenderWargal::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityKalkara.class, RenderKalkara::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityMorgarath.class, RenderMorgarath::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityNightWarrior.class, RenderNightWarrior::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityYusal.class, RenderYusal::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityTemujaiGeneral.class, RenderTemujaiGeneral::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityCustomHorse.class, RenderHorse::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityThrowingKnife.class, RenderThrowingKnife::new);
		RenderingRegistry.registerEntityRenderingHandler(EntityThrowingWeapon.class, RenderThrowingWeapon::new);
	}
			
	@Override
	public void init() 
	{
		// Both cape layers draw this same texture from the ranger namespace.
		ResourceLocation cape = new ResourceLocation(Ranger.RESOURCE_LOCATION, "textures/model/armor/araluen_hero_cape.png");
		// Player skins use separate renderers for the "default" and "slim" models. The cape layer
		// is added to both so it shows for either arm type. Both keys must be present, or the lookup
		// value is null and adding the layer fails.
		RenderPlayer render = Minecraft.func_71410_x().func_175598_ae().getSkinMap().get("default");
		render.func_177094_a(new LayerRACape(render, cape));
		RenderPlayer slimRender = Minecraft.func_71410_x().func_175598_ae().getSkinMap().get("slim");
		slimRender.func_177094_a(new LayerRACape(slimRender, cape));
	}
}
