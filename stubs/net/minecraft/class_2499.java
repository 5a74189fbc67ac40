// Stand-in for Minecraft's NbtList (intermediary class_2499): a list of NBT elements of one type.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {

    /** getString: "" when the element is no string. */
    public String method_10608(int index) {
        return get(index) instanceof class_2519 string ? string.value() : "";
    }

    /** getCompound: an empty compound when the element is no compound. */
    public class_2487 method_10602(int index) {
        return get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    @Override
    public byte getType() {
        return 9;
    }
}
