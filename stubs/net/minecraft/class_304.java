// Stand-in for Minecraft's KeyBinding (intermediary class_304): counts the presses of its key
// once registered with the game's controls, and hands them out one at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    private static final List<class_304> REGISTERED = new ArrayList<>();

    private final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** Adds a binding to the game's controls, where key presses reach it. */
    public static void register(class_304 binding) {
        REGISTERED.add(binding);
    }

    /** Empties the controls, as a fresh start of the game does. */
    public static void reset() {
        REGISTERED.clear();
    }

    /** A key press: counted by every registered binding on that key. */
    public static void onKeyPressed(int keyCode) {
        for (class_304 binding : REGISTERED) {
            if (binding.keyCode == keyCode) {
                binding.timesPressed++;
            }
        }
    }

    /** wasPressed: takes one counted press, if there is one. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
