package com.evlemex;

import com.evlemex.internal.client.ClientPacketHandler;
import com.evlemex.internal.client.EvleMexKeybinds;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client-side entry point for EvleMex.
 * Registers client-only hooks: receivers for server→client sync packets
 * and the keybind/tick handler defined in {@link EvleMexKeybinds}.
 */
public class EvleMexClient implements ClientModInitializer {

    /**
     * Both calls register global client-only handlers: the sync receiver that fills
     * ClientSkillCache, and the key bindings with their tick listener.
     */
    @Override
    public void onInitializeClient() {
        ClientPacketHandler.register();
        EvleMexKeybinds.register();
    }
}
