/*
 * Checks which renderer draws each mob and projectile, the textures bound while drawing, and the
 * labels asked for. drawAll() appends a NOTHING marker to the texture manager's live boundTextures
 * list, renders, and returns a copy of the list from the marker on. The result therefore always
 * starts with NOTHING, and a last entry of NOTHING means the draw bound nothing. Entities from
 * client() exist only in the client world. serverSoldier() with copyOf() spawns on the server and
 * ticks once, so the drawn client copy carries synced data. Label checks read the last entry of
 * EntityRenderer.labels.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderHorse;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;

import ranger.effects.EffectRegistry;
import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityKalkara;
import ranger.entities.EntityMorgarath;
import ranger.entities.EntityNightWarrior;
import ranger.entities.EntityRAHumanoid;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityTemujaiGeneral;
import ranger.entities.EntityThrowingKnife;
import ranger.entities.EntityThrowingWeapon;
import ranger.entities.EntityWargal;
import ranger.entities.EntityYusal;
import ranger.items.RAItemLoader;
import ranger.render.*;
import ranger.rpg.RpgData;

/**
 * Job 26: the client proxy's renderers, built from their factories with the render manager, draw
 * each mob and projectile, and the cape layer on players and mobs. Drawing itself is a no-op (the
 * renderers make no direct GL11 calls); what shows is the renderer chosen, the textures bound (the
 * body's, then the layers') and the name label asked for.
 */
public class Job26RenderersTest extends HostTestBase {

    /**
     * A marker added before each draw. Its path is unrelated to any texture the renderers bind.
     */
    private static final ResourceLocation NOTHING = new ResourceLocation("job26", "nothing_bound");
    /**
     * The cape texture the tunic is expected to bind on players.
     */
    private static final ResourceLocation HERO_CAPE = new ResourceLocation("ranger", "textures/model/armor/araluen_hero_cape.png");

    private static ResourceLocation ranger(String path) {
        return new ResourceLocation("ranger", path);
    }

    /**
     * Created in the client world but not spawned, so nothing from the server reaches it.
     */
    private static <T extends Entity> T client(Class<T> type) {
        return EntityList.newEntity(type, host.mc.field_71441_e);
    }

    /**
     * Only the class id is set; nation and level are left as created.
     */
    private static <T extends EntityRAHumanoid> T soldier(Class<T> type, String classId) {
        T soldier = client(type);
        RpgData.getRpgData(soldier).setClassId(classId);
        return soldier;
    }

    /** A soldier of that class in the server world; after a tick its client copy is what is drawn. */
    private static EntityRAStandard serverSoldier(String classId) {
        EntityRAStandard soldier = new EntityRAStandard(host.world);
        RpgData.getRpgData(soldier).setClassId(classId);
        // Level 7 is what the label test expects to see as "Lv.7".
        RpgData.getRpgData(soldier).setLevel(7);
        host.world.func_72838_d(soldier);
        return soldier;
    }

    /**
     * One tick carries the server spawn, and any changes made since, to the client copy, which is
     * then found by its id.
     */
    private static Entity copyOf(Entity entity) {
        host.tick(1);
        return host.mc.field_71441_e.func_73045_a(entity.func_145782_y());
    }

    /** Draws the entity with the renderer the manager gives for it; the texture bound last. */
    private static ResourceLocation draw(Entity entity) {
        return draw(host.mc.func_175598_ae().getEntityRenderObject(entity), entity);
    }

    private static ResourceLocation draw(Render<Entity> render, Entity entity) {
        return last(drawAll(render, entity));
    }

    /** The textures bound while the entity is drawn, in order. */
    private static List<ResourceLocation> drawAll(Render<Entity> render, Entity entity) {
        // The live list is used, so the marker's index marks where this draw's textures begin. The
        // slice is copied because later draws keep appending to the same list.
        List<ResourceLocation> bound = host.mc.func_110434_K().boundTextures;
        bound.add(NOTHING);
        int from = bound.size() - 1;
        render.func_76986_a(entity, 1, 2, 3, 45, 0.5F);
        return new ArrayList<>(bound.subList(from, bound.size()));
    }

    @Test
    public void eachMobAndProjectileIsDrawnByItsRenderer() {
        // A null texture means only the renderer class is checked. The throwing weapon expects
        // NOTHING because drawing it binds no texture.
        Object[][] cases = {
            // entity, its renderer, the texture bound last
            { soldier(EntityRAStandard.class, "ranger"), RenderRAHumanoid.class, ranger("textures/entity/ranger/0.png") },
            { soldier(EntityWargal.class, "wargal"), RenderWargal.class, ranger("textures/entity/wargal/0.png") },
            { client(EntityKalkara.class), RenderKalkara.class, ranger("textures/entity/kalkara/eyes.png") },
            { client(EntityMorgarath.class), RenderMorgarath.class, RenderMorgarath.CLOAK_TEXTURE },
            { client(EntityNightWarrior.class), RenderNightWarrior.class, RenderNightWarrior.CLOAK_TEXTURE },
            { client(EntityYusal.class), RenderYusal.class, RenderYusal.CLOAK_TEXTURE },
            { client(EntityTemujaiGeneral.class), RenderTemujaiGeneral.class, RenderTemujaiGeneral.CLOAK_TEXTURE },
            { client(EntityCustomHorse.class), RenderHorse.class, null },
            { client(EntityThrowingKnife.class), RenderThrowingKnife.class, ranger("textures/entity/throwknife.png") },
            { client(EntityThrowingWeapon.class), RenderThrowingWeapon.class, NOTHING },
        };
        for (Object[] c : cases) {
            Entity entity = (Entity) c[0];
            // assertSame on the class requires the exact renderer class, not a subclass.
            assertSame(entity.getClass().getSimpleName(), c[1], host.mc.func_175598_ae().getEntityRenderObject(entity).getClass());
            ResourceLocation bound = draw(entity);
            if (c[2] != null) {
                assertEquals(entity.getClass().getSimpleName(), c[2], bound);
            }
        }
    }

