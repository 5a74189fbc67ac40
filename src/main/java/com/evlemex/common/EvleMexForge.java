package com.evlemex.common;

import com.evlemex.common.network.ModNetwork;

import net.minecraftforge.fml.common.Mod;

/** Forge entry point; the event handlers register themselves as {@code @Mod.EventBusSubscriber}s. */
@Mod("evlemex")
public class EvleMexForge {

    public EvleMexForge() {
        ModNetwork.register();
    }
}
