// Stand-in for Mojang's InputConstants (class_3675, InputUtil): the kinds of key input.
package com.mojang.blaze3d.platform;

public final class InputConstants {

    /** In the order of class_3675.class_307. */
    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }

    private InputConstants() {
    }
}
