// Stand-in for Minecraft's HitResult (intermediary class_239): what a raycast met, and where.
package net.minecraft;

public abstract class class_239 {

    /** Type */
    public enum class_240 {
        MISS,
        /** BLOCK */
        field_1332
    }

    private final class_240 type;
    private final class_243 pos;

    protected class_239(class_240 type, class_243 pos) {
        this.type = type;
        this.pos = pos;
    }

    /** getType */
    public class_240 method_17783() {
        return type;
    }

    /** getPos */
    public class_243 method_17784() {
        return pos;
    }
}
