// Stand-in for Minecraft's GuiGraphics, the same game class as class_332 (DrawContext): records
// what is drawn.
package net.minecraft.client.gui;

import net.minecraft.class_332;
import net.minecraft.network.chat.Component;

public class GuiGraphics extends class_332 {

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        method_25294(x1, y1, x2, y2, color);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        method_27534(font, text, centerX, y, color);
    }

    /** drawString; returns the x where the text ends */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawText(font, text.getString(), x, y, color);
    }
}
