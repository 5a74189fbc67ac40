// Stand-in for Minecraft's Entity (intermediary class_1297): a position, a look direction and the
// world it is in.
package net.minecraft;

import java.util.UUID;

public class class_1297 {

    protected final class_1937 world;
    private final UUID uuid;
    public double x;
    public double y;
    public double z;
    /** In degrees. */
    public float yaw;
    public float pitch;
    private boolean removed;

    public class_1297(class_1937 world, UUID uuid, double x, double y, double z) {
        this.world = world;
        this.uuid = uuid;
        method_20620(x, y, z);
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getPos */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** requestTeleport */
    public void method_20620(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** onLanding: resets the fall distance, which the stand-in world never builds up. */
    public void method_38785() {
    }

    /** getRotationVector: the unit look vector from yaw and pitch. */
    public class_243 method_5720() {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad),
                Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /** getPose */
    public class_4050 method_18376() {
        return class_4050.STANDING;
    }

    /** getEyeHeight: a standing player's. */
    public float method_18381(class_4050 pose) {
        return 1.62f;
    }

    /** getDamageSources */
    public class_8109 method_48923() {
        return new class_8109();
    }

    /** isRemoved */
    public boolean method_31481() {
        return removed;
    }

    /** Takes the entity out of its world. */
    public void remove() {
        removed = true;
        world.entities.remove(this);
    }
}
