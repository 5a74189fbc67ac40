// Stand-in for Minecraft's EntityAttributeModifier (intermediary class_1322).
package net.minecraft;

import java.util.UUID;

/**
 * Unlike the game's modifier, which treats modifiers with the same id as equal, this stub keeps
 * identity equality.
 */
public class class_1322 {

    /** Operation */
    public enum class_1323 {
        /** ADDITION */
        field_6328,
        /** MULTIPLY_BASE */
        field_6330,
        /** MULTIPLY_TOTAL */
        field_6331
    }

    private final UUID id;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.operation = operation;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public class_1323 getOperation() {
        return operation;
    }
}
