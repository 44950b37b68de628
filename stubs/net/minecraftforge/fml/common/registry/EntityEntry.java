// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {

    private final Class<? extends Entity> entityClass;
    private final String name;

    public EntityEntry(Class<? extends Entity> entityClass, String name) {
        this.entityClass = entityClass;
        this.name = name;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
