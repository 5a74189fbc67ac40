// Stand-in for Fabric API's ServerPlayNetworking: the server's packet receivers by channel, and
// sending to the one client of the stand-in game.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf,
                PacketSender responseSender);
    }

    /** False when the channel already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** The player's client gets a copy of the buffer. */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.receive(channel, buf.copy());
    }

    /** A packet arriving at the server end of a connection; one on a channel without a receiver is dropped. */
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        class_3222 player = handler.field_14140;
        if (receiver != null) {
            receiver.receive(player.method_51469().method_8503(), player, handler, buf, (c, b) -> send(player, c, b));
        }
    }

    public static void reset() {
        RECEIVERS.clear();
    }

    private ServerPlayNetworking() {
    }
}
