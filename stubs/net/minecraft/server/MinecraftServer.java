// Stand-in for Minecraft's MinecraftServer: one overworld over a saved storage. Work handed to
// execute runs at once, since the stand-in game runs on one thread.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class MinecraftServer {

    private final class_3218 overworld;

    /** Starts from the storage (the stand-in's disk), where save writes the changed data. */
    public MinecraftServer(Map<String, class_2487> storage) {
        overworld = new class_3218(this, storage);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void save() {
        overworld.method_17983().save();
    }
}
