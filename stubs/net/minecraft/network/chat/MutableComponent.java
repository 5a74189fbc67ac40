// Stand-in for Minecraft's MutableComponent (class_5250, MutableText): styles are not drawn.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.class_5250;

public class MutableComponent extends class_5250 implements Component {

    MutableComponent(String content, boolean translatable) {
        super(content, translatable, new Object[0]);
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting style) {
        return this;
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        method_10852(sibling);
        return this;
    }
}
