// Stand-in for Minecraft's Attribute, the same game class as class_1320 (EntityAttribute).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.class_1320;

public class Attribute extends class_1320 {

    public Attribute(String descriptionId, double defaultValue) {
        super(descriptionId, defaultValue);
    }
}
