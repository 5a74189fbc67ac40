// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the one client of the
// stand-in game, with a GUI-scaled window, the open screen and a font. Work handed to execute
// runs at once, since the stand-in game runs on one thread.
package net.minecraft;

public class class_310 {

    private static class_310 instance;

    /** currentScreen */
    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** The client's connection to the server (getNetworkHandler), set when the player joins. */
    public class_634 networkHandler;

    private final int scaledWidth;
    private final int scaledHeight;

    public class_310(int scaledWidth, int scaledHeight) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** setScreen: sizes and builds the new screen; null closes the open one. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, scaledWidth, scaledHeight);
        }
    }
}
