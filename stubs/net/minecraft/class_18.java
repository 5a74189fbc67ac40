// Stand-in for Minecraft's PersistentState (intermediary class_18): saved world data that is
// written when marked dirty.
package net.minecraft;

public abstract class class_18 {

    private boolean dirty;

    /** markDirty */
    public void method_80() {
        dirty = true;
    }

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt);

    /** The state written out if it changed since the last save, else null. */
    class_2487 saveIfDirty() {
        if (!dirty) {
            return null;
        }
        dirty = false;
        return method_75(new class_2487());
    }
}
