// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.network.datasync;

import java.util.UUID;

import com.google.common.base.Optional;

public class DataSerializers {

    public static final DataSerializer<Integer> field_187192_b = new Named<>("varint");
    public static final DataSerializer<Float> field_187193_c = new Named<>("float");
    public static final DataSerializer<String> field_187194_d = new Named<>("string");
    public static final DataSerializer<Boolean> field_187198_h = new Named<>("boolean");
    public static final DataSerializer<Optional<UUID>> field_187203_m = new Named<>("optional_uuid");

    /**
     * Only names a type, unlike the host's serializers, which write and read the values.
     */
    private static final class Named<T> implements DataSerializer<T> {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public DataParameter<T> func_187161_a(int id) {
            return new DataParameter<>(id, this);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
