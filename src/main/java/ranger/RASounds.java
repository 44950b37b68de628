/*
 * Creates the mod's sound events, keeps them in a deque in the order they are made, and registers
 * them with Forge when the sound registry event fires. init must run first, because it fills both
 * the static fields and the deque. onRegisterSounds and getSound only see what init has added, and
 * getSound then finds a sound by a string taken from its registry name.
 */
package ranger;

import java.util.ArrayDeque;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

@Mod.EventBusSubscriber(modid = Ranger.RESOURCE_LOCATION)
public class RASounds 
{
	public static SoundEvent SKANDIA;
	public static SoundEvent ARALUEN;
	public static SoundEvent ARALUEN2;
	public static SoundEvent THREE_STPS;
	public static SoundEvent HALT;
	public static SoundEvent CASTLE_REDMONT;
	public static SoundEvent CASTLE_ARALUEN;
	public static SoundEvent BROTHERBAND;
	public static SoundEvent BATTLE_SCHOOL;
	public static SoundEvent CELTICA;
	public static SoundEvent PLAINS_OF_UTHAL;
	public static SoundEvent SKORGHIJL;
	public static SoundEvent SEACLIFF;
	public static SoundEvent DROWNED_FOREST;

	public static SoundEvent KALKARA_GROWL;
	public static SoundEvent KALKARA_HURT;
	public static SoundEvent KALKARA_DEATH;

	public static SoundEvent WARGAL_GROWL;
	public static SoundEvent WARGAL_HURT;
	public static SoundEvent WARGAL_DEATH;
	
	public static SoundEvent SKANDIAN_HURT;
	public static SoundEvent SKANDIAN_HURT_TWO;
	
	public static SoundEvent AXE_HIT;
	public static SoundEvent AXE_HIT_GROUND;
	public static SoundEvent AXE_THROW;
	
	public static SoundEvent LEVEL_UP;
	public static SoundEvent LEVEL_UP_5;
	public static SoundEvent LEVEL_UP_SKILL;

	/**
	 * Filled only by addSound, in the order init calls it, and never cleared; onRegisterSounds and
	 * getSound both iterate it in that order.
	 */
	private static ArrayDeque<SoundEvent> soundEvents = new ArrayDeque<>();
	
	public static void init()
	{
		// Each field holds the same object that addSound put in the deque; the string becomes the
		// path under the ranger namespace, so "3stps" gives ranger:3stps.
		SKANDIA = addSound("skandia");
		ARALUEN = addSound("araluen");
		ARALUEN2 = addSound("araluen2");
		THREE_STPS = addSound("3stps");
		HALT = addSound("halt");
		CASTLE_REDMONT = addSound("castleredmont");
		CASTLE_ARALUEN = addSound("castlearaluen");
		BROTHERBAND = addSound("brotherband");
		BATTLE_SCHOOL = addSound("battleschool");
		CELTICA = addSound("celtica");
		PLAINS_OF_UTHAL = addSound("plainsofuthal");
		SKORGHIJL = addSound("skorghijl");
		SEACLIFF = addSound("seacliff");
		DROWNED_FOREST = addSound("drowned_forest");
		
 		KALKARA_GROWL = addSound("kalkaragrowl");
 		KALKARA_HURT = addSound("kalkarahurt");
 		KALKARA_DEATH = addSound("kalkaradeath");
 		
 		WARGAL_GROWL = addSound("wargalgrowl");
 		WARGAL_HURT = addSound("wargalhurt");
 		WARGAL_DEATH = addSound("wargaldeath");
 		
 		SKANDIAN_HURT = addSound("skandianhurt");
 		SKANDIAN_HURT_TWO = addSound("skandianhurttwo");
 		
 		AXE_HIT = addSound("axehit");
 		AXE_HIT_GROUND = addSound("axehitground");
 		AXE_THROW = addSound("axethrow");
 		
 		LEVEL_UP = addSound("level_up");
 		LEVEL_UP_5 = addSound("level_up_5");
 		LEVEL_UP_SKILL = addSound("level_up_skill");
	}
	
	@SubscribeEvent
	public static void onRegisterSounds(RegistryEvent.Register<SoundEvent> event)
	{
		// Registers every sound created so far; if init has not run yet the deque is empty and
		// nothing is registered.
		IForgeRegistry<SoundEvent> registry = event.getRegistry();
		for(SoundEvent sound : soundEvents)
			registry.register(sound);
	}
	
	private static SoundEvent addSound(String name)
	{
		// The same location serves as both the sound's id and its registry name.
		ResourceLocation location = new ResourceLocation(Ranger.RESOURCE_LOCATION, name);
		SoundEvent sound = new SoundEvent(location).setRegistryName(location);
		soundEvents.add(sound);
		return sound;
	}
	
	public static SoundEvent getSound(String name)
	{
		// Linear scan in creation order: the first sound whose func_110623_a() value from its
		// registry name equals name, ignoring case, is returned, and no match gives null.
		for(SoundEvent event : soundEvents)
			if(event.getRegistryName().func_110623_a().equalsIgnoreCase(name))
				return event;
		return null;
	}
}
