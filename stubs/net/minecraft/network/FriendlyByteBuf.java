// Stand-in for Minecraft's FriendlyByteBuf, the same game class as class_2540 (PacketByteBuf).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.class_2540;

public class FriendlyByteBuf extends class_2540 {

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        super(source);
        this.source = source;
    }

    /**
     * Unlike Minecraft's, which returns a plain ByteBuf, this wraps the copy.
     */
    @Override
    public FriendlyByteBuf copy() {
        return new FriendlyByteBuf(source.copy());
    }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        method_10817(value);
        return this;
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return method_10818(type);
    }
}
