// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps a base value and modifiers keyed by UUID, and works out the total afresh on each read, in
 * the order of operations 0, 1 and 2. Unlike the host's instance, it caches no value and never
 * tells attributeMap when the base or a modifier changes.
 */
public class ModifiableAttributeInstance implements IAttributeInstance {

    private final AbstractAttributeMap attributeMap;
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(AbstractAttributeMap attributeMap, IAttribute attribute) {
        this.attributeMap = attributeMap;
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    @Override
    public IAttribute func_111123_a() {
        return attribute;
    }

    @Override
    public double func_111125_b() {
        return baseValue;
    }

    @Override
    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    @Override
    public double func_111126_e() {
        double value = baseValue;
        for (AttributeModifier modifier : func_111130_a(0)) {
            value += modifier.func_111164_d();
        }
        double total = value;
        for (AttributeModifier modifier : func_111130_a(1)) {
            total += value * modifier.func_111164_d();
        }
        for (AttributeModifier modifier : func_111130_a(2)) {
            total *= 1.0D + modifier.func_111164_d();
        }
        return attribute.func_111109_a(total);
    }

    @Override
    public AttributeModifier func_111127_a(UUID id) {
        return modifiers.get(id);
    }

    @Override
    public boolean func_180374_a(AttributeModifier modifier) {
        return modifiers.get(modifier.func_111167_a()) != null;
    }

    /** A second modifier with the same UUID is refused, as the host does. */
    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override
    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.func_111167_a());
    }

    @Override
    public void func_188479_b(UUID id) {
        modifiers.remove(id);
    }

    @Override
    public Collection<AttributeModifier> func_111122_c() {
        return new ArrayList<>(modifiers.values());
    }

    @Override
    public Collection<AttributeModifier> func_111130_a(int operation) {
        List<AttributeModifier> result = new ArrayList<>();
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.func_111169_c() == operation) {
                result.add(modifier);
            }
        }
        return result;
    }
}
