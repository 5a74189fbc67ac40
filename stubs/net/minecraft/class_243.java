// Stand-in for Minecraft's Vec3d (intermediary class_243): an immutable 3D vector.
package net.minecraft;

public class class_243 {

    /** x */
    public final double field_1352;
    /** y */
    public final double field_1351;
    /** z */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    /** lengthSquared */
    public double method_1027() {
        return method_1026(this);
    }

    /** normalize: a near-zero vector becomes zero. */
    public class_243 method_1029() {
        double length = Math.sqrt(method_1027());
        return length < 1.0e-4 ? new class_243(0, 0, 0)
                : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }

    /** subtract */
    public class_243 method_1020(class_243 other) {
        return new class_243(field_1352 - other.field_1352, field_1351 - other.field_1351, field_1350 - other.field_1350);
    }

    /** dotProduct */
    public double method_1026(class_243 other) {
        return field_1352 * other.field_1352 + field_1351 * other.field_1351 + field_1350 * other.field_1350;
    }
}
