// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the effects the mod uses.
package net.minecraft;

public final class class_1294 {

    /** GLOWING */
    public static final class_1291 field_5912 = new class_1291("glowing");

    private class_1294() {
    }
}
