package ranger.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerHeldItem;
import net.minecraft.util.ResourceLocation;

import ranger.entities.EntityRAHumanoid;
import ranger.rpg.IRpgData;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;

public class RenderRAHumanoid extends RenderRABase<EntityRAHumanoid> {

    /**
     * Cape texture handed to the cape layer built in the constructor.
     */
    public static final ResourceLocation CLOAK_TEXTURE = new ResourceLocation("ranger", "textures/model/armor/araluen_hero_cape.png");

    public RenderRAHumanoid(RenderManager renderManagerIn) {
        // Without a model argument, a new ModelRAHumanoid is used.
        this(renderManagerIn, new ModelRAHumanoid());
    }

    public RenderRAHumanoid(RenderManager renderManagerIn, ModelBiped modelBiped) {
        super(renderManagerIn, modelBiped, 0.5F);
        this.func_177094_a(new LayerRACape(this, CLOAK_TEXTURE));
        this.func_177094_a(new LayerHeldItem(this));
        // Armor layer whose two biped models are built with sizes 0.5F and 1.0F.
        this.func_177094_a(new LayerBipedArmor(this) {
            protected void func_177177_a() {
                this.field_177189_c = new ModelBiped(0.5F);
                this.field_177186_d = new ModelBiped(1.0F);
            }
        });
    }

    protected void func_77041_b(EntityRAHumanoid entity, float partialTickTime) {
        // Shrinks the model evenly on all three axes by 0.9375, i.e. 15/16 of full size.
        GlStateManager.func_179152_a(0.9375F, 0.9375F, 0.9375F);
    }

    protected void func_147906_a(EntityRAHumanoid entityIn, String name, double x, double y, double z, int maxDistance) {
        IRpgData rpgData = RpgData.getRpgData(entityIn);
        // The label always carries the level. For example, a custom name "Will" at level 3 gives
        // "Will Lv.3", and with no custom name it is just "Lv.3".
        String lvlString = "Lv." + rpgData.getLevel();
        if(entityIn.func_145818_k_() && !name.isEmpty()){
            name = name + " " + lvlString;
        } else {
            name = lvlString;
        }
        // The squad colour prefix is added only for humanoids whose compared owner is the local
        // player, and only for squad indexes 1 to squadColors.length - 1, so index 0 gets no
        // colour.
        if(entityIn.func_70902_q() == Minecraft.func_71410_x().field_71439_g && entityIn.getSquad() > 0 && entityIn.getSquad() < EntityRAHumanoid.squadColors.length){
            name = EntityRAHumanoid.squadColors[entityIn.getSquad()] + name;
        }
        double distance = entityIn.func_70068_e(this.field_76990_c.field_78734_h);
        // The distance value is compared against maxDistance squared rather than maxDistance.
        if (distance <= maxDistance * maxDistance) {
            boolean sneaking = entityIn.func_70093_af();
            float yaw = this.field_76990_c.field_78735_i;
            float pitch = this.field_76990_c.field_78732_j;
            boolean thirdPerson = this.field_76990_c.field_78733_k.field_74320_O == 2;
            // Sets the label 0.5 above the entity's height field, dropped by 0.25 while sneaking.
            float height = entityIn.field_70131_O + 0.5F - (sneaking ? 0.25F : 0.0F);
            int offset = "deadmau5".equals(name) ? -10 : 0;
            // Humanoids of the ARRIDA or TEMUJAI nation get their label raised a further 0.3.
            if(rpgData.getNation().equalsIgnoreCase(RARpgManager.NationId.ARRIDA.getId()) || rpgData.getNation().equalsIgnoreCase(RARpgManager.NationId.TEMUJAI.getId())) height += 0.3F;
            EntityRenderer.func_189692_a(this.func_76983_a(), name, (float)x, (float)y + height, (float)z, offset, yaw, pitch, thirdPerson, sneaking);
        }
    }

    protected ResourceLocation func_110775_a(EntityRAHumanoid entity) {
    	IRpgData rpgData = RpgData.getRpgData(entity);
    	RAClass raClass = RARpgManager.getRAClass(rpgData.getClassId());
    	// If the class id has no RAClass, no texture is returned.
    	if(raClass == null) return null;
        // Picks a skin by entity id modulo the class skin count: id 7 with 3 skins loads 1.png.
        return new ResourceLocation("ranger", "textures/entity/" + raClass.id + "/" + (entity.func_145782_y() % raClass.skins)+".png");
    }

}
