package unnamed;

import com.google.protobuf.ByteString;

/** Another name of Encryptor's encrypting side: how a response is kept in the local cache. */
public final class ByteStringEncoder {

    public static final ByteStringEncoder INSTANCE = new ByteStringEncoder();

    private ByteStringEncoder() {
    }

    public String encode(ByteString bytes) {
        return Encryptor.INSTANCE.encrypt(bytes);
    }
}
