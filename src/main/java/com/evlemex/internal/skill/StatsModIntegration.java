package com.evlemex.internal.skill;

import com.statsmod.api.StatsModApi;
import com.statsmod.stat.StatType;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

/**
 * statsmod 연동 브리지. statsmod가 로드되어 있지 않거나 호출이 실패하면 0을 돌려준다.
 */
public final class StatsModIntegration {

    private StatsModIntegration() {
    }

    public static boolean isStatsModLoaded() {
        return FabricLoader.getInstance().isModLoaded("statsmod");
    }

    /** 플레이어의 스탯 값. statsmod가 없거나 오류가 나면 0. */
    public static int getStat(class_3222 player, StatType type) {
        // The loaded check comes first, so StatsModApi is only called when statsmod is present.
        // Anything thrown, errors included, gives 0.
        if (!isStatsModLoaded()) {
            return 0;
        }
        try {
            return StatsModApi.getStat(player, type);
        } catch (Throwable t) {
            return 0;
        }
    }
}
