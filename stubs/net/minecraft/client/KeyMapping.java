// Stand-in for Minecraft's KeyMapping, the same game class as class_304 (KeyBinding), with
// Forge's constructor taking a key conflict context.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping extends class_304 {

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int key, String category) {
        super(name, class_3675.class_307.values()[type.ordinal()], key, category);
    }

    /** consumeClick */
    public boolean m_90859_() {
        return method_1436();
    }
}
