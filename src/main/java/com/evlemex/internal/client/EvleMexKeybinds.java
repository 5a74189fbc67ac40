package com.evlemex.internal.client;

import com.evlemex.internal.network.NetworkConstants;
import com.evlemex.internal.skill.PlayerSkillData;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Registers client-side key bindings and the tick handler that drives them.
 * <p>
 * Key bindings:
 * <ul>
 *   <li>{@code K} — open the SkillScreen</li>
 *   <li>{@code Z / X / C / V / B} — fire slot 1-5 of the active skill bar</li>
 * </ul>
 * Each slot keybind sends an {@link NetworkConstants#ACTIVATE_SKILL} packet
 * to the server.
 * <p>
 * Key presses are polled in an {@link ClientTickEvents#END_CLIENT_TICK} listener.
 */
public final class EvleMexKeybinds {

    /**
     * Both fields are set only in register(), which also installs the tick listener, so
     * onClientTick never sees them unset.
     */
    private static class_304 openSkillsScreen;
    // slots 0-4 correspond to active-skill slot indices
    private static final class_304[] skillKeybinds = new class_304[PlayerSkillData.SLOT_COUNT];

    public static void register() {
        openSkillsScreen = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.evlemex.open_screen",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "key.categories.evlemex"
        ));

        // Z / X / C / V / B — one key per active-skill slot (slots 0-4)
        int[] defaultKeys = {
                GLFW.GLFW_KEY_Z,
                GLFW.GLFW_KEY_X,
                GLFW.GLFW_KEY_C,
                GLFW.GLFW_KEY_V,
                GLFW.GLFW_KEY_B,
        };
        // i is the 0-based slot sent to the server. The lang key uses i + 1, so
        // "key.evlemex.skill_1" fires slot 0.
        for (int i = 0; i < PlayerSkillData.SLOT_COUNT; i++) {
            skillKeybinds[i] = KeyBindingHelper.registerKeyBinding(new class_304(
                    "key.evlemex.skill_" + (i + 1),
                    class_3675.class_307.field_1668,
                    defaultKeys[i],
                    "key.categories.evlemex"
            ));
        }

        ClientTickEvents.END_CLIENT_TICK.register(EvleMexKeybinds::onClientTick);
    }

    private static void onClientTick(class_310 client) {
        // Each while loop drains every press queued this tick. Presses made while a screen is open
        // are consumed and dropped rather than replayed later.
        while (openSkillsScreen.method_1436()) {
            if (client.field_1755 == null) {
                client.method_1507(new SkillScreen());
            }
        }
        for (int i = 0; i < PlayerSkillData.SLOT_COUNT; i++) {
            while (skillKeybinds[i].method_1436()) {
                if (client.field_1755 == null) {
                    sendActivate(i);
                }
            }
        }
    }

    private static void sendActivate(int slot) {
        // The payload is only the slot index; the client never names the skill itself.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10804(slot);
        ClientPlayNetworking.send(NetworkConstants.ACTIVATE_SKILL, buf);
    }

    private EvleMexKeybinds() {}
}
