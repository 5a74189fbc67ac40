// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a netty byte buffer with the
// game's var-int and enum encodings.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {

    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /** A copy of the readable bytes, as the receiving side of a connection gets them. */
    public class_2540 copy() {
        return new class_2540(buf.copy());
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    /** writeVarInt: seven bits a byte, low bits first, the high bit set on all but the last. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            byte next = buf.readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    /** writeEnumConstant: the constant's ordinal as a var-int */
    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    /** readEnumConstant: an ordinal outside the enum throws */
    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public int readInt() {
        return buf.readInt();
    }
}
