// Stand-in for Fabric API's ClientPlayNetworking: the client's packet receivers by channel, and
// sending to the server end of the client's connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }

    /** False when the channel already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** The server gets a copy of the buffer. */
    public static void send(class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.receive(class_310.method_1551().networkHandler.serverEnd, channel, buf.copy());
    }

    /** A packet arriving at the client; one on a channel without a receiver is dropped. */
    public static void receive(class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        class_310 client = class_310.method_1551();
        if (receiver != null) {
            receiver.receive(client, client.networkHandler, buf, ClientPlayNetworking::send);
        }
    }

    public static void reset() {
        RECEIVERS.clear();
    }

    private ClientPlayNetworking() {
    }
}
