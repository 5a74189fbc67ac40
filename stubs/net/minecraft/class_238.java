// Stand-in for Minecraft's Box (intermediary class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {

    private final double minX;
    private final double minY;
    private final double minZ;
    private final double maxX;
    private final double maxY;
    private final double maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    /** Whether the point lies in the box, edges included. */
    public boolean contains(class_243 p) {
        return p.field_1352 >= minX && p.field_1352 <= maxX && p.field_1351 >= minY && p.field_1351 <= maxY
                && p.field_1350 >= minZ && p.field_1350 <= maxZ;
    }
}
