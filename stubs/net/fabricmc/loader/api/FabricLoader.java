// Stand-in for Fabric Loader (served by no registry here): only what the mod and the stand-in host call.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mods are the fabric.mod.json files on the class path. The game directory is the system
 * property gameDir, or the working directory.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("gameDir", ".")).resolve("config");
    }

    /** Creates the classes named under the key in each mod's entrypoints. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : getModDescriptions()) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if (declared != null && declared.has(key)) {
                for (JsonElement name : declared.getAsJsonArray(key)) {
                    try {
                        // Only plain class names work here, while Fabric also takes Class::member
                        // references and adapter objects.
                        entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                    } catch (ReflectiveOperationException exception) {
                        // Fabric throws EntrypointException here.
                        throw new IllegalStateException("Cannot create entrypoint " + name, exception);
                    }
                }
            }
        }
        return entrypoints;
    }

    /** One description a mod id, the first found on the class path. */
    public Collection<JsonObject> getModDescriptions() {
        Map<String, JsonObject> mods = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    mods.putIfAbsent(mod.get("id").getAsString(), mod);
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return mods.values();
    }
}
