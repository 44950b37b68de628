// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common;

/**
 * Only the part of the mod loader the stand-in needs: the mod being loaded, whose id is the
 * namespace of registry names given without one (setRegistryName("ale") becomes "ranger:ale").
 */
public class Loader {

    private static final Loader INSTANCE = new Loader();

    private String activeModId;

    public static Loader instance() {
        return INSTANCE;
    }

    public String getActiveModId() {
        return activeModId;
    }

    public void setActiveModId(String modId) {
        this.activeModId = modId;
    }
}
