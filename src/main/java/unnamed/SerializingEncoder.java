package unnamed;

import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes each message with Java serialization, prefixed by its 4-byte length.
 */
@ChannelHandler.Sharable
public class SerializingEncoder extends MessageToByteEncoder<Serializable> {

    private final static byte[] lengthPlaceholder = new byte[4];

    @Override
    public void encode(ChannelHandlerContext context, Serializable object, ByteBuf out) throws Exception {
        int sPos = out.i6();
        ByteBufOutputStream os = new ByteBufOutputStream(out);
        ObjectOutputStream oos = null;
        try {
            // The 4 bytes go first so they can be overwritten once the serialized size is known.
            os.write(lengthPlaceholder);
            oos = new CompactObjectOutputStream(os);
            oos.writeObject(object);
            oos.flush();
        } finally {
            // Closing the object stream also closes os; os is closed directly only when the object
            // stream was never created.
            if (oos != null) {
                oos.close();
            } else {
                os.close();
            }
        }
        // Patch the placeholder with the number of bytes written after it
        int size = out.i6() - sPos - 4;
        out.s5(sPos, size);
    }
}
