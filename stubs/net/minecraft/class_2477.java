// Stand-in for Minecraft's Language (intermediary class_2477): the en_us translations of the
// namespaces the stand-in loaders name, read from assets/<namespace>/lang/en_us.json.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {

    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /** Adds the translations a namespace ships, if it ships any. */
    public static void load(String namespace) {
        String path = "assets/" + namespace + "/lang/en_us.json";
        try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType());
                TRANSLATIONS.putAll(entries);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The translation of a key with its %s arguments filled in; a missing key stays as it is. */
    public static String translate(String key, Object... args) {
        String value = TRANSLATIONS.get(key);
        if (value == null) {
            return key;
        }
        try {
            return args.length == 0 ? value : String.format(value, args);
        } catch (RuntimeException badFormat) {
            return value;
        }
    }

    private class_2477() {
    }
}
