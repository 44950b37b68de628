// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.network.datasync;

/** Names a value type of synced entity data; one JVM here, so nothing is written to the wire. */
public interface DataSerializer<T> {

    DataParameter<T> func_187161_a(int id);
}
