// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.init.Biomes;
import net.minecraft.world.biome.Biome;

/** The types of each biome: the vanilla biomes' are set here, others as a test adds them. */
public class BiomeDictionary {

    public static final class Type {

        private static final Map<String, Type> BY_NAME = new LinkedHashMap<>();

        public static final Type COLD = getType("COLD");
        public static final Type DRY = getType("DRY");
        public static final Type SAVANNA = getType("SAVANNA");
        public static final Type JUNGLE = getType("JUNGLE");
        public static final Type FOREST = getType("FOREST");
        public static final Type PLAINS = getType("PLAINS");
        public static final Type MOUNTAIN = getType("MOUNTAIN");
        public static final Type SANDY = getType("SANDY");
        public static final Type SNOWY = getType("SNOWY");
        public static final Type OCEAN = getType("OCEAN");
        public static final Type BEACH = getType("BEACH");

        private final String name;

        private Type(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /** The type of that name, made on first use. */
        public static Type getType(String name) {
            return BY_NAME.computeIfAbsent(name.toUpperCase(Locale.ROOT), Type::new);
        }
    }

    private static final Map<Biome, Set<Type>> TYPES = new HashMap<>();

    static {
        // Forge types every vanilla biome, but only these sixteen are typed here, so hasType gives
        // false for any other vanilla biome.
        Type hot = Type.getType("HOT"), wet = Type.getType("WET"), conifer = Type.getType("CONIFEROUS");
        addTypes(Biomes.field_76771_b, Type.OCEAN);
        addTypes(Biomes.field_76772_c, Type.PLAINS);
        addTypes(Biomes.field_76769_d, hot, Type.DRY, Type.SANDY);
        addTypes(Biomes.field_76770_e, Type.MOUNTAIN);
        addTypes(Biomes.field_76767_f, Type.FOREST);
        addTypes(Biomes.field_76768_g, Type.COLD, conifer, Type.FOREST);
        addTypes(Biomes.field_76780_h, wet, Type.getType("SWAMP"));
        addTypes(Biomes.field_76781_i, Type.getType("RIVER"));
        addTypes(Biomes.field_76778_j, hot, Type.DRY, Type.getType("NETHER"));
        addTypes(Biomes.field_76779_k, Type.COLD, Type.DRY, Type.getType("END"));
        addTypes(Biomes.field_76774_n, Type.COLD, Type.SNOWY);
        addTypes(Biomes.field_76787_r, Type.BEACH);
        addTypes(Biomes.field_76782_w, hot, wet, Type.JUNGLE);
        addTypes(Biomes.field_150584_S, Type.COLD, conifer, Type.FOREST, Type.SNOWY);
        addTypes(Biomes.field_150588_X, hot, Type.SAVANNA, Type.PLAINS);
        addTypes(Biomes.field_185440_P, Type.getType("VOID"));
    }

    /**
     * Forge refuses a biome that is not registered; this stub takes any biome.
     */
    public static void addTypes(Biome biome, Type... types) {
        Set<Type> set = TYPES.computeIfAbsent(biome, b -> new LinkedHashSet<>());
        Collections.addAll(set, types);
    }

    public static boolean hasType(Biome biome, Type type) {
        // For a biome with no types, Forge first assigns guessed types; this stub just gives
        // false.
        Set<Type> set = TYPES.get(biome);
        return set != null && set.contains(type);
    }
}
