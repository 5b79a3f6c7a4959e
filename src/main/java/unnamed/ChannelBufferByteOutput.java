package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;

import org.jboss.marshalling.ByteOutput;

/**
 * JBoss Marshalling output into a netty ByteBuf (netty's own class of this name is package-private).
 */
public class ChannelBufferByteOutput extends ByteBufOutputStream implements ByteOutput {

    public ChannelBufferByteOutput(ByteBuf buffer) {
        super(buffer);
    }
}
