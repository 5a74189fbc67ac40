// Stand-in for Forge's RegisterCapabilitiesEvent (mod bus).
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {

    /** Nothing in the stand-in game asks whether a capability type is registered. */
    public <T> void register(Class<T> type) {
    }
}
