// Stand-in for Forge's RegisterKeyMappingsEvent (mod bus): adds key mappings to the game's controls.
package net.minecraftforge.client.event;

import net.minecraft.class_304;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {

    public void register(KeyMapping key) {
        class_304.register(key);
    }
}
