// Stand-in for Minecraft's ServerWorld (intermediary class_3218): a world on the server, with its
// saved data.
package net.minecraft;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {

    private final MinecraftServer server;
    private final class_26 persistentStates;

    public class_3218(MinecraftServer server, Map<String, class_2487> storage) {
        this.server = server;
        this.persistentStates = new class_26(storage);
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return server;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStates;
    }

    /** One world tick: the living entities' status effects count down. */
    public void tick() {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) {
                living.tickEffects();
            }
        }
    }
}
