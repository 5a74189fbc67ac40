// Stand-in for Minecraft's EntityAttribute (intermediary class_1320): a named attribute and the
// base value an entity starts with.
package net.minecraft;

public class class_1320 {

    private final String translationKey;
    private final double defaultValue;

    public class_1320(String translationKey, double defaultValue) {
        this.translationKey = translationKey;
        this.defaultValue = defaultValue;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
