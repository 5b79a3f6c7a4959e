package unnamed;

import java.nio.ByteBuffer;

/** The signing keys of the streaming SDKs' apps, by app id. */
public final class AppKeys {

    private AppKeys() {
    }

    /** The 32-byte sign of an SDK app: the app id's bytes, repeated. */
    public static byte[] getKey(long appId) {
        ByteBuffer key = ByteBuffer.allocate(32);
        while (key.hasRemaining()) {
            key.putLong(appId);
        }
        return key.array();
    }
}
