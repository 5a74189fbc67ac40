// Stand-in for Minecraft's Screen, the same game class as class_437: Forge's names on the shared
// screen, which keeps the buttons, hands clicks to them and closes on Escape.
package net.minecraft.client.gui.screens;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen extends class_437 {

    /** width and height */
    public int f_96543_;
    public int f_96544_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;

    protected Screen(Component title) {
        super(title);
    }

    @Override
    public void method_25423(class_310 client, int width, int height) {
        f_96541_ = (Minecraft) client;
        f_96547_ = f_96541_.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        super.method_25423(client, width, height);
    }

    @Override
    protected final void method_25426() {
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** addRenderableWidget */
    protected <T extends class_4185> T m_142416_(T widget) {
        return method_37063(widget);
    }

    @Override
    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        m_88315_((GuiGraphics) context, mouseX, mouseY, delta);
    }

    /** render: draws the widgets. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {
        method_25420(graphics);
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    @Override
    public final boolean method_25421() {
        return m_7043_();
    }
}
