/*
 * Checks, without the mixin runtime, that every @Inject handler of the first mixin class listed in
 * the first mixin config named by fabric.mod.json reaches a real method. The chain runs
 * fabric.mod.json to the config, the config to the mixin class and the refmap, and the refmap's
 * entry for the handler's target to an owner class, method name and descriptor. The target is then
 * looked up by reflection and the handler's leading parameters compared with it.
 */
package com.evlemex.mixin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;

class LivingEntityMixinTest {

    private static JsonObject read(String resource) {
        // A resource that is not found gives a null stream, and the reader throws.
        return JsonParser.parseReader(new InputStreamReader(
                LivingEntityMixinTest.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static String descriptor(Method method) {
        // Builds a JVM descriptor such as (FLjava/lang/String;)V from the return and parameter
        // types.
        return MethodType.methodType(method.getReturnType(), method.getParameterTypes()).toMethodDescriptorString();
    }

    /** The mixin runtime does not run here, so follow fabric.mod.json to the target the refmap names. */
    @Test
    void theInjectionReachesModifyAppliedDamageThroughConfigAndRefmap() throws Exception {
        JsonObject config = read(read("fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        Class<?> mixin = Class.forName(config.get("package").getAsString() + "."
                + config.getAsJsonArray("mixins").get(0).getAsString());
        JsonObject refmap = read(config.get("refmap").getAsString()).getAsJsonObject("mappings")
                .getAsJsonObject(mixin.getName().replace('.', '/'));
        int injections = 0;
        for (Method handler : mixin.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null) {
                continue;
            }
            // Only the first target in method() is checked; a name the refmap does not map gives
            // null here and throws.
            String target = refmap.get(inject.method()[0]).getAsString();
            // For a target "Lpkg/Owner;name(F)V" the owner is pkg.Owner, between the L and the
            // semicolon, and the name sits between the semicolon and the parenthesis.
            Class<?> owner = Class.forName(target.substring(1, target.indexOf(';')).replace('/', '.'));
            String name = target.substring(target.indexOf(';') + 1, target.indexOf('('));
            // endsWith compares parameters and return type together; no match makes orElseThrow
            // fail the test.
            Method found = Arrays.stream(owner.getDeclaredMethods())
                    .filter(m -> m.getName().equals(name) && target.endsWith(descriptor(m)))
                    .findFirst().orElseThrow();
            // The handler's extra trailing parameters are cut to the target's count; a handler
            // with fewer is padded with nulls and fails.
            assertArrayEquals(found.getParameterTypes(),
                    Arrays.copyOf(handler.getParameterTypes(), found.getParameterCount()));
            injections++;
        }
        // At least one handler must exist, or the loop would check nothing.
        assertTrue(injections > 0);
    }
}
