/*
 * Stand-in for the loader's launcher, not the real one. It bootstraps the served Mixin library
 * once per JVM with StandInMixinService, adds the mixin configs named under [[mixins]] in each
 * META-INF/neoforge.mods.toml, initialises MixinExtras, and then starts the stand-in game's Main
 * through a new transforming class loader, by reflection only, so every game, loader and mod class
 * is loaded with the mixins applied.
 */
package net.neoforged.fml.startup;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInLauncher {
    private static final String[] GAME_PACKAGES = {
        "net.minecraft.", "com.mojang.", "obdetra.", "net.neoforged.api.", "net.neoforged.fml.", "net.neoforged.neoforge."
    };
    private static IMixinTransformer transformer;
    /** The loader of the current start, which the mixin service hands classes from. */
    static ClassLoader gameLoader;

    private StandInLauncher() {}

    /** Arguments: [--gameDir DIR] [COMMAND_FILE]; without a file, commands are read from standard input. */
    public static void main(String[] args) throws Throwable {
        boot();
        gameLoader = new TransformingLoader(StandInLauncher.class.getClassLoader());
        try {
            Class.forName("net.minecraft.client.main.Main", true, gameLoader)
                .getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static synchronized void boot() throws IOException {
        if (transformer != null) {
            return;
        }
        // The bus logs through log4j-api, which the real loader backs with log4j-core.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        ClassLoader loader = StandInLauncher.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
                boolean mixins = false;
                for (String line; (line = reader.readLine()) != null; ) {
                    line = line.trim();
                    if (line.startsWith("[")) {
                        mixins = line.equals("[[mixins]]");
                    } else if (mixins && line.startsWith("config")) {
                        Mixins.addConfiguration(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
                    }
                }
            }
        }
        transformer = StandInMixinService.createTransformer();
        MixinExtrasBootstrap.init();
        StandInMixinService.gotoPhase(MixinEnvironment.Phase.INIT);
        StandInMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
    }

    /** Loads game, loader and mod classes itself, each passed through the mixin transformer. */
    private static final class TransformingLoader extends ClassLoader {
        TransformingLoader(ClassLoader parent) {
            super(parent);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            boolean game = false;
            for (String prefix : GAME_PACKAGES) {
                game |= name.startsWith(prefix);
            }
            if (!game || name.startsWith("net.neoforged.fml.startup.")) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) {
                            throw new ClassNotFoundException(name);
                        }
                        bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    type = defineClass(name, bytes, 0, bytes.length);
                }
                return type;
            }
        }
    }
}
