// Stand-in for Minecraft's AttributeInstance, the same game class as class_1324: its value follows
// its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

import net.minecraft.class_1324;

public class AttributeInstance extends class_1324 {

    public AttributeInstance(Attribute attribute) {
        super(attribute);
    }

    /** addPermanentModifier */
    public void m_22125_(AttributeModifier modifier) {
        method_26837(modifier);
    }

    /** removeModifier */
    public void m_22120_(UUID id) {
        method_6200(id);
    }

    /** getValue */
    public double m_22135_() {
        return method_6194();
    }
}
