package com.evlemex.mixin;

import com.evlemex.internal.skill.SkillTimers;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 헌터 모드 — 적대적 몹 대상 피해 +25%.
 *
 * <p>{@code LivingEntity#modifyAppliedDamage} 의 반환값을 가공한다.
 * 공격자가 플레이어이고 헌터 모드가 활성화된 경우에만 적용한다.
 * PvP(피해 대상이 플레이어)는 포함하지 않는다.</p>
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * Multiplier applied to the final damage, so 8.0 becomes 10.0.
     */
    private static final float HUNTER_MODE_DAMAGE_BONUS = 1.25f;

    /**
     * At RETURN this scales the value modifyAppliedDamage already computed, not the incoming
     * amount; cancellable must stay true or setReturnValue fails.
     */
    @Inject(
            method = "modifyAppliedDamage",
            at = @At("RETURN"),
            cancellable = true
    )
    private void evlemex$hunterModeDamage(
            class_1282 source,
            float amount,
            CallbackInfoReturnable<Float> cir
    ) {
        // 공격자가 플레이어인지 확인
        class_1297 attacker = source.method_5529();
        // A null attacker fails instanceof too, so sourceless damage passes through unchanged.
        if (!(attacker instanceof class_3222 player)) return;

        // 헌터 모드 활성 검사
        if (!SkillTimers.isHunterModeActive(player.method_5667())) return;

        // 대상이 적대적 몹인지 확인
        if (!((Object) this instanceof class_1588)) return;

        // 피해 +25%
        cir.setReturnValue(cir.getReturnValue() * HUNTER_MODE_DAMAGE_BONUS);
    }
}
