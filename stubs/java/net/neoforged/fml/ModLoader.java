/* Stand-in for the loader class, not the real one. */
package net.neoforged.fml;

import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

public final class ModLoader {
    private ModLoader() {}

    /**
     * Reads the classes beside each META-INF/neoforge.mods.toml as bytes, and constructs each one
     * marked @Mod for the given side with its own container. Classes are only loaded once found,
     * so mixin classes are never loaded.
     */
    public static List<ModContainer> loadMods(Dist dist) throws Exception {
        List<ModContainer> mods = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        // The toml's contents are never parsed here, so each mod's id comes only from its @Mod
        // value, while the loader reads mod ids from the toml.
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            for (String className : modClasses(toml)) {
                Class<?> type = Class.forName(className, true, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (Arrays.asList(mod.dist()).contains(dist)) {
                    ModContainer container = new ModContainer(mod.value());
                    // Only a public constructor taking just the container is tried, while the
                    // loader also accepts the bus and side as constructor arguments.
                    type.getConstructor(ModContainer.class).newInstance(container);
                    mods.add(container);
                }
            }
        }
        return mods;
    }

    private static List<String> modClasses(URL toml) throws Exception {
        FileSystem jar = null;
        Path root;
        if (toml.getProtocol().equals("jar")) {
            jar = FileSystems.newFileSystem(Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI()));
            root = jar.getPath("/");
        } else {
            root = Path.of(toml.toURI()).getParent().getParent();
        }
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) {
                            String path = root.relativize(file).toString();
                            found.add(path.substring(0, path.length() - 6).replace(file.getFileSystem().getSeparator(), "."));
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
        return found;
    }
}
