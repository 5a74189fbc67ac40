// Stand-in for Minecraft's DamageSources (intermediary class_8109): makes damage sources.
package net.minecraft;

public class class_8109 {

    /** playerAttack */
    public class_1282 method_48802(class_3222 attacker) {
        return new class_1282(attacker);
    }
}
