package com.evlemex.internal.skill;

import com.evlemex.api.SkillType;
import com.statsmod.stat.StatType;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

/**
 * 스킬의 실제 게임 효과를 구현하는 중앙 지점.
 *
 * 패시브 스킬은 apply()로 플레이어에 적용하고 remove()로 제거한다.
 * 액티브 스킬(대시, 사냥 본능, 베기)은 activate()로 즉시 실행한다.
 */
public final class SkillEffects {

    /** 철의 의지 최대 체력 modifier의 고정 UUID. */
    private static final UUID IRON_WILL_MODIFIER_ID = UUID.fromString("b8a6c1f0-3d2a-4f2a-9b0e-6c1a2e5d0001");

    /** 스피드업: 이동속도와 공격속도를 각각 별도 modifier로 올린다. */
    private static final UUID SPEED_UP_MOVEMENT_ID = UUID.fromString("b8a6c1f0-3d2a-4f2a-9b0e-6c1a2e5d0002");
    /**
     * All three ids must stay fixed, because the presence checks and remove find modifiers only by
     * id.
     */
    private static final UUID SPEED_UP_ATTACK_ID = UUID.fromString("b8a6c1f0-3d2a-4f2a-9b0e-6c1a2e5d0003");
    /** 대시 최대 이동 거리(블록). */
    private static final double DASH_DISTANCE = 5.0;
    /** 사냥 본능 지속 시간(틱). 20틱 = 1초. */
    private static final int HUNTER_MODE_TICKS = 400;
    /** 사냥 본능 GLOWING을 붙이는 반경(블록). */
    private static final double HUNTER_MODE_GLOW_RADIUS = 24.0;
    /** 베기 공격 판정 반경(블록). */
    private static final double SLASH_RADIUS = 2.5;

    /** 대시 목적지를 벽에서 이만큼 떨어진 곳에서 멈춘다. */
    private static final double DASH_WALL_MARGIN = 0.5;
    /** Dash also checks for blocks this high above the feet; lower ledges are stepped over. */
    private static final double DASH_STEP_HEIGHT = 0.6;

    /**
     * Only IRON_WILL and SPEED_UP have passive effects. Any other skill is ignored here and in
     * remove.
     */
    public static void apply(class_3222 player, SkillType skillType) {
        switch (skillType) {
            case IRON_WILL -> addIronWill(player);
            case SPEED_UP -> addSpeedUp(player);
            default -> { }
        }
    }

    public static void remove(class_3222 player, SkillType skillType) {
        switch (skillType) {
            case IRON_WILL -> removeIronWill(player);
            case SPEED_UP -> removeSpeedUp(player);
            default -> { }
        }
    }

    /**
     * Each call runs the skill once. No cooldown or cost is checked here.
     */
    public static void activate(class_3222 player, SkillType skillType) {
        switch (skillType) {
            case DASH -> dashForward(player);
            case HUNTER_MODE -> activateHunterMode(player);
            case SLASH -> slash(player);
            default -> { }
        }
    }

    /** equipped 집합 기준으로 패시브 modifier를 전체 재동기화한다. */
    public static void reapplyAll(class_3222 player, Set<SkillType> equipped) {
        // This walks every skill, not just the equipped ones, so passives of removed skills are
        // taken off. Repeated calls do not stack, because adding skips an id that is already
        // present.
        for (SkillType skillType : SkillType.values()) {
            if (equipped.contains(skillType)) {
                apply(player, skillType);
            } else {
                remove(player, skillType);
            }
        }
    }

