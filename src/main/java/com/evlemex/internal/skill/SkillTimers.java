package com.evlemex.internal.skill;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * 플레이어별 남은 틱(사냥 본능 지속 시간)을 관리하는 경량 타이머.
 * 저장하지 않는 메모리(static Map) 전용 상태다.
 */
public final class SkillTimers {

    /** 사냥 본능 남은 틱. 키가 없거나 값이 0 이하면 "비활성"으로 본다. */
    private static final Map<UUID, Long> hunterModeRemaining = new HashMap<>();

    /** 사냥 본능을 durationTicks 만큼 새로 기록한다(기존 값은 덮어쓴다). */
    public static void startHunterMode(UUID playerId, int durationTicks) {
        // A negative duration becomes 0. That reads as inactive at once, and the entry is removed
        // on the next tick.
        hunterModeRemaining.put(playerId, (long) Math.max(0, durationTicks));
    }

    public static boolean isHunterModeActive(UUID playerId) {
        Long remaining = hunterModeRemaining.get(playerId);
        return remaining != null && remaining > 0L;
    }

    /** 해당 플레이어의 타이머를 지운다. */
    public static void clear(UUID playerId) {
        hunterModeRemaining.remove(playerId);
    }

    /**
     * 서버 틱마다 남은 시간을 줄이고 만료된 항목을 지우는 핸들러를 등록한다. 한 번만 호출한다.
     */
    public static void registerTickHandler() {
        // Each call adds another handler, so calling twice would count down two ticks per server
        // tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> tickAll());
    }

    private static void tickAll() {
        if (hunterModeRemaining.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<UUID, Long>> iterator = hunterModeRemaining.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Long> entry = iterator.next();
            // An entry started at 400 stays active through 399 tick ends and is removed on the
            // 400th.
            long remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                iterator.remove(); // 만료 — 반드시 제거해 맵이 끝없이 불어나지 않게 한다.
            } else {
                entry.setValue(remaining);
            }
        }
    }

    private SkillTimers() {
    }
}
