// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends net.minecraftforge.fml.common.eventhandler.GenericEvent<T> {

    RegistryEvent(Class<T> clazz) {
        super(clazz);
    }

    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {

        private final IForgeRegistry<T> registry;
        /**
         * Forge exposes this through getName(), which this stub lacks.
         */
        private final ResourceLocation name;

        public Register(ResourceLocation name, IForgeRegistry<T> registry) {
            super(registry.getRegistrySuperType());
            this.name = name;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }
    }

    /** Names found in a save that the registry no longer has; handlers remap or ignore them. */
    public static class MissingMappings<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {

        /**
         * Forge's enum also has IGNORE, WARN and FAIL, which Mapping methods absent here set.
         */
        public static enum Action { DEFAULT, REMAP }

        public static class Mapping<T extends IForgeRegistryEntry<T>> {
            public final IForgeRegistry<T> registry;
            public final ResourceLocation key;
            public final int id;
            private Action action = Action.DEFAULT;
            private T target;

            public Mapping(IForgeRegistry<T> registry, ResourceLocation key, int id) {
                this.registry = registry;
                this.key = key;
                this.id = id;
            }

            public void remap(T target) {
                if (target == null) {
                    throw new IllegalArgumentException("Cannot remap " + key + " to null");
                }
                action = Action.REMAP;
                this.target = target;
            }

            public Action getAction() {
                return action;
            }

            public T getTarget() {
                return target;
            }
        }

        private final IForgeRegistry<T> registry;
        private final ResourceLocation name;
        private final List<Mapping<T>> mappings;

        public MissingMappings(ResourceLocation name, IForgeRegistry<T> registry, Collection<Mapping<T>> missed) {
            super(registry.getRegistrySuperType());
            this.name = name;
            this.registry = registry;
            this.mappings = Collections.unmodifiableList(new ArrayList<>(missed));
        }

        /**
         * Forge returns only mappings in the active mod's namespace and leaves the rest to
         * getAllMappings(); this stub returns all of them.
         */
        public List<Mapping<T>> getMappings() {
            return mappings;
        }
    }
}