    private static void addIronWill(class_3222 player) {
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth == null) {
            return;
        }
        if (maxHealth.method_6199(IRON_WILL_MODIFIER_ID) != null) {
            return; // 이미 적용됨. 중복 적용 시도를 조용히 무시한다.
        }
        // 5 = +2.5하트.
        maxHealth.method_26837(new class_1322(
                IRON_WILL_MODIFIER_ID, "evlemex:iron_will", 5, class_1322.class_1323.field_6328
        ));
    }

    private static void removeIronWill(class_3222 player) {
        class_1324 maxHealth = player.method_5996(class_5134.field_23716);
        if (maxHealth == null) {
            return;
        }
        maxHealth.method_6200(IRON_WILL_MODIFIER_ID);
    }

    private static void addSpeedUp(class_3222 player) {
        addMultiplier(player, class_5134.field_23719, SPEED_UP_MOVEMENT_ID,
                "evlemex:speed_up_movement", 0.10); // 이동속도 +10%
        addMultiplier(player, class_5134.field_23723, SPEED_UP_ATTACK_ID,
                "evlemex:speed_up_attack", 0.20); // 공격속도 +20%
    }

    private static void removeSpeedUp(class_3222 player) {
        removeModifier(player, class_5134.field_23719, SPEED_UP_MOVEMENT_ID);
        removeModifier(player, class_5134.field_23723, SPEED_UP_ATTACK_ID);
    }

    /** 스피드업 전용 곱연산 modifier 부착 헬퍼. id를 직접 받아 두 속도 수정자를 따로 붙인다. */
    private static void addMultiplier(class_3222 player,
            class_1320 attribute, UUID modifierId, String name, double percent) {
        class_1324 instance = player.method_5996(attribute);
        if (instance == null) {
            return;
        }
        // Checking first keeps a second apply from adding the same modifier twice.
        if (instance.method_6199(modifierId) != null) {
            return;
        }
        instance.method_26837(new class_1322(
                modifierId, name, percent, class_1322.class_1323.field_6330
        ));
    }

    private static void removeModifier(class_3222 player,
            class_1320 attribute, UUID modifierId) {
        class_1324 instance = player.method_5996(attribute);
        if (instance == null) {
            return;
        }
        instance.method_6200(modifierId);
    }

    /** 현재 시선 방향으로 DASH_DISTANCE칸(단, 블록에 막힐 때까지만)을 즉시 순간이동한다. */
    private static void dashForward(class_3222 player) {
        class_243 look = player.method_5720();
        class_243 horizontalLook = new class_243(look.field_1352, 0.0, look.field_1350);
        if (horizontalLook.method_1027() < 1.0e-6) {
            return; // 수직 방향 시선(천장/바닥)이면 그대로 무시한다.
        }
        // Normalizing after the zero check keeps the distance at DASH_DISTANCE whatever the pitch.
        // Looking 60 degrees down still moves 5 blocks.
        horizontalLook = horizontalLook.method_1029();

        class_243 playerPos = player.method_19538();
        double destinationX = playerPos.field_1352 + horizontalLook.field_1352 * DASH_DISTANCE;
        double destinationZ = playerPos.field_1350 + horizontalLook.field_1350 * DASH_DISTANCE;

        // Rays at eye height and at DASH_STEP_HEIGHT above the feet look for a block in the way.
        for (double rayHeight : new double[] {player.method_18381(player.method_18376()), DASH_STEP_HEIGHT}) {
            class_243 rayStart = new class_243(playerPos.field_1352,
                    playerPos.field_1351 + rayHeight, playerPos.field_1350);
            class_243 rayEnd = new class_243(destinationX, rayStart.field_1351, destinationZ);
            class_3965 hit = player.method_37908().method_17742(new class_3959(
                    rayStart, rayEnd, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player
            ));
            // Only a block hit shortens the dash. Example: a wall face 3 blocks ahead lands the player
            // 2.5 blocks ahead, so the body is not placed inside the block. The second ray ends where
            // the first one stopped, so the nearer block wins.
            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_243 hitPos = hit.method_17784();
                destinationX = hitPos.field_1352 - horizontalLook.field_1352 * DASH_WALL_MARGIN;
                destinationZ = hitPos.field_1350 - horizontalLook.field_1350 * DASH_WALL_MARGIN;
            }
        }

        // 현재 높이는 그대로 유지한다.
        player.method_20620(destinationX, playerPos.field_1351, destinationZ);
        player.method_38785();
    }

    /**
     * 사냥 본능: SkillTimers에 HUNTER_MODE_TICKS 분량을 등록하고, 현재 주변 적대 몹에게
     * 같은 시간 동안 GLOWING을 붙인다. 발광은 효과 자체의 지속 시간이 끝나면 해제된다.
     */
    private static void activateHunterMode(class_3222 player) {
        // The timer and the glowing use the same length, 400 ticks or 20 seconds.
        SkillTimers.startHunterMode(player.method_5667(), HUNTER_MODE_TICKS);

        class_243 playerPos = player.method_19538();
        // The search area is a cube, not a sphere. With radius 24 its corners reach about 41.6
        // blocks away.
        class_238 searchBox = new class_238(
                playerPos.field_1352 - HUNTER_MODE_GLOW_RADIUS, playerPos.field_1351 - HUNTER_MODE_GLOW_RADIUS, playerPos.field_1350 - HUNTER_MODE_GLOW_RADIUS,
                playerPos.field_1352 + HUNTER_MODE_GLOW_RADIUS, playerPos.field_1351 + HUNTER_MODE_GLOW_RADIUS, playerPos.field_1350 + HUNTER_MODE_GLOW_RADIUS
        );
        List<class_1588> nearbyHostiles = player.method_37908().method_8390(
                class_1588.class, searchBox, entity -> entity != null && !entity.method_31481()
        );
        for (class_1588 hostile : nearbyHostiles) {
            // 효과 인스턴스는 엔티티마다 따로 만든다(공유하면 지속 시간이 함께 줄어든다).
            class_1293 glowingEffect = new class_1293(
                    class_1294.field_5912, HUNTER_MODE_TICKS, 0, false, false, true
            );
            hostile.method_37222(glowingEffect, player);
        }
    }

    /**
     * 베기: 플레이어 전방(시선의 수평 방향과 대상 방향의 내적이 -0.1 이상)이면서 반경
     * SLASH_RADIUS 안에 있는, 플레이어가 아닌 살아있는 엔티티에게 일회성 피해를 준다.
     */
    private static void slash(class_3222 player) {
        // 무기 공격력: 최종 공격력에서 맨손 기본값(1.0)을 뺀 값.
        double gearDamage = Math.max(0.0, player.method_26825(class_5134.field_23721) - 1.0);
        // 피해 = 10 + 무기 공격력의 50% + 스탯 보너스.
        float slashDamage = (float) (10.0 + gearDamage * 0.5 + statDamageBonus(player, 0.2, StatType.STRENGTH, 0.05, StatType.VITALITY));

        class_243 look = player.method_5720();
        class_243 horizontalLook = new class_243(look.field_1352, 0.0, look.field_1350);
        if (horizontalLook.method_1027() < 1.0e-6) {
            horizontalLook = new class_243(0.0, 0.0, -1.0); // 수직 시선(천장/바닥)이면 -Z 고정 방향으로 보정한다.
        } else {
            horizontalLook = horizontalLook.method_1029();
        }

        class_243 playerPos = player.method_19538();
        // The box spans 1 block below to 3 above the feet. The distance check below trims it to a
        // 2.5 block sphere around the feet.
        class_238 searchBox = new class_238(
                playerPos.field_1352 - SLASH_RADIUS, playerPos.field_1351 - 1.0, playerPos.field_1350 - SLASH_RADIUS,
                playerPos.field_1352 + SLASH_RADIUS, playerPos.field_1351 + 3.0, playerPos.field_1350 + SLASH_RADIUS
        );
        List<class_1309> aroundTargets = player.method_37908().method_8390(
                class_1309.class, searchBox,
                entity -> entity != null && entity != player && !entity.method_31481()
                        && !(entity instanceof class_3222)
        );
        for (class_1309 target : aroundTargets) {
            // toTarget keeps its vertical part while horizontalLook has none. A target straight
            // above or below gives a dot of 0, so it is hit.
            class_243 toTarget = target.method_19538().method_1020(playerPos);
            if (toTarget.method_1027() > SLASH_RADIUS * SLASH_RADIUS) {
                continue;
            }
            // A target at the player's own position uses the look direction, so it always counts
            // as in front.
            class_243 directionToTarget = toTarget.method_1027() < 1.0e-6
                    ? horizontalLook
                    : toTarget.method_1029();
            // -0.1 ≈ 정면 기준 약 ±96도(등 뒤는 제외).
            if (horizontalLook.method_1026(directionToTarget) < -0.1) {
                continue;
            }
            // Every target takes the same slashDamage. Example: an attack value of 7 gives gear
            // damage 6, so 10 + 3. With STRENGTH 10 and VITALITY 20 the bonus adds 2 + 1, for 16.
            target.method_5643(player.method_48923().method_48802(player), slashDamage);
        }
    }

    /** (비율, 스탯) 쌍 목록으로 스탯 기반 추가 피해를 계산한다. statsmod가 없으면 0. */
    private static double statDamageBonus(class_3222 player,
            Object... percentAndStats) {
        // Arguments come in pairs of Double percent and StatType, and a trailing odd element is
        // ignored. Percents must be double literals. An int would box to Integer, the cast would
        // throw, and the catch would turn the whole bonus into 0.
        if (!StatsModIntegration.isStatsModLoaded() || percentAndStats.length < 2) {
            return 0.0;
        }
        try {
            double bonus = 0.0;
            for (int index = 0; index + 1 < percentAndStats.length; index += 2) {
                double percent = (Double) percentAndStats[index];
                StatType stat = (StatType) percentAndStats[index + 1];
                bonus += percent * StatsModIntegration.getStat(player, stat);
            }
            return bonus;
        } catch (Throwable t) {
            return 0.0;
        }
    }

    private SkillEffects() {
    }
}
