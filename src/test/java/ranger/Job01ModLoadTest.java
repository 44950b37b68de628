/*
 * Integration test that runs after HostTestBase has loaded the host once for the class. In a
 * single method it checks everything loading should leave behind: the channel and packet ids, RPG
 * data read from JSON and its cross-references, sounds and potions, items and blocks, key
 * bindings, recipes and smelting. It goes on to entities and their spawn weights, renderers and
 * the cape layer, the capability, world generator and commands, and finally what the event
 * subscribers did to both players. Helpers build mod keys, count mod entries in a registry, and
 * read a spawn weight.
 */
package ranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Biomes;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

import ranger.blocks.RABlockLoader;
import ranger.entities.EntityInitialSpawn;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityWargal;
import ranger.gui.GuiNewSkillMenu;
import ranger.items.ItemCreateStructure;
import ranger.items.ItemSpawnClass;
import ranger.items.ItemTreaty;
import ranger.packet.*;
import ranger.render.LayerRACape;
import ranger.rpg.IRpgData;
import ranger.rpg.Nation;
import ranger.rpg.RAClass;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.RpgDataProvider;
import ranger.structures.RAWorldGen;
import ranger.util.RACrafting;
import ranger.util.RangerKeybinds;

/** Job 1: the host loads the mod (preInit, registry events, init, server start) and everything is in place. */
public class Job01ModLoadTest extends HostTestBase {

    /**
     * Builds a key in the mod's namespace, as every registry lookup below expects.
     */
    private static ResourceLocation ranger(String path) {
        return new ResourceLocation(Ranger.RESOURCE_LOCATION, path);
    }

    /**
     * Counts only keys whose namespace (func_110624_b) is the mod's, so vanilla entries in the
     * same registry are left out.
     */
    private static <T extends net.minecraftforge.registries.IForgeRegistryEntry<T>> int countRanger(IForgeRegistry<T> registry) {
        int n = 0;
        for (ResourceLocation key : registry.getKeys()) {
            if (key.func_110624_b().equals(Ranger.RESOURCE_LOCATION)) n++;
        }
        return n;
    }

