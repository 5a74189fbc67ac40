// Stand-in for Forge's NetworkRegistry: makes the game's channels.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {

    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    /** Both sides of the stand-in game run this same code, so their versions always agree. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel();
        CHANNELS.add(channel);
        return channel;
    }

    /** Forgets every channel's messages, as a fresh start of the game does. */
    public static void reset() {
        CHANNELS.forEach(SimpleChannel::reset);
    }

    private NetworkRegistry() {
    }
}
