// Stand-in for Minecraft's HostileEntity (intermediary class_1588): a hostile mob.
package net.minecraft;

import java.util.UUID;

public class class_1588 extends class_1309 {

    public class_1588(class_1937 world, double x, double y, double z) {
        super(world, UUID.randomUUID(), x, y, z);
    }
}
