/*
 * For each message, the marshaller is started on an output over the outbound ByteBuf, given the
 * object, then finished and closed, in that order. The only state held is the provider, so one
 * instance can sit in several pipelines, as @Sharable allows.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.codec.marshalling.MarshallerProvider;

import org.jboss.marshalling.Marshaller;

/**
 * Writes each message with a JBoss Marshalling {@link Marshaller} obtained for the channel context.
 */
@ChannelHandler.Sharable
public class MarshallingEncoder extends MessageToByteEncoder<Object> {

    private final MarshallerProvider marshallerFactory;

    public MarshallingEncoder(MarshallerProvider marshallerFactory) {
        this.marshallerFactory = marshallerFactory;
    }

    @Override
    public void encode(ChannelHandlerContext context, Object object, ByteBuf out) throws Exception {
        Marshaller marshaller = marshallerFactory.getMarshaller(context);
        marshaller.start(new ChannelBufferByteOutput(out));
        marshaller.writeObject(object);
        marshaller.finish();
        marshaller.close();
    }
}
