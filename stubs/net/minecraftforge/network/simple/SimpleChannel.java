// Stand-in for Forge's SimpleChannel: encodes a message with its index into a byte buffer, and the
// other side decodes a copy and hands it to the message's handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { }

    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    /** Sends from the client to the player its connection serves. */
    public <M> void sendToServer(M message) {
        sendTo(message, Minecraft.m_91087_().connection, NetworkDirection.PLAY_TO_SERVER);
    }

    /** Sends over a connection; one the client has left carries nothing. */
    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        if (connection != Minecraft.m_91087_().connection) {
            return;
        }
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.method_10804(sent.index);
        sent.encoder.accept(message, buf);

        FriendlyByteBuf received = buf.copy();
        Message<Object> handled = (Message<Object>) byIndex.get(received.method_10816());
        Object decoded = handled.decoder.apply(received);
        NetworkEvent.Context context = new NetworkEvent.Context(
                direction == NetworkDirection.PLAY_TO_SERVER ? connection.listener.player : null);
        handled.handler.accept(decoded, () -> context);
    }

    public void reset() {
        byType.clear();
        byIndex.clear();
    }
}
