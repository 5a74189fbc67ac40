// Stand-in for Forge's Capability: the one key for a type of capability data.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {

    Capability() {
    }
}
