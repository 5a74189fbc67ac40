// Stand-in for Minecraft's EntityAttributeInstance (intermediary class_1324): an entity's value of
// one attribute, which follows its modifiers: the base plus every ADDITION, times 1 plus the sum
// of the MULTIPLY_BASE values, times 1 plus each MULTIPLY_TOTAL value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {

    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private final double baseValue;

    public class_1324(class_1320 attribute) {
        this.baseValue = attribute.getDefaultValue();
    }

    /** getModifier */
    public class_1322 method_6199(UUID id) {
        return modifiers.get(id);
    }

    /** addPersistentModifier: a modifier whose id is already applied is refused, as in the game. */
    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.getId(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** removeModifier */
    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    /** getValue */
    public double method_6194() {
        double base = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.getOperation() == class_1322.class_1323.field_6328) {
                base += modifier.getValue();
            }
        }
        double value = base;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.getOperation() == class_1322.class_1323.field_6330) {
                value += base * modifier.getValue();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.getOperation() == class_1322.class_1323.field_6331) {
                value *= 1.0 + modifier.getValue();
            }
        }
        return value;
    }
}
