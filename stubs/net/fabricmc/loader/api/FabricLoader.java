// Stand-in for Fabric Loader (not shipped with the mod).
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import net.fabricmc.api.ClientModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The system property fabric.configDir, else the folder config under the working folder. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("fabric.configDir", "config"));
    }

    /** Creates and starts every class named under entrypoints.client in each fabric.mod.json on the classpath. */
    public void startClientMods() throws IOException, ReflectiveOperationException {
        for (URL file : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("client")) {
                    continue;
                }
                for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }
}
