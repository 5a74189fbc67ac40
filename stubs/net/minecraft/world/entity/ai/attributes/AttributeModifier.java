// Stand-in for Minecraft's AttributeModifier, the same game class as class_1322.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

import net.minecraft.class_1322;

public class AttributeModifier extends class_1322 {

    /** In the order of class_1322.class_1323. */
    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        super(id, name, amount, class_1322.class_1323.values()[operation.ordinal()]);
    }
}
