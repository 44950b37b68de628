// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class GameRegistry {

    public static class SmeltingRecipe {
        public final Item input;
        public final ItemStack output;
        public final float xp;

        public SmeltingRecipe(Item input, ItemStack output, float xp) {
            this.input = input;
            this.output = output;
            this.xp = xp;
        }
    }

    private static final class Generator {
        final IWorldGenerator generator;
        final int weight;

        Generator(IWorldGenerator generator, int weight) {
            this.generator = generator;
            this.weight = weight;
        }
    }

    private static final List<Generator> worldGenerators = new ArrayList<>();
    private static final Map<Item, SmeltingRecipe> smelting = new LinkedHashMap<>();

    public static void registerWorldGenerator(IWorldGenerator generator, int modGenerationWeight) {
        worldGenerators.add(new Generator(generator, modGenerationWeight));
        // lighter weights run first; equal weights keep registration order
        worldGenerators.sort((a, b) -> Integer.compare(a.weight, b.weight));
    }

    public static List<IWorldGenerator> getWorldGenerators() {
        List<IWorldGenerator> list = new ArrayList<>();
        for (Generator g : worldGenerators) {
            list.add(g.generator);
        }
        return list;
    }

    /** Populating a chunk: each generator, with a random seeded from the world seed and the chunk. */
    public static void generateWorld(long worldSeed, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        // This seed mix is simpler than Forge's, which derives the chunk seed from random longs
        // seeded by the world seed. So the same world and chunk give other random values here than
        // in the game.
        long chunkSeed = (worldSeed * 31L + chunkX) * 31L + chunkZ;
        for (Generator g : worldGenerators) {
            g.generator.generate(new Random(chunkSeed), chunkX, chunkZ, world, chunkGenerator, chunkProvider);
        }
    }

    /**
     * A save names entries the registry no longer has: MissingMappings (generic on the registry's
     * type) is posted with those names; a name a handler remapped then loads as its target.
     * Returns the mappings as the handlers left them.
     */
    public static <T extends IForgeRegistryEntry<T>> List<RegistryEvent.MissingMappings.Mapping<T>> remapMissing(IForgeRegistry<T> registry, List<String> names) {
        List<RegistryEvent.MissingMappings.Mapping<T>> missing = new ArrayList<>();
        for (String name : names) {
            ResourceLocation key = new ResourceLocation(name);
            if (!registry.containsKey(key)) {
                missing.add(new RegistryEvent.MissingMappings.Mapping<>(registry, key, -1));
            }
        }
        if (missing.isEmpty()) return missing;
        String registryName = registry.getRegistrySuperType().getSimpleName().toLowerCase(Locale.ROOT) + "s";
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.MissingMappings<>(new ResourceLocation("minecraft", registryName), registry, missing));
        for (RegistryEvent.MissingMappings.Mapping<T> mapping : missing) {
            if (mapping.getAction() == RegistryEvent.MissingMappings.Action.REMAP && registry instanceof ForgeRegistry) {
                ((ForgeRegistry<T>) registry).addAlias(mapping.key, mapping.getTarget().getRegistryName());
            }
        }
        return missing;
    }

    public static void addSmelting(Item input, ItemStack output, float xp) {
        // A second recipe for the same item replaces the first here. Forge's furnace recipes keep
        // the first and ignore a later recipe with a conflicting input.
        smelting.put(input, new SmeltingRecipe(input, output, xp));
    }

    public static SmeltingRecipe getSmelting(Item input) {
        return smelting.get(input);
    }

    public static <K extends IForgeRegistryEntry<K>> IForgeRegistry<K> findRegistry(Class<K> registryType) {
        return ForgeRegistries.byType(registryType);
    }
}
