// Stand-in for the host: a translatable text, read from the en_us language files on the class path.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_2561 {
    private static final Map<String, String> TRANSLATIONS = loadTranslations();

    private final String key;
    private final Object[] args;

    private class_2561(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public String getString() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        }
        // Java's String.format accepts any specifier, such as %.2f; Minecraft's translatable text
        // fills only %s and %1$s-style arguments.
        return String.format(Locale.ROOT, TRANSLATIONS.getOrDefault(key, key), shown);
    }

    /**
     * Only en_us, read once; Minecraft loads the chosen language and reloads it with resources.
     */
    private static Map<String, String> loadTranslations() {
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        namespaces.addAll(FabricLoader.getInstance().modIds());
        Map<String, String> translations = new HashMap<>();
        for (String namespace : namespaces) {
            try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) {
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return translations;
    }
}
