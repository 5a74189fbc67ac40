// Stand-in for Minecraft's PersistentStateManager (intermediary class_26): a world's saved data
// by key, read from the storage and written back on save.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {

    private final Map<String, class_2487> storage;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Map<String, class_2487> storage) {
        this.storage = storage;
    }

    /** getOrCreate: the loaded state, else the saved one read back, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> fromNbt, Supplier<T> create, String key) {
        return (T) loaded.computeIfAbsent(key, k -> storage.containsKey(k) ? fromNbt.apply(storage.get(k)) : create.get());
    }

    /** Writes each changed state into the storage. */
    public void save() {
        loaded.forEach((key, state) -> {
            class_2487 nbt = state.saveIfDirty();
            if (nbt != null) {
                storage.put(key, nbt);
            }
        });
    }
}
