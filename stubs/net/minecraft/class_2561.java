// Stand-in for Minecraft's Text (intermediary class_2561): literal and translatable texts.
package net.minecraft;

public interface class_2561 {

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(key, true, new Object[0]);
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, true, args);
    }

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, false, new Object[0]);
    }

    /** The text as shown: translated, with every appended sibling after it. */
    String getString();
}
