// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the player on the server.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1309 {

    public class_3222(class_3218 world, UUID uuid, double x, double y, double z) {
        super(world, uuid, x, y, z);
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) world;
    }
}
