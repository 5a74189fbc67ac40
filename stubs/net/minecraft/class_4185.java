// Stand-in for Minecraft's ButtonWidget (intermediary class_4185): a labelled rectangle that runs
// its action when clicked with the left button inside it.
package net.minecraft;

public class class_4185 {

    /** PressAction */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }

    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private final class_2561 message;
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    /** mouseClicked: edges excluded on the right and bottom, as in the game. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean inside = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        if (button != 0 || !inside) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    /** render: the button's face and its centred label. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF555555);
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
