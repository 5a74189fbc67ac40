// Stand-in for Fabric Loader's FabricLoader: loads the mods whose fabric.mod.json is on the
// classpath and runs their entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> mods = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    /** Counts a mod as loaded, as when its jar sits in the mods folder. */
    public void addMod(String id) {
        mods.add(id);
    }

    /** A fresh start: reads every fabric.mod.json, then runs each main, then each client entrypoint. */
    public void boot() {
        mods.clear();
        List<JsonObject> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(getClass().getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                    mods.add(mod.get("id").getAsString());
                    entrypoints.add(mod.getAsJsonObject("entrypoints"));
                }
            }
            // Client entrypoints run on every boot, unlike Fabric, which runs them only on the
            // physical client.
            for (String kind : List.of("main", "client")) {
                for (JsonObject byKind : entrypoints) {
                    // Each entry is read as a plain class name, while Fabric also accepts adapter
                    // objects and Class::member references.
                    for (JsonElement name : byKind.has(kind) ? byKind.getAsJsonArray(kind) : List.<JsonElement>of()) {
                        Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                        if (entrypoint instanceof ModInitializer main) {
                            main.onInitialize();
                        } else {
                            ((ClientModInitializer) entrypoint).onInitializeClient();
                        }
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("mod loading failed", e);
        }
    }
}
