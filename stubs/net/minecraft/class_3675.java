// Stand-in for Minecraft's InputUtil (intermediary class_3675): the kinds of key input.
package net.minecraft;

public final class class_3675 {

    /** Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668,
        /** SCANCODE */
        field_1671,
        /** MOUSE */
        field_1672
    }

    private class_3675() {
    }
}
