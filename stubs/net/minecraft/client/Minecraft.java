// Stand-in for Minecraft's Minecraft, the same game class as class_310 (MinecraftClient), with
// Forge's names for the player and the open screen.
package net.minecraft.client;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;

public class Minecraft extends class_310 {

    /** player */
    public LocalPlayer f_91074_;
    /** screen: always the same as field_1755 */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** The client's connection to the server, while it has one. */
    public Connection connection;

    public Minecraft(int scaledWidth, int scaledHeight) {
        super(scaledWidth, scaledHeight);
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return (Minecraft) method_1551();
    }

    /** setScreen */
    public void m_91152_(Screen screen) {
        method_1507(screen);
    }

    @Override
    public void method_1507(class_437 screen) {
        super.method_1507(screen);
        f_91080_ = (Screen) field_1755;
    }
}
