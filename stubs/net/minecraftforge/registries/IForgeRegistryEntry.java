// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {

    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    public static class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {

        private ResourceLocation registryName;

        // A name without a namespace goes under the mod being loaded ("minecraft" when none).
        public T setRegistryName(String name) {
            // Splits at the first colon, unlike Forge, which splits at the last one, lowercases
            // the prefix and warns when it is not the active mod's.
            int colon = name.indexOf(':');
            if (colon >= 0) {
                return setRegistryName(name.substring(0, colon), name.substring(colon + 1));
            }
            String modId = Loader.instance().getActiveModId();
            return setRegistryName(modId != null ? modId : "minecraft", name);
        }

        public T setRegistryName(String modId, String name) {
            return setRegistryName(new ResourceLocation(modId, name));
        }

        @SuppressWarnings("unchecked")
        @Override
        public T setRegistryName(ResourceLocation name) {
            if (registryName != null) {
                throw new IllegalStateException("Attempted to set registry name " + name + " on an object that already has one: " + registryName);
            }
            registryName = name;
            return (T) this;
        }

        @Override
        public ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
