// Stand-in for Minecraft's Font, the same game class as class_327 (TextRenderer).
package net.minecraft.client.gui;

import net.minecraft.class_327;

public class Font extends class_327 {

    /** width */
    public int m_92895_(String text) {
        return method_1727(text);
    }
}
