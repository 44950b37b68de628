// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.util;

public enum SoundCategory {
    NEUTRAL, PLAYERS;
}
