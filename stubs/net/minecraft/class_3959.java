// Stand-in for Minecraft's RaycastContext (intermediary class_3959): the segment a raycast
// follows. The stand-in world has only full solid blocks, so the shape and fluid kinds change nothing.
package net.minecraft;

public class class_3959 {

    /** ShapeType */
    public enum class_3960 {
        /** COLLIDER */
        field_17558
    }

    /** FluidHandling */
    public enum class_242 {
        /** NONE */
        field_1348
    }

    public final class_243 start;
    public final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluids, class_1297 entity) {
        this.start = start;
        this.end = end;
    }
}