    @Test
    public void playersWearingACapedChestGetTheCapeOnBothSkins() {
        EntityLivingBase player = host.clientPlayer;
        // The slim-skin player renderer, drawn below alongside the one the manager picks for the
        // player.
        RenderPlayer slim = host.mc.func_175598_ae().getSkinMap().get("slim");
        player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(RAItemLoader.getItem(RAItemLoader.ARALUEN_HERO_TUNIC)));
        assertEquals(HERO_CAPE, draw(player));
        assertEquals(HERO_CAPE, draw(cast(slim), player));

        player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(RAItemLoader.getItem(RAItemLoader.ARRIDI_CHESTPLATE)));
        // With a chestplate lacking a cape, the slim skin's default texture is the last one bound,
        // so the cape layer binds nothing.
        assertEquals(slim.defaultTexture, draw(cast(slim), player));
    }

    @Test
    public void theCapeLayerSkipsTheInvisibleAndSoldiersWithoutACapedChest() {
        EntityRAStandard soldier = soldier(EntityRAStandard.class, "araluen_knight");
        Render<Entity> render = host.mc.func_175598_ae().getEntityRenderObject(soldier);
        ResourceLocation skin = ranger("textures/entity/araluen_knight/0.png");
        // With no chest item, the skin is the last texture bound.
        assertEquals(skin, draw(soldier));
        soldier.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(RAItemLoader.getItem(RAItemLoader.ARALUEN_HERO_TUNIC)));
        // the body, the cape, then the armour layer with the texture the tunic names
        assertEquals(Arrays.asList(NOTHING, skin, RenderRAHumanoid.CLOAK_TEXTURE, ranger("textures/model/armor/araluen_hero.png")), drawAll(render, soldier));
        // A server soldier is needed because the stealth effect is applied on the server, and only
        // its synced client copy shows the result.
        EntityRAStandard onServer = serverSoldier("araluen_knight");
        onServer.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(RAItemLoader.getItem(RAItemLoader.ARALUEN_HERO_TUNIC)));
        assertTrue(drawAll(render, copyOf(onServer)).contains(RenderRAHumanoid.CLOAK_TEXTURE));
        onServer.func_70690_d(new PotionEffect(EffectRegistry.STEALTH, 100)); // the server makes it invisible
        // Once invisible, the copy is drawn without the cape texture.
        assertFalse(drawAll(render, copyOf(onServer)).contains(RenderRAHumanoid.CLOAK_TEXTURE));

        EntityYusal yusal = client(EntityYusal.class);
        yusal.func_82142_c(true);
        // After func_82142_c(true), the last texture is the tualaghi skin, not the cloak that the
        // first test expects last for Yusal.
        assertEquals(ranger("textures/entity/tualaghi/1.png"), draw(yusal));
    }

    @Test
    public void aSoldiersLabelShowsItsLevelAndToItsOwnerItsSquadColour() {
        EntityRAStandard soldier = serverSoldier("ranger");
        soldier.setSquad(2);
        // Unnamed, and before func_193101_c, the label is just the level.
        draw(copyOf(soldier));
        assertEquals("Lv.7", last(EntityRenderer.labels));
        soldier.func_96094_a("Halt");
        soldier.func_193101_c(host.player);
        draw(copyOf(soldier));
        // After a name and func_193101_c with the host player, the label is squad 2's colour, then
        // the name, then the level.
        assertEquals(EntityRAHumanoid.squadColors[2] + "Halt Lv.7", last(EntityRenderer.labels));
    }

    private static <T> T last(List<T> list) {
        // Throws on an empty list. drawAll() never returns one, since the marker is always in it.
        return list.get(list.size() - 1);
    }

    @Test
    public void aSoldierOfNoKnownClassHasNoSkinToBind() {
        // A class with no known skin leaves the marker as the last texture.
        assertEquals(NOTHING, draw(soldier(EntityRAStandard.class, "no_such_class")));
    }

    @SuppressWarnings("unchecked")
    private static Render<Entity> cast(Render<?> render) {
        // Unchecked, so that renderers typed for a narrower entity can be passed to the
        // Render<Entity> draw methods.
        return (Render<Entity>) render;
    }
}
