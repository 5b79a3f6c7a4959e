/*
 * Frames each outbound ByteBuf by writing its readable length as a base-128 varint (low 7 bits
 * first, high bit set on every byte but the last) and then the bytes. It keeps no state, which
 * lets it be marked sharable across channels.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * A {@link MessageEncoder} that prepends a varint of the encoded message's length before writing the message.
 */

@ChannelHandler.Sharable
public class VarintLengthEncoder extends MessageToByteEncoder<ByteBuf> {

    @Override
    public void encode(ChannelHandlerContext context, ByteBuf input, ByteBuf output) throws Exception {
        final int writerIndex = input.readableBytes();
        final int _1stepCount  = varintSize(writerIndex);
        // Reserves room for the prefix and the payload in one step instead of growing the buffer
        // twice.
        output.ensureWritable(writerIndex + _1stepCount);

        writeVarint(output, writerIndex);
        // Copies from an absolute index, so this call does not move input's reader index.
        output.writeBytes(input, input.readerIndex(), writerIndex);
    }

    public static void writeVarint(ByteBuf buffer, final int value) {
        int val = value;
        // For example, 300 writes (300 & 0x7F) | 0x80 = 0xAC, shifts to 2 and ends with 0x02; the
        // unsigned shift makes negative values end after five bytes.
        while ((val & ~0x7F) != 0) {
            buffer.writeByte((val & 0x7F) | 0x80);
            val >>>= 7;
        }

        buffer.writeByte(val);
    }

    /**
     * Counts the 7-bit groups writeVarint emits: 300 has bits above bit 6 but none above bit 13,
     * so it needs 2 bytes; any negative value needs 5.
     */
    public static int varintSize(final int value) {
        if ((value & (0xFFFFFFFF << 7)) == 0) {
            return 1;
        }
        if ((value & (0xFFFFFFFF << 14)) == 0) {
            return 2;
        }
        if ((value & (0xFFFFFFFF << 21)) == 0) {
            return 3;
        }
        if ((value & (0xFFFFFFFF << 28)) == 0) {
            return 4;
        }
        return 5;
    }

}
