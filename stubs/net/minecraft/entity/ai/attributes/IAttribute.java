// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {

    /** The attribute's name, e.g. "generic.maxHealth"; item modifier maps are keyed by it. */
    String func_111108_a();

    double func_111109_a(double value);

    double func_111110_b();
}
