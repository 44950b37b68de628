/*
 * Main mod entry point: Forge calls preInit, then init, and calls serverStart each time a server
 * starts. preInit opens the network channel and numbers each packet type, runs the loaders for
 * sounds, effects, items, blocks and keybinds, and registers recipes, entities and their spawns.
 * It then hands off to the side-specific proxy and registers the RPG data capability and the world
 * generator. The packet and entity counters are instance fields advanced only during preInit, so
 * every id follows call order.
 */
package ranger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Biomes;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import ranger.blocks.RABlockLoader;
import ranger.command.CommandClass;
import ranger.command.CommandLevel;
import ranger.command.CommandNation;
import ranger.effects.EffectRegistry;
import ranger.entities.EntityCustomHorse;
import ranger.entities.EntityInitialSpawn;
import ranger.entities.EntityKalkara;
import ranger.entities.EntityMorgarath;
import ranger.entities.EntityNightWarrior;
import ranger.entities.EntityRAStandard;
import ranger.entities.EntityTemujaiGeneral;
import ranger.entities.EntityThrowingKnife;
import ranger.entities.EntityThrowingWeapon;
import ranger.entities.EntityWargal;
import ranger.entities.EntityYusal;
import ranger.items.RAItemLoader;
import ranger.packet.PacketAction;
import ranger.packet.PacketAttackEntity;
import ranger.packet.PacketClimb;
import ranger.packet.PacketCommandHired;
import ranger.packet.PacketCraft;
import ranger.packet.PacketOpenRAGui;
import ranger.packet.PacketResetCooldown;
import ranger.packet.PacketSetInt;
import ranger.packet.PacketSetValue;
import ranger.packet.PacketSyncRpgData;
import ranger.packet.PacketUpdateHired;
import ranger.packet.PacketUseLookSkill;
import ranger.packet.PacketUseSkillPoint;
import ranger.rpg.IRpgData;
import ranger.rpg.RARpgManager;
import ranger.rpg.RpgData;
import ranger.rpg.RpgDataStorage;
import ranger.structures.RAWorldGen;
import ranger.util.RACrafting;
import ranger.util.RangerKeybinds;

@Mod(modid = Ranger.RESOURCE_LOCATION, name="Ranger's Apprentice Mod", version=Ranger.VERSION, acceptedMinecraftVersions = "[1.12.2]")
public class Ranger 
{
	public static final String VERSION = "1.5";
	/**
	 * Namespace for every ResourceLocation the mod builds, and the modid used by the annotations.
	 */
	public static final String RESOURCE_LOCATION = "ranger";
	/**
	 * Assigned in preInit, so it is null until then and no packet can be sent earlier.
	 */
	public static SimpleNetworkWrapper RANGER_CHANNEL;
	public static final boolean developerEnvironment = (boolean) Launch.blackboard.get("fml.deobfuscatedEnvironment");
	public static File mcDir;

	/**
	 * Compares the side FML reports with Side.SERVER.
	 */
	public static boolean isServer()
	{
		return FMLCommonHandler.instance().getSide() == Side.SERVER;
	}

	/**
	 * Forge fills this with a RangerClient on the client and a RangerCommon on the dedicated
	 * server, so the client rendering setup runs only on the client.
	 */
	@SidedProxy(clientSide="ranger.RangerClient", serverSide="ranger.RangerCommon")
	public static RangerCommon proxy;
	
	/**
	 * Starts at 0; the post-increment hands out 0, 1, 2 and so on as packet discriminators.
	 */
	private int packetID;
	
	private int getNextPacketID()
	{
		return packetID++;
	}
	
	/**
	 * Same scheme as packetID, used for entity ids unique within this mod.
	 */
	private int entityId = 0;

	private int getNextEntityId()
	{
		return entityId++;
	}
	
