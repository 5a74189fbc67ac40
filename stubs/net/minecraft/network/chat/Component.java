// Stand-in for Minecraft's Component, the same game class as class_2561 (Text).
package net.minecraft.network.chat;

import net.minecraft.class_2561;

public interface Component extends class_2561 {

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }
}
