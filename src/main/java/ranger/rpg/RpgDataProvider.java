/*
 * Attaches one RpgData per entity as a Forge capability and saves and loads it through the storage
 * registered for that capability. Requests for any other capability return nothing.
 */
package ranger.rpg;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class RpgDataProvider implements ICapabilitySerializable<NBTBase>
{
	
	private final IRpgData instance;
	
	public RpgDataProvider(Entity entity)
	{
		this.instance = new RpgData(entity);
	}
	
	/**
	 * Forge fills this field once the capability is registered; until then it stays null.
	 */
	@CapabilityInject(IRpgData.class)
	public static final Capability<IRpgData> RPG_DATA = null;
    
    public static final ResourceLocation ID = new ResourceLocation("ranger", "rpg_data");

	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
		return capability == RPG_DATA;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing)
	{
		return capability == RPG_DATA ? (T) RPG_DATA.cast(this.instance) : null;
	}

	@Override
	public NBTBase serializeNBT()
	{
		// The storage decides the NBT layout, so this provider only forwards its single instance.
		return RPG_DATA.getStorage().writeNBT(RPG_DATA, this.instance, null);
	}

	@Override
	public void deserializeNBT(NBTBase nbt) {
		RPG_DATA.getStorage().readNBT(RPG_DATA, this.instance, null, nbt);
	}

}
