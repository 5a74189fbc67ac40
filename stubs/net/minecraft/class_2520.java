// Stand-in for Minecraft's NbtElement (intermediary class_2520): an NBT value with its type id.
package net.minecraft;

public interface class_2520 {

    /** 8 a string, 9 a list, 10 a compound. */
    byte getType();
}
