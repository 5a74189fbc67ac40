// Stand-in for Forge's RegisterCapabilitiesEvent (mod bus).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {

    /** Nothing in the stand-in game asks whether a capability type is registered. */
    public <T> void register(Class<T> type) {
    }
}
