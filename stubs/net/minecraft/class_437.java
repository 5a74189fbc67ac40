// Stand-in for Minecraft's Screen (intermediary class_437): keeps its buttons, hands a click to
// the button under it, draws the buttons, and closes on Escape.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {

    /** title */
    protected final class_2561 field_22785;
    /** width and height, in GUI-scaled pixels */
    public int field_22789;
    public int field_22790;
    /** client */
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;

    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): sizes the screen, then builds its widgets. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    /** init: adds the widgets; nothing by default. */
    protected void method_25426() {
    }

    /** clearAndInit */
    protected void method_41843() {
        buttons.clear();
        method_25426();
    }

    /** addDrawableChild */
    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    /** mouseClicked: the first button under the pointer takes the click. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_4185 widget : List.copyOf(buttons)) {
            if (widget.method_25402(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    /** keyPressed: Escape closes the screen. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            field_22787.method_1507(null);
            return true;
        }
        return false;
    }

    /** render: draws the buttons. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 widget : buttons) {
            widget.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground: dims the whole screen. */
    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }
}
