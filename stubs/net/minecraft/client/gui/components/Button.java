// Stand-in for Minecraft's Button, the same game class as class_4185 (ButtonWidget).
package net.minecraft.client.gui.components;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.network.chat.Component;

public class Button extends class_4185 {

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    /** Builds through class_4185's builder, so both share its defaults. */
    public static class Builder {
        private final class_4185.class_4241 press;
        private final class_4185.class_7840 builder;

        /**
         * This constructor is package-private here, while Minecraft's Button.Builder constructor
         * is public, so outside this package only m_253074_ builds one.
         */
        Builder(Component message, OnPress onPress) {
            press = button -> onPress.onPress((Button) button);
            builder = class_4185.method_46430(message, press);
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) {
            builder.method_46434(x, y, width, height);
            return this;
        }

        /** build */
        public Button m_253136_() {
            class_4185 built = builder.method_46431();
            return new Button(built.x, built.y, built.width, built.height, built.method_25369(), press);
        }
    }

    private Button(int x, int y, int width, int height, class_2561 message, class_4241 press) {
        super(x, y, width, height, message, press);
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }
}
