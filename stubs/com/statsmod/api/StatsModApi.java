// Stand-in for StatsMod's StatsModApi: each player's stat values (0 until set).
package com.statsmod.api;

import com.statsmod.stat.StatType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public final class StatsModApi {

    private static final Map<UUID, Map<StatType, Integer>> STATS = new HashMap<>();

    public static int getStat(class_3222 player, StatType type) {
        return STATS.getOrDefault(player.method_5667(), Map.of()).getOrDefault(type, 0);
    }

    public static void setStat(class_3222 player, StatType type, int value) {
        STATS.computeIfAbsent(player.method_5667(), id -> new EnumMap<>(StatType.class)).put(type, value);
    }

    public static void reset() {
        STATS.clear();
    }

    private StatsModApi() {
    }
}
