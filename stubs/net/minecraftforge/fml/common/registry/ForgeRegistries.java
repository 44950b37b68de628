// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Each registry here is a new ForgeRegistry made by this class, where Forge looks up the game's
 * registries instead; Forge also lists more, such as enchantments and recipes.
 */
public class ForgeRegistries {

    private static final Map<Class<?>, IForgeRegistry<?>> BY_TYPE = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make(Block.class);
    public static final IForgeRegistry<Item> ITEMS = make(Item.class);
    public static final IForgeRegistry<Potion> POTIONS = make(Potion.class);
    public static final IForgeRegistry<Biome> BIOMES = make(Biome.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make(SoundEvent.class);
    public static final IForgeRegistry<EntityEntry> ENTITIES = make(EntityEntry.class);

    private static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> make(Class<V> type) {
        IForgeRegistry<V> registry = new ForgeRegistry<>(type);
        BY_TYPE.put(type, registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> byType(Class<V> type) {
        return (IForgeRegistry<V>) BY_TYPE.get(type);
    }
}
