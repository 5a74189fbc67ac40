// Stand-in for Fabric API's KeyBindingHelper: adds a key binding to the game's controls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {

    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.register(binding);
        return binding;
    }

    private KeyBindingHelper() {
    }
}
