// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.common.capabilities;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.minecraftforge.fml.common.Loader;

/**
 * Registering a capability builds it and sets every static @CapabilityInject field that asks for
 * its type. Like a loader, it finds those fields by looking through the class files next to the
 * registered type (its code source: a directory or a jar) for the annotation, then loads only the
 * classes that carry it.
 */
public enum CapabilityManager {
    INSTANCE;

    private static final byte[] MARKER = Loader.marker(CapabilityInject.class);

    private final Map<String, Capability<?>> capabilities = new HashMap<>();
    private final Map<String, List<String>> annotatedClassesByRoot = new HashMap<>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName();
        if (capabilities.containsKey(name)) {
            throw new IllegalArgumentException("Capability " + name + " is already registered");
        }
        Capability<T> capability = new Capability<>(name, storage, factory);
        capabilities.put(name, capability);
        inject(type, capability);
    }

    public Capability<?> getCapability(Class<?> type) {
        return capabilities.get(type.getName());
    }

    private void inject(Class<?> type, Capability<?> capability) {
        ClassLoader loader = type.getClassLoader() != null ? type.getClassLoader() : ClassLoader.getSystemClassLoader();
        for (String className : annotatedClasses(type)) {
            Class<?> cls;
            try {
                cls = Class.forName(className, true, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            for (Field field : cls.getDeclaredFields()) {
                CapabilityInject inject = field.getAnnotation(CapabilityInject.class);
                if (inject == null || inject.value() != type) {
                    continue;
                }
                if (!Modifier.isStatic(field.getModifiers())) {
                    throw new IllegalStateException("@CapabilityInject field " + cls.getName() + "." + field.getName() + " is not static");
                }
                setStatic(field, capability);
            }
        }
    }

    // A static final field cannot be set through reflection on Java 17; a loader writes it directly.
    private static void setStatic(Field field, Object value) {
        try {
            // sun.misc.Unsafe through reflection: javac --release 8 does not expose it
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
            long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
            unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot set " + field, e);
        }
    }

    private List<String> annotatedClasses(Class<?> type) {
        List<String> found = new ArrayList<>();
        if (type.getProtectionDomain() == null || type.getProtectionDomain().getCodeSource() == null) {
            return found;
        }
        URL location = type.getProtectionDomain().getCodeSource().getLocation();
        if (location == null) {
            return found;
        }
        String root = location.toString();
        List<String> cached = annotatedClassesByRoot.get(root);
        if (cached != null) {
            return cached;
        }
        try {
            found = Loader.findClasses(new File(location.toURI()), MARKER);
        } catch (IOException | java.net.URISyntaxException | IllegalArgumentException e) {
            throw new RuntimeException("Cannot look through " + root + " for @CapabilityInject", e);
        }
        annotatedClassesByRoot.put(root, found);
        return found;
    }
}
