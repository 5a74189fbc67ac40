/*
 * Keeps every player's skill data in one map keyed by UUID and saves it with the world under one
 * key. get reaches one fixed world's store through the server, so callers from any world share the
 * same instance. getData creates empty entries on first use. Callers must call markPlayerDirty
 * after changing data so it is written out.
 */
package com.evlemex.internal.skill;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;

public class SkillManager extends class_18 {

    private static final String KEY = "evlemex_playerdata";

    private final Map<UUID, PlayerSkillData> playerData = new HashMap<>();

    public static SkillManager get(class_3218 world) {
        class_3218 overworld = world.method_8503().method_30002();
        return getOrCreate(overworld.method_17983());
    }

    private static SkillManager getOrCreate(class_26 manager) {
        // Loads through fromNbt when data already exists under KEY, otherwise starts from an empty
        // manager.
        return manager.method_17924(SkillManager::fromNbt, SkillManager::new, KEY);
    }

    public PlayerSkillData getData(UUID playerId) {
        // Looking up an unknown player adds an empty entry, which is saved on the next write even
        // if it is never changed.
        return playerData.computeIfAbsent(playerId, id -> new PlayerSkillData());
    }

    /** 플레이어 데이터가 바뀌었을 때 호출해서 월드 저장 대상으로 표시한다. */
    public void markPlayerDirty() {
        method_80();
    }

    public static SkillManager fromNbt(class_2487 nbt) {
        SkillManager manager = new SkillManager();
        class_2487 players = nbt.method_10562("players");
        for (String key : players.method_10541()) {
            // Keys that are not valid UUID strings are skipped instead of failing the whole load.
            try {
                UUID playerId = UUID.fromString(key);
                manager.playerData.put(playerId, PlayerSkillData.fromNbt(players.method_10562(key)));
            } catch (IllegalArgumentException ignored) { }
        }
        return manager;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 players = new class_2487();
        for (Map.Entry<UUID, PlayerSkillData> entry : playerData.entrySet()) {
            // Each player's compound is stored under the UUID's string form, which fromNbt parses
            // back.
            players.method_10566(entry.getKey().toString(), entry.getValue().toNbt());
        }
        nbt.method_10566("players", players);
        return nbt;
    }
}
