// Stand-in for Minecraft 1.21.1 (served by no registry here), under its intermediary name: only what the mod and the stand-in host call.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Text: literal, or translated through the mods' en_us language file (here the one mod's). */
public class class_2561 {
    private static final Map<String, String> LANGUAGE = loadLanguage("assets/galdelix/lang/en_us.json");

    private final String content;
    private final Object[] args;

    private class_2561(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    /** A key missing from the language file shows as the key itself, as in the game. */
    public String getString() {
        if (args == null) {
            return content;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 text ? text.getString() : String.valueOf(a)).toArray();
        // Uses String.format; the game's translation takes only %s forms.
        return String.format(LANGUAGE.getOrDefault(content, content), shown);
    }

    @Override
    public String toString() {
        return getString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> loadLanguage(String path) {
        try (InputStream in = class_2561.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? new HashMap<>() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (java.io.IOException exception) {
            throw new java.io.UncheckedIOException(exception);
        }
    }
}
