// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.Collection;
import java.util.UUID;

public interface IAttributeInstance {

    IAttribute func_111123_a();

    double func_111125_b();

    void func_111128_a(double baseValue);

    /** Base value with every modifier applied, clamped to the attribute's range. */
    double func_111126_e();

    AttributeModifier func_111127_a(UUID id);

    boolean func_180374_a(AttributeModifier modifier);

    void func_111121_a(AttributeModifier modifier);

    void func_111124_b(AttributeModifier modifier);

    void func_188479_b(UUID id);

    Collection<AttributeModifier> func_111122_c();

    Collection<AttributeModifier> func_111130_a(int operation);
}