	@Mod.EventHandler
	public void serverStart(FMLServerStartingEvent event)
	{
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		// Runs on each server start and adds the three commands to that server's command manager.
		ServerCommandManager manager = (ServerCommandManager) server.func_71187_D();
		
		manager.func_71560_a(new CommandNation());
		manager.func_71560_a(new CommandClass());
		manager.func_71560_a(new CommandLevel());
	}
	
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) 
	{
		// Parent of the mod configuration directory.
		mcDir = event.getModConfigurationDirectory().getParentFile();
		
		RANGER_CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("ranger_channel");
		
		// Ids come from call order: the ten packets handled on the server get 0 to 9, and the
		// three handled on the client get 10 to 12. Both ends run this same sequence, so inserting
		// or reordering a line shifts every later id, and both ends must still match.
		RANGER_CHANNEL.registerMessage(PacketAction.Handler.class, PacketAction.class, getNextPacketID(), Side.SERVER);
		RANGER_CHANNEL.registerMessage(PacketSetValue.Handler.class, PacketSetValue.class, getNextPacketID(), Side.SERVER);
		RANGER_CHANNEL.registerMessage(PacketSetInt.Handler.class, PacketSetInt.class, getNextPacketID(), Side.SERVER);
		RANGER_CHANNEL.registerMessage(PacketUseSkillPoint.Handler.class, PacketUseSkillPoint.class, getNextPacketID(), Side.SERVER);
		RANGER_CHANNEL.registerMessage(PacketUpdateHired.Handler.class, PacketUpdateHired.class, getNextPacketID(), Side.SERVER);
 		RANGER_CHANNEL.registerMessage(PacketCommandHired.Handler.class, PacketCommandHired.class, getNextPacketID(), Side.SERVER);
 		RANGER_CHANNEL.registerMessage(PacketCraft.Handler.class, PacketCraft.class, getNextPacketID(), Side.SERVER);
		RANGER_CHANNEL.registerMessage(PacketAttackEntity.Handler.class, PacketAttackEntity.class, getNextPacketID(), Side.SERVER);
		RANGER_CHANNEL.registerMessage(PacketUseLookSkill.Handler.class, PacketUseLookSkill.class, getNextPacketID(), Side.SERVER);
		RANGER_CHANNEL.registerMessage(PacketClimb.Handler.class, PacketClimb.class, getNextPacketID(), Side.SERVER);
 		// Client
 		RANGER_CHANNEL.registerMessage(PacketSyncRpgData.Handler.class, PacketSyncRpgData.class, getNextPacketID(), Side.CLIENT);
 		RANGER_CHANNEL.registerMessage(PacketOpenRAGui.Handler.class, PacketOpenRAGui.class, getNextPacketID(), Side.CLIENT);
 		RANGER_CHANNEL.registerMessage(PacketResetCooldown.Handler.class, PacketResetCooldown.class, getNextPacketID(), Side.CLIENT);

		// RASounds.init must run before the sound registry event, since onRegisterSounds only
		// registers what its deque already holds.
		RARpgManager.init();
		RASounds.init();
		EffectRegistry.init();
		RAItemLoader.init();
		RABlockLoader.init();
		RangerKeybinds.init();
		
		RACrafting.registerRecipes();
		
		// Collect the vanilla biomes used for spawning, leaving out a few excluded ones
 		List<Biome> vanillaBiomes = new ArrayList<>();
		// Keys whose func_110624_b() value is "minecraft" are kept; the null check skips a key
		// with no biome, and the four Biomes constants compared below are left out. The same list
		// feeds all three spawn entries.
		for (ResourceLocation key : Biome.field_185377_q.func_148742_b())
	    	{
	    		if ("minecraft".equals(key.func_110624_b()))
	    		{
	    			Biome biome = Biome.field_185377_q.func_82594_a(key);
	    			if(biome != null && biome != Biomes.field_76779_k && biome != Biomes.field_76778_j && biome != Biomes.field_185440_P && biome != Biomes.field_76771_b)
	    				vanillaBiomes.add(biome);
	    		}
	    	}
		
		// Humanoid
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "ra_humanoid"), EntityRAStandard.class, "ra_humanoid", getNextEntityId(), this, 100, 3, false);
 		// Weight 1 against the wargal's 10 makes humanoids much rarer in the monster pool; each
 		// spawn is a group of exactly one.
 		EntityRegistry.addSpawn(EntityRAStandard.class, 1, 1, 1, EnumCreatureType.MONSTER, vanillaBiomes.toArray(new Biome[0]));
		
 		// Kalkara
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "kalkara"), EntityKalkara.class, "kalkara", getNextEntityId(), this, 100, 3, false);
 		
 		// Wargal
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "wargal"), EntityWargal.class, "wargal", getNextEntityId(), this, 100, 3, false);
 		EntityRegistry.addSpawn(EntityWargal.class, 10, 1, 1, EnumCreatureType.MONSTER, vanillaBiomes.toArray(new Biome[0]));
		
 		// Horses
		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "ra_horse"), EntityCustomHorse.class, "ra_horse", getNextEntityId(), this, 100, 3, false);
		
		// Projectiles use a tracking range of 50 instead of 100 and send velocity updates (last
		// argument true) so clients can follow their flight.
		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "throwing_knife"), EntityThrowingKnife.class, "throwing_knife", getNextEntityId(), this, 50, 3, true);
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "spear"), EntityThrowingWeapon.class, "spear", getNextEntityId(), this, 50, 3, true);
		
 		// Morgarath
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "morgarath"), EntityMorgarath.class, "morgarath", getNextEntityId(), this, 100, 3, false);
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "night_warrior"), EntityNightWarrior.class, "night_warrior", getNextEntityId(), this, 100, 3, false);
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "yusal"), EntityYusal.class, "yusal", getNextEntityId(), this, 100, 3, false);
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "temujai_general"), EntityTemujaiGeneral.class, "temujai_general", getNextEntityId(), this, 100, 3, false);

 		// Fixed id 999 instead of the counter, which ends at 9 after the ten calls above
 		// (ra_humanoid 0 through temujai_general 9), so it cannot clash with them.
 		EntityRegistry.registerModEntity(new ResourceLocation(Ranger.RESOURCE_LOCATION, "initial_spawn"), EntityInitialSpawn.class, "initial_spawn", 999, this, 50, 3, false);
		// Spawns in the CREATURE pool rather than with monsters, at weight 50, one at a time.
		EntityRegistry.addSpawn(EntityInitialSpawn.class, 50, 1, 1, EnumCreatureType.CREATURE, vanillaBiomes.toArray(new Biome[0]));
 		
		
  		// Runs the side-specific setup; on the client this registers renderers for the entities
  		// registered above.
  		proxy.preInit();

		// Makes IRpgData available as a capability, with RpgDataStorage handling save and load and
		// RpgData::new as the default factory.
		CapabilityManager.INSTANCE.register(IRpgData.class, new RpgDataStorage(), RpgData::new);
		// Weight 0 sets where this generator falls in Forge's generator order, where lower weights
		// run earlier.
		GameRegistry.registerWorldGenerator(new RAWorldGen(), 0);
	}
	
	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		// On the client this adds the cape layers; the server proxy does nothing here.
		proxy.init();
	}
}
