// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.world.gen.structure.template;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;

/** Templates by name, read from /assets/<ns>/structures/<path>.nbt on the class path. */
public class TemplateManager {
    private final Map<String, Template> templates = new HashMap<>();
    private final String baseFolder;

    public TemplateManager(String baseFolder) {
        this.baseFolder = baseFolder;
    }

    /** The template, or a new empty one (kept under the name) when it cannot be read. */
    public Template func_186237_a(@Nullable MinecraftServer server, ResourceLocation id) {
        Template template = func_189942_b(server, id);
        if (template == null) {
            template = new Template();
            templates.put(id.func_110623_a(), template);
        }
        return template;
    }

    /** The template, or null when none is kept or readable under the name. */
    @Nullable
    public Template func_189942_b(@Nullable MinecraftServer server, ResourceLocation id) {
        String path = id.func_110623_a();
        Template template = templates.get(path);
        if (template != null) return template;
        if (func_186235_b(id)) {
            return templates.get(path);
        }
        return null;
    }

    public boolean func_186235_b(ResourceLocation id) {
        String resource = "/assets/" + id.func_110624_b() + "/" + baseFolder + "/" + id.func_110623_a() + ".nbt";
        try (InputStream in = TemplateManager.class.getResourceAsStream(resource)) {
            if (in == null) return false;
            Template template = new Template();
            template.func_186256_b(CompressedStreamTools.func_74796_a(in));
            templates.put(id.func_110623_a(), template);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
