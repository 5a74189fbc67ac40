// Stand-in for Minecraft's LivingEntity (intermediary class_1309): attributes, health and status
// effects. Damage lowers health; at 0 the entity dies and leaves its world.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1309 extends class_1297 {

    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    public final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;

    public class_1309(class_1937 world, UUID uuid, double x, double y, double z) {
        super(world, uuid, x, y, z);
        health = method_6063();
    }

    /** getAttributeInstance: each attribute starts at its base value. */
    public class_1324 method_5996(class_1320 attribute) {
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    /** getAttributeValue */
    public double method_26825(class_1320 attribute) {
        return method_5996(attribute).method_6194();
    }

    /** getMaxHealth */
    public float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    /** getHealth: cut down to the max health when that fell. */
    public float method_6032() {
        return health = Math.min(health, method_6063());
    }

    /** damage */
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481()) {
            return false;
        }
        health = Math.max(0, method_6032() - method_6036(source, amount));
        if (health == 0) {
            remove();
        }
        return true;
    }

    /** modifyAppliedDamage: the damage after armor and effects, of which the stand-in has none. */
    protected float method_6036(class_1282 source, float amount) {
        return amount;
    }

    /** addStatusEffect: replaces a running instance of the same effect. */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        effects.put(effect.effect, effect);
        return true;
    }

    /** Counts each status effect down one tick, dropping the ended ones. */
    public void tickEffects() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
