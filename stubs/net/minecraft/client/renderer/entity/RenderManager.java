// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class RenderManager {
    public Entity field_78734_h;
    public float field_78735_i;
    public float field_78732_j;
    public GameSettings field_78733_k;
    public FontRenderer fontRenderer;
    public final TextureManager textureManager;
    public final RenderItem renderItem;
    // filled from RenderingRegistry's factories
    public final Map<Class<? extends Entity>, Render<? extends Entity>> entityRenderMap = new HashMap<>();
    private final Map<String, RenderPlayer> skinMap = new HashMap<>();

    public RenderManager(TextureManager textureManager, RenderItem renderItem) {
        this.textureManager = textureManager;
        this.renderItem = renderItem;
        this.skinMap.put("default", new RenderPlayer(this));
        this.skinMap.put("slim", new RenderPlayer(this, true));
    }

    public Map<String, RenderPlayer> getSkinMap() {
        return this.skinMap;
    }

    // The renderer for the entity's class or its nearest registered superclass; players use the
    // "default" skin renderer.
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> getEntityRenderObject(Entity entity) {
        // The real manager picks by the player's skin type, so "slim" players get that renderer.
        if (entity instanceof EntityPlayer) {
            return (Render<T>) (Render<?>) this.skinMap.get("default");
        }
        // The real manager stores a superclass match back under the entity's own class; this loop
        // stores nothing.
        for (Class<?> c = entity.getClass(); c != null && Entity.class.isAssignableFrom(c); c = c.getSuperclass()) {
            Render<? extends Entity> render = this.entityRenderMap.get(c);
            if (render != null) {
                return (Render<T>) render;
            }
        }
        return null;
    }
}
