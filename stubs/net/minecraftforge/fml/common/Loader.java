// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraftforge.fml.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod loader's part: finds the @Mod and @Mod.EventBusSubscriber classes in the class files of
 * the class-path folders, builds each mod, sets its @SidedProxy fields, registers the subscribers
 * and posts the lifecycle events to the mods' @Mod.EventHandler methods. The mod whose code runs is
 * the active mod: its id is the namespace of registry names given without one.
 */
public class Loader {

    private static final Loader INSTANCE = new Loader();
    private static final byte[] MOD_MARKER = marker(Mod.class);

    private String activeModId;
    private final Map<String, Object> mods = new LinkedHashMap<>();

    public static Loader instance() {
        return INSTANCE;
    }

    public String getActiveModId() {
        return activeModId;
    }

    /** Loads the mods whose classes are in the folders of the loader's class path, for that side. */
    public void loadMods(ClassLoader loader, Side side) {
        try {
            List<Class<?>> found = new ArrayList<>();
            Enumeration<URL> roots = loader.getResources("");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    for (String name : findClasses(new File(root.toURI()), MOD_MARKER)) {
                        found.add(Class.forName(name, false, loader));
                    }
                }
            }
            for (Class<?> cls : found) {
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null) {
                    activeModId = mod.modid();
                    Object instance = cls.getDeclaredConstructor().newInstance();
                    for (Field field : cls.getDeclaredFields()) {
                        SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                        if (proxy != null) {
                            String proxyClass = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                            field.setAccessible(true);
                            field.set(Modifier.isStatic(field.getModifiers()) ? null : instance,
                                    Class.forName(proxyClass, true, loader).getDeclaredConstructor().newInstance());
                        }
                    }
                    mods.put(mod.modid(), instance);
                    activeModId = null;
                }
            }
            for (Class<?> cls : found) {
                Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                    MinecraftForge.EVENT_BUS.register(cls);
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new RuntimeException("Cannot load the mods", e);
        }
    }

    /** Posts a lifecycle event to each mod's @Mod.EventHandler methods that take its type. */
    public void post(Object event) {
        String before = activeModId;
        try {
            for (Map.Entry<String, Object> mod : mods.entrySet()) {
                activeModId = mod.getKey();
                for (Method method : mod.getValue().getClass().getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        method.setAccessible(true);
                        method.invoke(mod.getValue(), event);
                    }
                }
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            activeModId = before;
        }
    }

    /** The descriptor an annotation leaves in the class files that use it (nested ones share the prefix). */
    public static byte[] marker(Class<?> annotation) {
        return ("L" + annotation.getName().replace('.', '/')).getBytes(StandardCharsets.UTF_8);
    }

    /** The names of the classes under a folder or in a jar whose class file contains the marker. */
    public static List<String> findClasses(File root, byte[] marker) throws IOException {
        List<String> found = new ArrayList<>();
        if (root.isDirectory()) {
            Path base = root.toPath();
            try (Stream<Path> walk = Files.walk(base)) {
                for (Path p : (Iterable<Path>) walk::iterator) {
                    if (p.toString().endsWith(".class") && contains(Files.readAllBytes(p), marker)) {
                        found.add(className(base.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
            }
        } else if (root.isFile()) {
            try (JarFile jar = new JarFile(root)) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            if (contains(readAll(in), marker)) {
                                found.add(className(entry.getName()));
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
