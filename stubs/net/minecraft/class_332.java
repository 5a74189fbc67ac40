// Stand-in for Minecraft's DrawContext (intermediary class_332): records what is drawn, so the
// host can read it back, in place of rendering it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {

    /** A text drawn with its left edge at x and its top at y. */
    public record Text(String text, int x, int y, int color) { }

    /** A filled rectangle. */
    public record Fill(int x1, int y1, int x2, int y2, int color) { }

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String shown = text.getString();
        texts.add(new Text(shown, centerX - renderer.method_1727(shown) / 2, y, color));
    }

    /** drawTextWithShadow; returns the x where the text ends */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return drawText(renderer, text.getString(), x, y, color);
    }

    /** drawTextWithShadow for a wrapped line */
    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return drawText(renderer, text.text(), x, y, color);
    }

    protected int drawText(class_327 renderer, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
        return x + renderer.method_1727(text);
    }
}
