// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper {

    public static class UnableToFindFieldException extends RuntimeException {
        public UnableToFindFieldException(String[] fieldNames, Exception cause) {
            super("None of the fields " + Arrays.toString(fieldNames) + " were found", cause);
        }
    }

    /** The first of the names that the class declares, made accessible. */
    public static Field findField(Class<?> clazz, String... fieldNames) {
        Exception failed = null;
        for (String name : fieldNames) {
            try {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (Exception e) {
                failed = e;
            }
        }
        throw new UnableToFindFieldException(fieldNames, failed);
    }
}
