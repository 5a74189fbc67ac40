// Stand-in for Forge's IModBusEvent: marks an event that is posted on a mod's own bus only.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