    /**
     * All checks live in one method, so the first failed assertion stops the rest. Later checks
     * may go unrun until earlier ones pass.
     */
    @Test
    public void loadPutsEveryPartInItsHostRegistry() {
        // the client proxy, and the channel with the server-bound packets 0..9 and client-bound 10..12
        assertTrue(Ranger.proxy instanceof RangerClient);
        SimpleNetworkWrapper channel = NetworkRegistry.INSTANCE.getChannel("ranger_channel");
        assertSame(Ranger.RANGER_CHANNEL, channel);
        // The server-bound classes are compared as an ordered list. This holds only if the
        // channel's map keeps ascending id order, which the key check below also requires: 0
        // through 9 with no gap.
        assertEquals(Arrays.asList(PacketAction.class, PacketSetValue.class, PacketSetInt.class, PacketUseSkillPoint.class,
                PacketUpdateHired.class, PacketCommandHired.class, PacketCraft.class, PacketAttackEntity.class,
                PacketUseLookSkill.class, PacketClimb.class), new ArrayList<>(channel.getMessageTypes(Side.SERVER).values()));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), new ArrayList<>(channel.getMessageTypes(Side.SERVER).keySet()));
        Map<Integer, ?> toClient = channel.getMessageTypes(Side.CLIENT);
        // The client-bound packets follow straight on at 10, 11 and 12, so the two sides never
        // share an id.
        assertEquals(PacketSyncRpgData.class, toClient.get(10));
        assertEquals(PacketOpenRAGui.class, toClient.get(11));
        assertEquals(PacketResetCooldown.class, toClient.get(12));

        // RPG data read from the JSON files, every reference resolving
        assertEquals(14, RARpgManager.classMap.size());
        assertEquals(10, RARpgManager.nationMap.size());
        assertEquals(84, RARpgManager.skillMap.size());
        // Every class a nation lists must resolve to a loaded class, and every skill a class lists
        // must resolve to a loaded skill.
        for (Nation nation : RARpgManager.nationMap.values()) {
            for (String classId : nation.classes) {
                assertNotNull(nation.id + " -> " + classId, RARpgManager.getRAClass(classId));
            }
        }
        for (RAClass raClass : RARpgManager.classMap.values()) {
            for (String skill : raClass.skills) {
                assertNotNull(raClass.id + " -> " + skill, RARpgManager.getSkill(skill));
            }
        }

        // sounds (through Register<SoundEvent>) and the 21 effects
        assertEquals(28, countRanger(ForgeRegistries.SOUND_EVENTS));
        assertSame(RASounds.LEVEL_UP, ForgeRegistries.SOUND_EVENTS.getValue(ranger("level_up")));
        assertEquals(21, countRanger(ForgeRegistries.POTIONS));

        // items: spawn items per nation and class, treaty, structures, blocks with their items
        IForgeRegistry<Item> items = ForgeRegistries.ITEMS;
        assertNotNull(items.getValue(ranger("class_selection_book")));
        assertTrue(items.getValue(ranger("treaty")) instanceof ItemTreaty);
        assertTrue(items.getValue(ranger("ranger_cabin")) instanceof ItemCreateStructure);
        assertTrue(items.getValue(ranger("spawn_renegade_knight_leader")) instanceof ItemSpawnClass);
        assertTrue(items.getValue(ranger("spawn_scotti_machaddish")) instanceof ItemSpawnClass);
        for (Nation nation : RARpgManager.nationMap.values()) {
            for (String classId : nation.classes) {
                // kalkara, bandit and celtic_miner have no spawn item, and wargal has a spawn item
                // but no leader item. For example, for celtic_miner the expectations are no spawn
                // item, no leader item and a crafting table. Only kalkara and bandit lack a table.
                boolean spawnable = !Arrays.asList("kalkara", "bandit", "celtic_miner").contains(classId);
                assertEquals(classId, spawnable, items.getValue(ranger("spawn_" + classId)) instanceof ItemSpawnClass);
                assertEquals(classId, spawnable && !classId.equals("wargal"), items.containsKey(ranger("spawn_" + classId + "_leader")));
                boolean table = !classId.equals("kalkara") && !classId.equals("bandit");
                assertEquals(classId, table, ForgeRegistries.BLOCKS.containsKey(ranger("crafting_table_" + classId)));
            }
        }
        // Each of these three blocks must also be registered as an ItemBlock under the same key.
        for (String block : Arrays.asList("rope", "ale_barrel", "crafting_table_ranger")) {
            assertNotNull(block, ForgeRegistries.BLOCKS.getValue(ranger(block)));
            assertTrue(block, items.getValue(ranger(block)) instanceof ItemBlock);
        }

        // key bindings, class recipes and smelting
        List<?> keys = host.mc.gameSettings.keyBindings;
        assertTrue(keys.containsAll(Arrays.asList(RangerKeybinds.useSkillKey, RangerKeybinds.prevSkillKey, RangerKeybinds.nextSkillKey, RangerKeybinds.skillMenuKey)));
        // Every class with a crafting table must have at least one recipe.
        for (String classId : RABlockLoader.craftingTableMap.keySet()) {
            assertFalse(classId, RACrafting.getRecipesFor(classId).isEmpty());
        }
        // Smelting ranger_saxe must yield the hardened_steel item, compared by identity.
        GameRegistry.SmeltingRecipe smelt = GameRegistry.getSmelting(items.getValue(ranger("ranger_saxe")));
        assertSame(items.getValue(ranger("hardened_steel")), smelt.output.func_77973_b());

        // 11 entities, their natural spawns in vanilla biomes (not the excluded ones)
        assertEquals(11, EntityRegistry.getRegistrations().size());
        // The mod entity id of EntityInitialSpawn is fixed at 999.
        assertEquals(999, EntityRegistry.getRegistration(EntityInitialSpawn.class).getModEntityId());
        assertEquals(1, spawnWeight(Biomes.field_76772_c, EnumCreatureType.MONSTER, EntityRAStandard.class));
        assertEquals(10, spawnWeight(Biomes.field_76772_c, EnumCreatureType.MONSTER, EntityWargal.class));
        assertEquals(50, spawnWeight(Biomes.field_76769_d, EnumCreatureType.CREATURE, EntityInitialSpawn.class));
        // spawnWeight returns 0 when no entry exists, so these two zero checks pass only if Wargal
        // has no entry in those biomes' monster lists.
        assertEquals(0, spawnWeight(Biomes.field_76778_j, EnumCreatureType.MONSTER, EntityWargal.class));
        assertEquals(0, spawnWeight(Biomes.field_76771_b, EnumCreatureType.MONSTER, EntityWargal.class));

        // renderers for the 10 rendered entities, the cape layer on both player renderers
        assertEquals(10, host.mc.func_175598_ae().entityRenderMap.size());
        // Every RenderPlayer in the skin map is checked, so the cape layer must be on each player
        // model.
        for (RenderPlayer render : host.mc.func_175598_ae().getSkinMap().values()) {
            // The cast to Object lets instanceof compare a layer typed for players with
            // LayerRACape, whose type argument is EntityLivingBase.
            assertTrue(render.field_177097_h.stream().anyMatch(l -> (Object) l instanceof LayerRACape));
        }

        // the capability, the world generator, the three commands
        assertSame(CapabilityManager.INSTANCE.getCapability(IRpgData.class), RpgDataProvider.RPG_DATA);
        assertNotNull(RpgDataProvider.RPG_DATA);
        assertTrue(GameRegistry.getWorldGenerators().stream().anyMatch(g -> g instanceof RAWorldGen));
        // The three command names are looked up in the server's command map.
        assertTrue(host.server.func_71187_D().func_71555_a().keySet().containsAll(Arrays.asList("setRAClass", "setRALevel", "setRANation")));

        // the subscribers: CapabilityEvents attached the data and gave the book on join;
        // RangerKeybinds (client only) opens the skill menu on H
        assertNotNull(RpgData.getRpgData(host.player));
        // The data must be attached to both the server player and the client player.
        assertNotNull(RpgData.getRpgData(host.clientPlayer));
        assertTrue(host.player.field_71071_by.func_70431_c(new ItemStack(items.getValue(ranger("class_selection_book")))));
        // The client player's data gets a class before H is pressed, and the test then expects
        // GuiNewSkillMenu to be the open screen.
        RpgData.getRpgData(host.clientPlayer).setClassId("ranger");
        host.mc.pressKey(Keyboard.KEY_H);
        assertTrue(host.mc.field_71462_r instanceof GuiNewSkillMenu);
    }

    /**
     * Returns the weight of the first entry whose class matches exactly, or 0 when there is none.
     * A registered weight of 0 and a missing entry read the same.
     */
    private static int spawnWeight(net.minecraft.world.biome.Biome biome, EnumCreatureType type, Class<?> entity) {
        for (EntityRegistry.SpawnListEntry e : EntityRegistry.getSpawnList(biome, type)) {
            if (e.entityClass == entity) return e.itemWeight;
        }
        return 0;
    }
}
