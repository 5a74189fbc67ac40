/*
 * Registers OPEN_SKILLS_GUI on the mod bus, client side only: this is the mapping KeyInputHandler
 * polls each tick.
 */
package com.evlemex.client.keybind;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Adds the mod's key mappings to the game's controls. */
@Mod.EventBusSubscriber(modid = "evlemex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyMappingRegistration {

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ModKeybinds.OPEN_SKILLS_GUI);
    }
}
