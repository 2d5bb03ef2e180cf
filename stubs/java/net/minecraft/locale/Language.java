/* Stand-in for the game class, not the real one. */
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** English texts read from each namespace's assets/<namespace>/lang/en_us.json on the class path. */
public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    private Language() {}

    public static void load(String namespace) throws IOException {
        ClassLoader loader = Language.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                TEXTS.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
            }
        }
    }

    /** A key with no text shows as the key. */
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
