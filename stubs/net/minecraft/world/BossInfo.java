// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {

    public static enum Color { PURPLE }

    public static enum Overlay { PROGRESS }

    private final UUID uniqueId;
    protected ITextComponent name;
    protected float percent;
    protected Color color;
    protected Overlay overlay;
    protected boolean darkenSky;

    public BossInfo(UUID uniqueIdIn, ITextComponent nameIn, Color colorIn, Overlay overlayIn) {
        this.uniqueId = uniqueIdIn;
        this.name = nameIn;
        this.color = colorIn;
        this.overlay = overlayIn;
        this.percent = 1.0F;
    }

    public void func_186739_a(ITextComponent nameIn) {
        this.name = nameIn;
    }

    public float getPercent() {
        return percent;
    }

    public void func_186735_a(float percentIn) {
        this.percent = percentIn;
    }

    public BossInfo func_186741_a(boolean darkenSkyIn) {
        this.darkenSky = darkenSkyIn;
        return this;
    }
}
